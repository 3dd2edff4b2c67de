/*
 * Adds one public list of untyped items to ItemContainerBase; it starts null and callers assign it
 * directly.
 */
package com.tappx.core;

import java.util.ArrayList;

public final class ItemContainer extends ItemContainerBase {
    public ArrayList items;
}

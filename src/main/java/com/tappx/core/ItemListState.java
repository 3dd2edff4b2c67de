/*
 * Config holder carrying a mutable list of items.
 */
package com.tappx.core;

import java.util.ArrayList;

public final class ItemListState extends ConfigBase {
    public ArrayList items;
}

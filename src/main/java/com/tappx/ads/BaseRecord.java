/*
 * Serializable base holding a name and a list of items, both fixed at construction and shared by
 * subclasses.
 */
package com.tappx.ads;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseRecord implements Serializable {

    public final String name;

    public final ArrayList items;

    public BaseRecord(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}

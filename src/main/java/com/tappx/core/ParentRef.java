/*
 * Holds a final reference to one ParentComponent, set in the constructor.
 */
package com.tappx.core;

public final class ParentRef {

    public final ParentComponent parent;

    public ParentRef(ParentComponent parent) {
        this.parent = parent;
    }

}

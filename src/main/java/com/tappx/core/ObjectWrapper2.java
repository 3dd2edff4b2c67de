/*
 * Final subclass that passes its single value straight to the superclass constructor.
 */
package com.tappx.core;

public final class ObjectWrapper2 extends androidx.compose.material.ripple.k_2 {

    public ObjectWrapper2(Object value) {
        super(value);
    }
}

/*
 * Single-method source of an untyped value returned from get().
 */
package com.tappx.core;

public interface Supplier {
    Object get();
}

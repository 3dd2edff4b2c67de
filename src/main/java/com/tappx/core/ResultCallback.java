/*
 * Single-method callback that receives one untyped result object.
 */
package com.tappx.core;

public interface ResultCallback {
    void onResult(Object result);
}

/*
 * Callback that receives a successful result as an untyped Object.
 */
package com.tappx.core;

public interface SuccessCallback {
    void onSuccess(Object obj);
}

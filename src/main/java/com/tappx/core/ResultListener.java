/*
 * Single callback reporting an outcome as an ErrorException argument.
 */
package com.tappx.core;

public interface ResultListener {
    void onResult(ErrorException exception);
}

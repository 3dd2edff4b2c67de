/*
 * Single-method callback that receives a delay as a long.
 */
package com.tappx.ads;

/**
 * Receives a delay value.
 */
public interface DelayListener {
    void onDelay(long delay);
}

/*
 * Callback with one method, onDone, which takes no arguments and returns nothing.
 */
package com.tappx.core;

public interface TaskCallback {

    void onDone();

}

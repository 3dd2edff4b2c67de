/*
 * Callbacks for a view being shown, dismissed or failing, each without arguments.
 */
package com.tappx.core;

public interface ViewCallbacks {
    void onShown();
    void onDismissed();
    void onFailed();
}

/*
 * Callback contract with one method, onShown, and no other members.
 */
package com.tappx.core;

public interface ShowCallback {
    void onShown();
}

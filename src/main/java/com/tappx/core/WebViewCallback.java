/*
 * Receives events from a web view ad, covering lifecycle, mute and orientation changes, JavaScript
 * prompts and navigation; the layout and navigation handlers are declared to throw
 * InvalidParamException.
 */
package com.tappx.core;

import android.webkit.JsResult;

import java.net.URI;

public interface WebViewCallback {
    void onClose();

    void onDismissed();

    void onError();

    void onFailed();

    void onJsPrompt(JsResult jsResult);

    void onLayoutChange(int i, int i2, int i3, int i4, boolean z) throws InvalidParamException;

    void onLoad();

    void onMute(boolean muted);

    void onNavigate(URI uri) throws InvalidParamException;

    void onPlaybackState(int orientation, boolean allowChange);

    void onShown();
}

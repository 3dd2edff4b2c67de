package com.tappx.core;

import android.webkit.WebView;

/**
 * Helpers for pausing and resuming a WebView.
 */
public abstract class WebViewLifecycle {

    /**
     * Resumes a paused WebView.
     *
     * @param view the WebView to resume
     */
    public static void resumeWebView(WebView view) {
        view.onResume();
    }

    /**
     * Pauses a WebView.
     *
     * @param view the WebView to pause
     * @param force true when the WebView should stop any active load and load an empty URL before pausing
     */
    public static void pauseWebView(WebView view, boolean force) {
        // Loading is stopped before the replacement load so that no in-flight page keeps running;
        // onPause is called in both cases.
        if (force) {
            view.stopLoading();
            view.loadUrl("");
        }
        view.onPause();
    }
}

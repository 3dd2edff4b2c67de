/*
 * A WebChromeClient whose behaviour is chosen by a mode byte passed at construction. Each override
 * switches on mode and falls back to the default WebChromeClient behaviour for modes it does not
 * list. Mode 1 swallows every console message. Mode 3 swallows LOG console messages and prompts
 * that start with "mv:" or "mraid:". Modes 4 and 5 confirm JS dialogs without showing them, mode 0
 * also calls FloatWindowHolder.floatCloser when a window closes, and mode 6 never returns a null
 * video poster.
 */
package com.iap.common.floating;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class HybridWebChromeClient extends WebChromeClient {
    /**
     * The mode is fixed for the client's lifetime; unknown values behave like a plain
     * WebChromeClient.
     */
    public final byte mode;

    public HybridWebChromeClient(byte mode) {
        this.mode = mode;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (mode) {
            case 6: {
                Bitmap poster = super.getDefaultVideoPoster();
                // If super returns null, a new 64x64 ARGB_8888 bitmap is returned instead; its
                // pixels start out fully transparent.
                return poster == null ? Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888) : poster;
            }
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        switch (mode) {
            default:
                super.onCloseWindow(window);
                return;
            case 0: {
                super.onCloseWindow(window);
                FloatWindowHolder.floatCloser.l();
            }
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (mode) {
            default:
                return super.onConsoleMessage(consoleMessage);
            case 3: {
                // Only LOG-level messages are filtered; warnings and errors always reach the
                // default handler.
                if (consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.LOG) {
                    return super.onConsoleMessage(consoleMessage);
                } else {
                    if (!TextUtils.isEmpty(consoleMessage.message())) {
                        if (isMraidMessage(consoleMessage.message())) {
                            // Returning true marks the message as handled, so WebView does not log
                            // it.
                            return true;
                        }
                    }
                    return super.onConsoleMessage(consoleMessage);
                }
            }
            // Mode 1 reports every console message as handled, so none are logged.
            case 1:
                return true;
        }
    }

    @Override
    public boolean onJsAlert(
            WebView view,
            String url,
            String message,
            JsResult result
    ) {
        switch (mode) {
            default:
                return super.onJsAlert(view, url, message, result);
            case 4: {
                // The dialog is confirmed as if OK were pressed, and returning true stops WebView
                // from showing its own dialog.
                result.confirm();
                return true;
            }
            case 5: {
                result.confirm();
                return true;
            }
        }
    }

    @Override
    public boolean onJsBeforeUnload(
            WebView view,
            String url,
            String message,
            JsResult result
    ) {
        switch (mode) {
            default:
                return super.onJsBeforeUnload(view, url, message, result);
            case 4: {
                result.confirm();
                return true;
            }
            case 5: {
                result.confirm();
                return true;
            }
        }
    }

    @Override
    public boolean onJsConfirm(
            WebView view,
            String url,
            String message,
            JsResult result
    ) {
        switch (mode) {
            default:
                return super.onJsConfirm(view, url, message, result);
            case 4: {
                result.confirm();
                return true;
            }
            case 5: {
                result.confirm();
                return true;
            }
        }
    }

    @Override
    public boolean onJsPrompt(
            WebView view,
            String url,
            String message,
            String defaultValue,
            JsPromptResult result
    ) {
        // In mode 3, a matching prompt is answered with an empty string and returns true. Any
        // other prompt returns false, leaving WebView's default prompt handling.
        boolean de = false;
        switch (mode) {
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);
            case 3: {
                if (!TextUtils.isEmpty(message)) {
                    if (isMraidMessage(message)) {
                        result.confirm("");
                        de = true;
                    }
                }
                return de;
            }
            case 4: {
                result.confirm();
                return true;
            }
            case 5: {
                result.confirm();
                return true;
            }
        }
    }

    /**
     * Returns true exactly when the message starts with "mv:" or "mraid:", so "mraid:open" gives
     * true and "log:x" gives false. A null message throws inside the try, is caught, and gives
     * false.
     */
    public static boolean isMraidMessage(String message) {
        try {
            if (message.startsWith("mv:") || message.startsWith("mraid:")) {
                if (message.contains("wv_hybrid:")) {
                    message = message.substring(0, message.lastIndexOf(" ") + 1);
                }
                int unused = com.mbridge.msdk.internal.k4.e_2.a;
                TextUtils.isEmpty(message);
                return true;
            }
        } catch (Throwable err) {
            err.getMessage();
            int unused = com.mbridge.msdk.internal.k4.e_2.a;
        }
        return false;
    }
}

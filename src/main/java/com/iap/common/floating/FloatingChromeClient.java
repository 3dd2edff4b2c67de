/*
 * Supplies a WebChromeClient whose behaviour is chosen by the byte given to the constructor, one
 * case per value. Type 0 dismisses the shared floating web window when the page closes its window;
 * type 1 swallows console messages; types 2 and 3 confirm every alert, confirm, prompt and
 * before-unload dialog without showing anything; type 4 returns a blank 64 by 64 poster when the
 * platform has none. Any other value gets the default WebChromeClient handling in every callback.
 */
package com.iap.common.floating;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class FloatingChromeClient extends WebChromeClient {

    public final byte type;

    public FloatingChromeClient(byte type) {
        super();
        this.type = type;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The superclass call runs for every type; only type 0 also dismisses.
        super.onCloseWindow(window);

        switch (type) {
            case 0x00: {
                FloatingWindowHolder.floatingWindow.dismiss();
                break;
            }
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (type) {
            case 0x01: {
                // Returning true marks the message as handled, so the default handling is skipped.
                return true;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (type) {
            case 0x02: {
                // Confirming and returning true tells WebView the dialog was handled, so the page
                // goes on as if OK had been pressed.
                result.confirm();
                return true;
            }
            case 0x03: {
                result.confirm();
                return true;
            }
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        switch (type) {
            case 0x02: {
                result.confirm();
                return true;
            }
            case 0x03: {
                result.confirm();
                return true;
            }
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        switch (type) {
            case 0x02: {
                result.confirm();
                return true;
            }
            case 0x03: {
                result.confirm();
                return true;
            }
        }
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        switch (type) {
            case 0x02: {
                result.confirm();
                return true;
            }
            case 0x03: {
                result.confirm();
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (type) {
            case 0x04: {
                final Bitmap poster = super.getDefaultVideoPoster();
                // A newly created ARGB_8888 bitmap is fully transparent, so the poster is blank
                // rather than null.
                return (poster == null) ? Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888) : poster;
            }
        }
        return super.getDefaultVideoPoster();
    }
}

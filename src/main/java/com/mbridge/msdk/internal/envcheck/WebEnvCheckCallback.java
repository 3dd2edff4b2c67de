/*
 * Handles the result of an asynchronous request, where type decides how target is cast and what is
 * done with a non-empty response. Type 0 stores the text on a JsBridgeScripts target and starts an
 * ImageSetTask with the text and url on a new thread. Any other type sets the text as a
 * PlayCoreLogger's tag, writes it to a cache file on a new thread, and saves url under
 * "WebEnvCheck_url". Errors only read the log level.
 */
package com.mbridge.msdk.internal.envcheck;

import android.text.TextUtils;

import com.mbridge.msdk.internal.callback.AsyncCallback;
import com.mbridge.msdk.internal.config.KeyValueStore;
import com.mbridge.msdk.internal.util.LogSettings;

public final class WebEnvCheckCallback extends AsyncCallback {
    public final byte type;
    public final Object target;
    public final String url;

    public WebEnvCheckCallback(Object target, String url, byte type) {
        super((byte) 1);
        this.type = type;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onError(String message) {
        switch (type) {
            case 0:
                {
                    int level = LogSettings.level;
                    return;
                }
            default:
                {
                    int level = LogSettings.level;
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(String message) {
        byte type = this.type;
        String url = this.url;
        // target must match type, because a target of the wrong class makes the cast below throw
        // ClassCastException.
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    int level = LogSettings.level;
                    // A null or empty response leaves the target unchanged and starts no thread.
                    if (!TextUtils.isEmpty(message)) {
                        ((JsBridgeScripts) target).content = message;
                        new Thread(new ImageSetTask(message, url, (byte) 0)).start();
                    }
                    return;
                }
            default:
                {
                    int level = LogSettings.level;
                    if (!TextUtils.isEmpty(message)) {
                        ((PlayCoreLogger) target).tag = message;
                        new Thread(new JsFileWriter(message, (byte) 0)).start();
                        KeyValueStore.getInstance().putValue("WebEnvCheck_url", url);
                    }
                    return;
                }
        }
    }
}

/*
 * Moves network load results onto the setting response thread. The overridden success and failure
 * callbacks post a Runnable that wraps this object and the result to the handler in
 * SettingThreads. The deliver methods reach the inherited handling directly.
 */
package com.mbridge.msdk.internal.setting;

import com.inmobi.media.fz;
import com.inmobi.media.xz;
import com.mbridge.msdk.foundation.same.net.exception.NetworkError;
import com.mbridge.msdk.internal.callback.AsyncCallback;
import com.mbridge.msdk.internal.config.PayloadHolder;

public abstract class SettingsResponseBase extends AsyncCallback {

    @Override
    public final void onLoadFailed(NetworkError error) {
        SettingThreads.settingHandler.post(new xz(new fz(this, error, (byte) 18), (byte) 3));
    }

    @Override
    public final void onLoadSuccess(PayloadHolder payloadHolder) {
        SettingThreads.settingHandler.post(new xz(new fz(this, payloadHolder, (byte) 17), (byte) 3));
    }

    /**
     * Because onLoadFailed here only posts, this method is the one path to AsyncCallback's own
     * failure handling, and deliverSuccess plays the same role for success.
     */
    public final void deliverFailure(NetworkError error) {
        super.onLoadFailed(error);
    }

    public final void deliverSuccess(PayloadHolder payloadHolder) {
        super.onLoadSuccess(payloadHolder);
    }

    public SettingsResponseBase(byte b) {
        super(b);
    }
}

/*
 * Forwards each interstitial show event to a Unity show callback by posting a task to the given
 * handler. The callback therefore runs on that handler's thread rather than on the thread that
 * reports the event. Click, hide and success events each pass the ad to the same task type with a
 * different byte code, and a show failure passes the error to a separate task.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import android.os.Handler;

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;

public final class ShowListener implements InterstitialAdShowListener {

    public final Handler handler;

    public final MolocoUnityShowCallback showCallback;

    public ShowListener(Handler handler,
            MolocoUnityShowCallback showCallback) {
        this.handler = handler;
        this.showCallback = showCallback;
    }

    @Override
    public final void onAdClicked(MolocoAd ad) {
        handler.post(new ShowCallbackTask(showCallback, ad, (byte) 1));
    }

    @Override
    public final void onAdHidden(MolocoAd ad) {
        handler.post(new ShowCallbackTask(showCallback, ad, (byte) 0));
    }

    @Override
    public final void onAdShowFailed(MolocoAdError error) {
        handler.post(new com.mbridge.msdk.config.component.cal.a_2(showCallback, error, (byte) 5));
    }

    @Override
    public final void onAdShowSuccess(MolocoAd ad) {
        handler.post(new ShowCallbackTask(showCallback, ad, (byte) 2));
    }

}

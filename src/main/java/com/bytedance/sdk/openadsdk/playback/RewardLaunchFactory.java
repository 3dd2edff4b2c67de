/*
 * Builds a RewardSession for an ad in one of four shapes. If the ad or the manager is missing, or
 * the ad already runs the reward flow, it returns a plain session. If the ad cannot preload, the
 * session carries a callback bridge. Otherwise it builds a RewardMaterial on a main-looper
 * handler, applies reward state and intent extras, and registers the material with the manager.
 * Any throwable during that build is reported, the handler and bridge are torn down, and a failed
 * session carrying the error is returned.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.component.utils.CallbackHandler;
import com.bytedance.sdk.openadsdk.component.reward.material.MaterialIntentBinder;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.playable.flow.BindingConfig;

public final class RewardLaunchFactory {

    private final Activity activity;
    private final Intent intent;
    private final Bundle bundle;
    private final RewardSessionManager callback;

    public RewardLaunchFactory(Activity activity,
                               Intent intent,
                               Bundle bundle,
                               RewardSessionManager callback) {
        this.activity = activity;
        this.intent = intent;
        this.bundle = bundle;
        this.callback = callback;
    }

    public RewardSession launch(com.bytedance.sdk.openadsdk.core.model.AdModel ad) {
        // Any of these conditions gives a plain session with no bridge or material; with a null ad
        // or manager nothing more could be built.
        if (ad == null || callback == null || ad.isRewardFlow()) {
            return RewardSession.create(callback);
        }

        RewardAdFactory.CallbackBridge callbackRef = new RewardAdFactory.CallbackBridge();
        // The bridge exists before this check, so a non-preloadable ad still gets one in its
        // session, but no material or handler is created.
        if (!com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils.canPreload(ad)) {
            return RewardSession.create(callback, callbackRef);
        }

        CallbackHandler handler = null;
        try {
            if (activity == null) {
                // Throwing sends a missing activity through the same catch path as other build
                // errors, so the caller gets a failed session instead of null.
                throw new IllegalStateException("activity is required");
            }

            handler = new CallbackHandler(Looper.getMainLooper(), callbackRef);
            RewardMaterial rewardView = new RewardMaterial(activity, handler, ad, callbackRef, 0);
            rewardView.newFlow = true;
            BindingConfig params =
                    new BindingConfig(false, false, false);
            RewardPageLauncher.applyRewardState(rewardView, ad, params);
            // No request exists on this path, so the index is resolved from null.
            rewardView.setBindingIndex(params.resolveIndex(null));

            MaterialIntentBinder.bind(rewardView, intent, bundle);
            // Registration comes last, so a throwable in any earlier step leaves nothing
            // registered with the manager.
            callback.registerSession(rewardView);
            return RewardSession.createRewarded(callback, callbackRef, rewardView, handler);
        } catch (Throwable throwable) {
            com.bytedance.sdk.openadsdk.report.ErrorReporter.report(
                    throwable,
                    "",
                    "", "", 56, "");
            // The handler is still null if the failure happened before it was built; otherwise its
            // pending messages are cleared and it is released, so none reach the unbound bridge.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.release();
            }
            callbackRef.unbind();
            return RewardSession.createFailed(callback, throwable);
        }
    }
}

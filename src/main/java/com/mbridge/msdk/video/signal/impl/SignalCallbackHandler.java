/*
 * Decides how media loading errors are handled, and answers callbacks from several ad, billing and
 * reward interfaces on one object. The two static methods both read the IOException held in
 * errorInfo.d. chooseFallback maps a few HTTP status codes to an e_2 result, while getRetryDelayMs
 * either declines a delay or computes a capped, growing one. The instance callbacks keep no state,
 * and most do nothing. Of those with effects, d triggers a holder taken from the session, and
 * onExpired tears down an expired bid token.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.animation.core.e1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.um0;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.cache.ComponentHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.video.signal.VideoSignalListener;
import com.tappx.ads.a1;
import com.tappx.ads.a3;
import com.tappx.ads.e_2;
import com.tappx.ads.k3;
import com.tappx.ads.z6;

import io.bidmachine.BidToken;
import io.bidmachine.ExpirationListener;
import io.bidmachine.media3.common.b0;
import io.bidmachine.media3.datasource.i_2;
import io.bidmachine.media3.datasource.p_2;
import io.bidmachine.media3.datasource.s;
import io.bidmachine.media3.exoplayer.upstream.j_2;
import io.bidmachine.t1;
import io.bidmachine.u1;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class SignalCallbackHandler implements VideoSignalListener, PurchasesUpdatedListener, e_2, k3, a3,
        OnUserEarnedRewardListener, ExpirationListener {
    // Picks a fallback for HTTP status codes that indicate a missing or failing resource.
    public static io.bidmachine.media3.exoplayer.upstream.e_2 chooseFallback(um0 um0Var, e1 errorInfo) {
        // errorInfo.d must be an IOException or null, or this cast throws; null fails every
        // instanceof below, so the method returns null.
        IOException iOException = (IOException) errorInfo.d;
        if (iOException instanceof s) {
            int i5 = ((s) iOException).d;
            if (i5 == 403 || i5 == 404 || i5 == 410 || i5 == 416 || i5 == 500 || i5 == 503) {
                // The first check on um0Var that passes decides: 1 yields e_2(1, 300000),
                // otherwise 2 yields e_2(2, 60000); if neither passes, the result is null.
                if (um0Var.a(1)) {
                    return new io.bidmachine.media3.exoplayer.upstream.e_2(1, 300000L);
                }
                if (um0Var.a(2)) {
                    return new io.bidmachine.media3.exoplayer.upstream.e_2(2, 60000L);
                }
            }
        }
        return null;
    }

    public static long getRetryDelayMs(e1 errorInfo) {
        // The same cast rule holds here, but a null error skips every check and the loop, so it
        // still gets a computed delay.
        IOException iOException = (IOException) errorInfo.d;
        if (iOException instanceof b0 || (iOException instanceof FileNotFoundException) || (iOException instanceof p_2) || (iOException instanceof j_2)) {
            // Long.MIN_VALUE + 1 is returned in place of a delay for these four error types, so
            // callers can tell it apart from any computed delay.
            return -9223372036854775807L;
        }
        // Walks the whole cause chain, so an i_2 whose b is 2008 nested under a wrapper also
        // returns the same value as above.
        for (Throwable th = iOException; th != null; th = th.getCause()) {
            if ((th instanceof i_2) && ((i_2) th).b == 2008) {
                return -9223372036854775807L;
            }
        }
        // The delay grows by 1000 for each count in errorInfo.c past the first and is capped at
        // 5000: c of 3 gives 2000, and c of 10 gives 9000, cut to 5000.
        return Math.min((errorInfo.c - 1) * 1000, 5000);
    }

    @Override
    public final void onCampaignLoaded(CampaignEntity campaignEntity) {
        Objects.toString(campaignEntity);
        int level = Defaults.level;
    }

    @Override
    public void onEnded() {
        int level = Defaults.level;
    }

    @Override
    public void onError(int errorCode, String msg) {
        int level = Defaults.level;
    }

    @Override
    public void onAudioChanged(boolean isMute) {
        int level = Defaults.level;
    }

    @Override
    public final void d(Activity activity, String tag, Bundle bundle, com.tappx.a.s session) {
        // session.c must hold a z6 or the cast throws; a null holder is skipped, so nothing is
        // triggered.
        ComponentHolder holder = ((z6) session.c).i;
        if (holder != null) {
            holder.trigger();
        }
    }

    /**
     * Only 7 maps to 6; every other code, including 6 itself, maps to 3.
     */
    public final int mapCode(int code) {
        if (code == 7) {
            return 6;
        }
        return 3;
    }

    @Override
    public final void g(a1 target) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void onExpired(Object bidToken) {
        BidToken token = (BidToken) bidToken;
        // The token's id is handed to u1.c before destroyAdRequest runs, so the token is destroyed
        // only after both calls have used it.
        io.bidmachine.core.a_2.b("BidTokenManager", new t1(token, (byte) 1));
        u1.c(token.getId());
        token.destroyAdRequest();
    }

    @Override
    public void onFinishRedirection(NativeAdData adData, String url) {
        Objects.toString(adData);
        int level = Defaults.level;
    }

    @Override
    public void onInitSuccess() {
        int level = Defaults.level;
    }

    @Override
    public void onRedirectionFailed(NativeAdData adData, String url) {
        Objects.toString(adData);
        int level = Defaults.level;
    }

    @Override
    public void onStartRedirection(NativeAdData adData, String url) {
        Objects.toString(adData);
        int level = Defaults.level;
    }

    @Override
    public final boolean isComplete() {
        // Always reports not complete, since no state is kept that could change the answer.
        int level = Defaults.level;
        return false;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public final void destroy() {
    }
}

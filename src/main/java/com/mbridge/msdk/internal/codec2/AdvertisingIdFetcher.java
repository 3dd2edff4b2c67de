/*
 * Looks up the device's advertising ID and limit-ad-tracking flag when run, and only if
 * AuthorityController grants "authority_device_id". It first asks the Play services
 * AdvertisingIdClient, and on any Exception it repeats the same steps with AdvertisingIdProvider.
 * Either path copies the results into the static fields of i0 and then saves them through x.O.
 * Every failure is swallowed, so run never reports an error to its caller.
 */
package com.mbridge.msdk.internal.codec2;

import android.content.Context;

import androidx.room.x0;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.play.core.hsdp.service.x;
import com.mbridge.msdk.internal.authority.AuthorityController;
import com.mbridge.msdk.out.AdvertisingIdProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;

import io.ktor.util.pipeline.k_2;

public final class AdvertisingIdFetcher implements Runnable {
    public final Context context;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (AuthorityController.getInstance().isAuthorized("authority_device_id")) {
            try {
                // 尝试使用谷歌广告标识符
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
                String id = info.getId();
                // The raw id goes into i0.a, its Base64Codec encoding into i0.b, and the
                // limit-ad-tracking flag into i0.d as 1 or 0.
                i0.b = Base64Codec.encode(id);
                i0.a = id;
                i0.d = info.isLimitAdTrackingEnabled() ? 1 : 0;
                Context ctx = this.context;
                String googleAdId = info.getId();
                int limitAdTracking = i0.d;
                // Saving has its own try, so a failure while storing does not fall through to the
                // fallback lookup below, and that error is dropped.
                try {
                    // The id is saved under "ga_id" only when k_2.p accepts it, while the flag is
                    // saved under "ga_id_limit" in either case.
                    if (k_2.p(googleAdId)) {
                        x.O(ctx, googleAdId, "ga_id");
                    }
                    x.O(ctx, limitAdTracking, "ga_id_limit");
                } catch (Exception e) {
                    e.getMessage();
                    int defaultVal = Defaults.DEFAULT_VALUE;
                }
            } catch (Exception primaryEx) {
                int defaultVal = Defaults.DEFAULT_VALUE;
                try {
                    // 谷歌广告标识符获取失败，尝试其他方式获取 GAID
                    x0 adInfo = AdvertisingIdProvider.getAdvertisingIdInfo(this.context);
                    String id = adInfo.c;
                    i0.b = Base64Codec.encode(id);
                    i0.a = id;
                    i0.d = adInfo.d ? 1 : 0;
                    Context ctx = this.context;
                    String googleAdId = adInfo.c;
                    int limitAdTracking = i0.d;
                    try {
                        if (k_2.p(googleAdId)) {
                            x.O(ctx, googleAdId, "ga_id");
                        }
                        x.O(ctx, limitAdTracking, "ga_id_limit");
                    } catch (Exception e) {
                        e.getMessage();
                        int defaultValInner = Defaults.DEFAULT_VALUE;
                    }
                } catch (Exception secondaryEx) {
                    int defaultValInner = Defaults.DEFAULT_VALUE;
                }
            } catch (Throwable ignore) {
                ignore.getMessage();
                int defaultValThrowable = Defaults.DEFAULT_VALUE;
            }
        }
    }
}

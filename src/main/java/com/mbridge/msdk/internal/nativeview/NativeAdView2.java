/*
 * Drives a media view for one native ad through the AdRequest2 command channel: each setter stores
 * its setting in the shared params map, then sends a named command with dispatchEvent, so the
 * command always goes out after the new value is in place. setNativeAd copies the unit id and ad
 * model into params and sends the "c2" setup command. Installing a listener creates a
 * NativeEventHandler in mode 0, which posts media-view events back through mediaViewListener.
 * destroy sends "c34" before clearing references and params entries.
 */
package com.mbridge.msdk.internal.nativeview;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.callback.AdRequest2;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.nativex.view.MediaViewApi;
import com.mbridge.msdk.out.AdBaseInfo;
import com.mbridge.msdk.out.AdStateMarker;
import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.out.VideoAdEventListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeAdView2 extends AdRequest2 implements MediaViewApi {
    public NativeAdData nativeAd;
    public MBMediaView mediaView;
    public VideoAdEventListener mediaViewListener;

    @Override
    public final void setOnMediaViewListener(AdStateMarker adStateMarker) {
        if (this.eventCallback == null) {
            this.eventCallback = new NativeEventHandler(this, (byte) 0);
        }
    }

    @Override
    public final void destroy() {
        // Sent before mediaView is cleared, so the command's rootView entry still carries the
        // view; moving it after the clearing would send null.
        dispatchEvent("c34", null);
        this.nativeAd = null;
        this.placementId = "";
        this.unitId = "";
        this.mediaView = null;
        this.params.remove("rootView");
        this.params.remove("ad_model");
        this.mediaViewListener = null;
        this.eventCallback = null;
    }

    @Override
    public final float getMediaContentAspectRatio() {
        // A CampaignEntity supplies the secondary resolution when its secondary video url is
        // non-empty, else its main resolution; when that is empty the ad's videoSize is used.
        String str = "";
        float f = 0.0f;
        try {
            NativeAdData nativeAdData = this.nativeAd;
            String str2;
            if (nativeAdData instanceof CampaignEntity) {
                CampaignEntity campaignEntity = (CampaignEntity) nativeAdData;
                if (!TextUtils.isEmpty(campaignEntity.secondaryVideoUrl)) {
                    str = campaignEntity.secondaryVideoResolution;
                } else {
                    str = campaignEntity.videoResolution;
                }
            }
            if (TextUtils.isEmpty(str)) {
                str2 = str;
                AdBaseInfo adBaseInfo = this.nativeAd;
                if (adBaseInfo != null) {
                    str2 = adBaseInfo.videoSize;
                }
            } else {
                str2 = str;
            }
            if (TextUtils.isEmpty(str2)) {
                return 0.0f;
            }
            try {
                // expected format: "<width>x<height>"
                String[] split = str2.toLowerCase().split("x");
                if (split.length == 2) {
                    int parseInt = Integer.parseInt(split[0].trim());
                    int parseInt2 = Integer.parseInt(split[1].trim());
                    if (!(parseInt <= 0 || parseInt2 <= 0)) {
                        f = ((float) parseInt) / ((float) parseInt2);
                    }
                }
                return f;
            } catch (Throwable unused) {
                // A part that is not an integer throws NumberFormatException, which is caught here
                // and yields 0.
                return 0.0f;
            }
        } catch (Throwable th) {
            th.getMessage();
            int logLevel = Defaults.logLevel;
            return 0.0f;
        }
    }

    @Override
    public final void setAllowLoopPlay(boolean z) {
        // Booleans are stored as 1 or 0 Integers under the params key, then the matching command
        // is sent.
        this.params.put("auto_loop", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("allow_loop_play", null);
    }

    @Override
    public final void setAllowScreenChange(boolean z) {
        this.params.put("allow_screen_change", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("allow_screen_change", null);
    }

    @Override
    public final void setAllowVideoRefresh(boolean z) {
        this.params.put("video_refresh", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("allow_video_refresh", null);
    }

    @Override
    public final void setFollowActivityOrientation(boolean z) {
        this.params.put("follow_activity_orientation", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("follow_activity_orientation", null);
    }

    @Override
    public final void setFullScreenViewBackgroundColor(int i) {
        this.params.put("full_screen_bg_color", Integer.valueOf(i));
        dispatchEvent("full_screen_view_bg_color", null);
    }

    @Override
    public final void setIsAllowFullScreen(boolean z) {
        this.params.put("allow_fullscreen", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("allow_full_screen", null);
    }

    @Override
    public final void setNativeAd(NativeAdData nativeAdData) {
        this.nativeAd = nativeAdData;
        if (nativeAdData instanceof CampaignEntity) {
            CampaignEntity campaignEntity = (CampaignEntity) nativeAdData;
            Map adModel = campaignEntity.adModel;
            // unitId is overwritten even when empty, but params only gets a non-empty value, so an
            // earlier "unit_id" entry then stays in params.
            this.unitId = campaignEntity.adUnitId;
            ConcurrentHashMap concurrentHashMap = this.params;
            if (!TextUtils.isEmpty(this.unitId)) {
                concurrentHashMap.put("unit_id", this.unitId);
            }
            if (adModel != null) {
                concurrentHashMap.put("ad_model", adModel);
            }
        }
        HashMap hashMap = new HashMap();
        // The setup command's map always carries the current unitId, whatever the ad's type.
        hashMap.put("unit_id", this.unitId);
        dispatchEvent("c2", hashMap);
    }

    @Override
    public final void setOnMediaViewListener(VideoAdEventListener videoAdEventListener) {
        this.mediaViewListener = videoAdEventListener;
        if (this.eventCallback == null) {
            this.eventCallback = new NativeEventHandler(this, (byte) 0);
        }
    }

    @Override
    public final void setProgressVisibility(boolean z) {
        this.params.put("show_progress_bar", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("set_progress_visibility", null);
    }

    @Override
    public final void setSoundIndicatorVisibility(boolean z) {
        this.params.put("show_sound_indicator", Integer.valueOf(z ? 1 : 0));
        dispatchEvent("set_sound_indicator_visibility", null);
    }

    @Override
    public final void setVideoSoundOnOff(boolean z) {
        // The flag is inverted: turning sound on stores mute = 0, and off stores mute = 1.
        this.params.put("mute", Integer.valueOf(!z ? 1 : 0));
        dispatchEvent("c13", null);
    }

    public NativeAdView2(int i, String str, String str2) {
        super(i, str, str2);
    }

    public final void dispatchEvent(String str, Map map) {
        try {
            // The caller's map is copied, so it is never modified; rootView is added only when
            // absent, so a caller entry, even a null one, wins over mediaView.
            HashMap hashMap = map == null ? new HashMap() : new HashMap(map);
            if (!hashMap.containsKey("rootView")) {
                hashMap.put("rootView", this.mediaView);
            }
            // Only "c2" goes through sendSetupCommand; every other name goes through sendCommand.
            if (str.equals("c2")) {
                sendSetupCommand(d_2.f(), str, hashMap);
            } else {
                sendCommand(d_2.f(), str, hashMap);
            }
        } catch (Throwable th) {
            // Failures while building or sending are swallowed after the message and log level are
            // read.
            th.getMessage();
            int logLevel = Defaults.logLevel;
        }
    }
}

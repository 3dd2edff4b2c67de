// Stand-in for AppBrain's banner view (com.appbrain.AppBrainBanner): requests never fill.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    public enum BannerSize { STANDARD, LARGE, MATCH }

    private AdId adId;
    private BannerListener listener;

    public AppBrainBanner(Context context) {
        super(context);
        standin.Recorder.remember(context);
    }

    public void setAdId(AdId id) { adId = id; }

    public void setSize(BannerSize size) { }

    public void setTitleIndex(int index) { }

    public void setButtonTextIndex(int index) { }

    public void setDesign(int design) { }

    public void setColors(int colors) { }

    public void setBannerListener(BannerListener l) { listener = l; }

    public void requestAd() {
        standin.Recorder.record("appbrain", "banner request " + adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdRequestDone(false);
        });
    }
}

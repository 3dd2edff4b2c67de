// Stand-in for Huawei Ads' banner view (com.huawei.hms.ads.banner.BannerView): never fills.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.NoFill;

public class BannerView extends FrameLayout {
    private String adId;
    private BannerAdSize size;
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
        standin.Recorder.remember(context);
    }

    public void setAdId(String id) { adId = id; }

    public void setBannerAdSize(BannerAdSize s) { size = s; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdParam param) {
        NoFill.post("banner " + adId + " " + size, () -> {
            if (listener != null) listener.onAdFailed(AdParam.ErrorCode.NO_AD);
        });
    }

    public void destroy() { listener = null; }
}

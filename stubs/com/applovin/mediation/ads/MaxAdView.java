// Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView): never fills.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) { this(adUnitId, MaxAdFormat.BANNER, context); }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        standin.Recorder.remember(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdViewAdListener l) { listener = l; }

    public void setRevenueListener(MaxAdRevenueListener l) { }

    public void setExtraParameter(String key, String value) { }

    public void setLocalExtraParameter(String key, Object value) { }

    public void stopAutoRefresh() { }

    public void loadAd() { NoFill.post("banner " + format, adUnitId, listener); }

    public void destroy() { listener = null; }
}

// Stand-in for AdMob's banner view (com.google.android.gms.ads.AdView): never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private OnPaidEventListener paidListener;

    public AdView(Context context) {
        super(context);
        standin.Recorder.remember(context);
    }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize size) { adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener l) { listener = l; }

    public AdListener getAdListener() { return listener; }

    public void setOnPaidEventListener(OnPaidEventListener l) { paidListener = l; }

    public void loadAd(AdRequest request) {
        NoFill.post("banner " + adUnitId + " " + adSize, () -> {
            if (listener != null) listener.onAdFailedToLoad(NoFill.error());
        });
    }

    public void destroy() { listener = null; }

    public void pause() { }

    public void resume() { }
}

package com.google.android.material.carousel;

import com.lanletra.AdManager;

/**
 * Result sink of an interstitial load (the app's own class under this name): the loader chain
 * hands over exactly one holder through deliver, which the subclass receives in onDelivered. A holder with no ad
 * (or null) means nothing filled.
 */
public abstract class InterstitialResultSink {
    public boolean delivered;

    public final void deliver(AdManager holder) {
        if (delivered)
            return;
        delivered = true;
        onDelivered(holder);
    }

    public abstract void onDelivered(AdManager holder);
}

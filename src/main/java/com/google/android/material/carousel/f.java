package com.google.android.material.carousel;

import com.lanletra.AdManager;

/**
 * Result sink of an interstitial load (the app's own class under this name): the loader chain
 * hands over exactly one holder through b, which the subclass receives in n. A holder with no ad
 * (or null) means nothing filled.
 */
public abstract class f {
    public boolean delivered;

    public final void b(AdManager holder) {
        if (delivered)
            return;
        delivered = true;
        n(holder);
    }

    public abstract void n(AdManager holder);
}

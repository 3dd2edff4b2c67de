/*
 * Mutable record for one interstitial display. It holds the spec and offer request, a state that
 * starts at -1, an optional error code, a closed flag and a listener.
 */
package com.appbrain.ads;

import com.appbrain.InterstitialListener;
import com.appbrain.promo.OfferRequest;

public final class InterstitialSession {

    public final AdSpec spec;
    public final OfferRequest offerRequest;
    public int state = -1;
    public Integer errorCode;
    public boolean closed;
    public InterstitialListener listener;

    public InterstitialSession(AdSpec spec, OfferRequest offerRequest) {
        this.spec = spec;
        this.offerRequest = offerRequest;
    }
}

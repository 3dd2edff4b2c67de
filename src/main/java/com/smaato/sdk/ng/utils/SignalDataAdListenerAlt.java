/*
 * Routes the success or failure callback of an ad request for one SignalData into the
 * SignalDataProcessor it was built with.
 */
package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.api.ApiClient;
import com.smaato.sdk.ng.models.Ad;
import com.smaato.sdk.ng.models.SignalData;

/**
 * Second AdRequestListener with the same behaviour as SignalDataAdListener.
 */
public final class SignalDataAdListenerAlt implements ApiClient.AdRequestListener {

    public final SignalData signalData;
    public final SignalDataProcessor processor;

    public SignalDataAdListenerAlt(SignalDataProcessor processor, SignalData signalData) {
        this.processor = processor;
        this.signalData = signalData;
    }

    @Override
    public void onSuccess(Ad ad) {
        SignalDataProcessor p = this.processor;

        // A destroyed processor makes both callbacks return at once, so no ad is processed and no
        // error reaches the listener.
        if (SignalDataProcessor.isDestroyed(p)) {
            return;
        }

        // tagid is logged as the zone id and passed to processAd with the ad.
        String zoneId = this.signalData.tagid;
        Logger.d(SignalDataProcessor.getLogTag(), "Received ad response for zone id: " + zoneId);

        SignalDataProcessor.processAd(p, zoneId, ad);
    }

    @Override
    public void onFailure(Throwable th) {
        SignalDataProcessor p = this.processor;

        if (SignalDataProcessor.isDestroyed(p)) {
            return;
        }

        Logger.w(SignalDataProcessor.getLogTag(), th.getMessage());

        if (SignalDataProcessor.getListener(p) != null) {
            // onError receives a fresh Exception wrapping th; with no listener the failure is only
            // logged.
            SignalDataProcessor.getListener(p).onError(new Exception(th));
        }
    }
}

/*
 * Receives the outcome of one ad request made for a SignalData. A success is logged with the
 * data's tagid and passed to SignalDataProcessor.processAd, while a failure is logged as a warning
 * and sent to the processor's listener if one is set.
 */
package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.api.ApiClient;
import com.smaato.sdk.ng.models.Ad;
import com.smaato.sdk.ng.models.SignalData;

/**
 * AdRequestListener that hands the ad received for a SignalData to its SignalDataProcessor,
 * or reports the failure to the processor's listener.
 */
public final class SignalDataAdListener implements ApiClient.AdRequestListener {

    public final SignalDataProcessor processor;
    public final SignalData signalData;

    public SignalDataAdListener(SignalDataProcessor processor, SignalData signalData) {
        this.processor = processor;
        this.signalData = signalData;
    }

    @Override
    public void onSuccess(Ad ad) {
        // After the processor is destroyed, late responses are dropped with no logging or
        // callbacks.
        if (SignalDataProcessor.isDestroyed(this.processor)) {
            return;
        }

        String tagId = this.signalData.tagid;
        Logger.d(SignalDataProcessor.getLogTag(), "Received ad response for zone id: " + tagId);
        SignalDataProcessor.processAd(this.processor, tagId, ad);
    }

    @Override
    public void onFailure(Throwable th) {
        if (SignalDataProcessor.isDestroyed(this.processor)) {
            return;
        }

        Logger.w(SignalDataProcessor.getLogTag(), th.getMessage());
        if (SignalDataProcessor.getListener(this.processor) != null) {
            // The listener gets a new Exception whose cause is th, not the original Throwable.
            SignalDataProcessor.getListener(this.processor).onError(new Exception(th));
        }
    }
}

/*
 * Accepts data-use consent and passes every other AdSessionHolder call straight to a wrapped
 * holder. addDataUseConsent stores a consent in the ConsentManager only when it is non-null, has a
 * non-empty privacy standard and is one of the five SDK consent classes. A foreign subclass is
 * reported as a warning event, and a missing consent or standard as an error event. Both go
 * through trackEvent, and so through the delegate.
 */
package com.chartboost.sdk.impl;

import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.Custom;
import com.chartboost.sdk.privacy.model.DataUseConsent;
import com.chartboost.sdk.privacy.model.GDPR;
import com.chartboost.sdk.privacy.model.LGPD;
import com.chartboost.sdk.tracking.ErrorEvent;
import com.chartboost.sdk.tracking.TrackAd;
import com.chartboost.sdk.tracking.TrackingEvent;
import com.chartboost.sdk.tracking.TrackingEventName;
import com.chartboost.sdk.tracking.WarningEvent;

public final class PrivacyConsentForwarder implements DataUseConsentReceiver, AdSessionHolder {

    /**
     * Receives all tracking, storage and request calls; the consent reports raised in
     * addDataUseConsent also reach it through trackEvent.
     */
    public final AdSessionHolder delegate;

    /**
     * Only consents that pass every check in addDataUseConsent are added here.
     */
    public final ConsentManager consentManager;

    /**
     * Checks run in order: null, then an empty privacy standard, then the class. Only the last
     * check can end with addConsent.
     */
    @Override
    public void addDataUseConsent(DataUseConsent dataUseConsent) {
        if (dataUseConsent != null) {
            String privacyStandard = dataUseConsent.getPrivacyStandard();
            // A null or empty privacy standard skips the class check and falls through to the
            // error event below.
            if (privacyStandard != null && privacyStandard.length() != 0) {
                // Only the SDK's own consent types are accepted
                if (!(dataUseConsent instanceof GDPR) && !(dataUseConsent instanceof CCPA)
                        && !(dataUseConsent instanceof COPPA) && !(dataUseConsent instanceof LGPD)
                        && !(dataUseConsent instanceof Custom)) {
                    try {
                        trackEvent(new WarningEvent(TrackingEventName.Misc.SUBCLASSING_ERROR,
                                dataUseConsent.getClass().getName(), "", "", null, 16, null));
                    } catch (Exception e) {
                        // tracking failures are ignored
                    }
                    Logger.warning("Attempt to addDataUseConsent. Context and DataUseConsent cannot be null.", null, 2, null);
                    return;
                }
                // The early returns keep an accepted consent from also producing the error event.
                consentManager.addConsent(dataUseConsent);
                return;
            }
        }
        // Reached only when the consent itself or its privacy standard is null or empty.
        try {
            trackEvent(new ErrorEvent(TrackingEventName.Misc.PERSISTENCE_ERROR, "", "", "", null, null, 48, null));
        } catch (Exception e2) {
            // tracking failures are ignored
        }
        Logger.error("addDataUseConsent failed", null, 2, null);
    }

    /**
     * This method and the seven after it add no logic of their own; each returns whatever the
     * delegate returns.
     */
    @Override
    public void trackAd(TrackAd trackAd) {
        this.delegate.trackAd(trackAd);
    }

    @Override
    public void storeValue(String key, String value) {
        this.delegate.storeValue(key, value);
    }

    @Override
    public void logEvent(TrackingEvent event) {
        this.delegate.logEvent(event);
    }

    @Override
    public ModelData prepareRequest(ModelData request) {
        return this.delegate.prepareRequest(request);
    }

    @Override
    public TrackAd filterAd(TrackAd trackAd) {
        return this.delegate.filterAd(trackAd);
    }

    @Override
    public TrackingEvent trackEvent(TrackingEvent event) {
        return this.delegate.trackEvent(event);
    }

    @Override
    public TrackingEvent recordEvent(TrackingEvent event) {
        return this.delegate.recordEvent(event);
    }

    @Override
    public TrackingEvent redactEvent(TrackingEvent event) {
        return this.delegate.redactEvent(event);
    }

    /**
     * Both references are stored as given; a null delegate only fails when a forwarded call is
     * made.
     */
    public PrivacyConsentForwarder(ConsentManager consentManager, AdSessionHolder delegate) {
        super();
        this.consentManager = consentManager;
        this.delegate = delegate;
    }
}

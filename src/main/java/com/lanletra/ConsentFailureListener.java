/*
 * When a consent update fails, records in the shared static ActivityRoot.adsAllowed whether ads
 * may still be requested. TRUE is kept as it is, and false is stored as null rather than FALSE.
 */
package com.lanletra;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentInformation consentInfo;

    public ConsentFailureListener(ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ActivityRoot.adsAllowed = consentInfo.canRequestAds();
        if (ActivityRoot.adsAllowed != Boolean.TRUE) {
            ActivityRoot.adsAllowed = null;
        }
    }

}

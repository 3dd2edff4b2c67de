/*
 * Handles a closed consent form by storing in ActivityRoot.canRequestAds whether ads may now be
 * requested, then asking the owning activity to refresh its ads.
 */
package com.lanletra;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentInformation consentInfo;
    public final ConsentUpdateListener owner;

    public ConsentDismissListener(ConsentUpdateListener owner, ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ActivityRoot.canRequestAds = consentInfo.canRequestAds();
        // A form error without consent resets the flag to null and skips the refresh; no consent
        // without an error still refreshes.
        if (ActivityRoot.canRequestAds != Boolean.TRUE && formError != null) {
            ActivityRoot.canRequestAds = null;
            return;
        }
        owner.activity.refreshAds();
    }
}

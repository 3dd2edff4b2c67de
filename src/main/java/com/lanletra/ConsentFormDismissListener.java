/*
 * After the consent form closes, reads again whether ads may be requested and stores the answer in
 * ActivityRoot.adsAllowed. If ads are not allowed and the form reported an error, the value is
 * reset to null, leaving consent unresolved. In every other case, including ads refused without an
 * error, the activity's onConsentObtained is called.
 */
package com.lanletra;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInfo;
    public final ConsentInfoUpdateListener owner;

    public ConsentFormDismissListener(ConsentInfoUpdateListener owner, ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
        this.owner = owner;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        ActivityRoot.adsAllowed = Boolean.valueOf(this.consentInfo.canRequestAds());
        if (ActivityRoot.adsAllowed != Boolean.TRUE && formError != null) {
            ActivityRoot.adsAllowed = null;
        } else {
            this.owner.activity.onConsentObtained();
        }
    }
}

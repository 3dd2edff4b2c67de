/*
 * Once consent information is updated, records in ActivityRoot.adsAllowed whether ads may be
 * requested. It then asks the User Messaging Platform to load and show the consent form if one is
 * required. ConsentFormDismissListener reads the value again after the form closes, because the
 * user's choice can change it.
 */
package com.lanletra;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ActivityRoot activity;
    public final ConsentInformation consentInfo;

    public ConsentInfoUpdateListener(ActivityRoot activity, ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        ActivityRoot.adsAllowed = Boolean.valueOf(this.consentInfo.canRequestAds());
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormDismissListener(this, this.consentInfo));
    }
}

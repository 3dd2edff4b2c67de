/*
 * Reacts to a successful consent-information refresh from the User Messaging Platform. It copies
 * whether ads may be requested into the shared static ActivityRoot.canRequestAds, then asks the
 * platform to load and show the consent form only if one is required, with a
 * ConsentDismissListener for the result.
 */
package com.lanletra;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentInformation consentInfo;
    public final ActivityRoot activity;

    public ConsentUpdateListener(ActivityRoot activity, ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ActivityRoot.canRequestAds = consentInfo.canRequestAds();
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentDismissListener(this, consentInfo));
    }
}

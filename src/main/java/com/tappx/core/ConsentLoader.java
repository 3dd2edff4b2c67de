/*
 * Collects every consent value the SDK forwards into one ConsentData. The IABTCF_ and IABGPP_ keys
 * come from the default shared preferences through PreferenceStore, and each read is guarded so a
 * value stored under another type becomes null. The SDK's own privacy values come from the
 * preferences of the shared privacy store. Both groups are wrapped in separate consent objects.
 */
package com.tappx.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentLoader {
    public static volatile ConsentLoader instance;
    public final PreferenceStore prefs;
    public final SessionPair privacyStore;

    public ConsentLoader(Context context) {
        this.prefs = new PreferenceStore(context);
        this.privacyStore = PrivacyStoreProvider.getInstance(context).getStore();
    }

    /**
     * Builds a fresh snapshot on each call. Nothing is cached, so later preference changes show up
     * on the next call.
     */
    public final ConsentData buildConsent() {
        Boolean gdprApplies;
        // The presence check keeps a missing key as null, meaning unknown, instead of letting it
        // fall back to false.
        if (prefs.prefs.contains("IABTCF_gdprApplies")) {
            try {
                // Only a stored 1 means true. For example, 0 or 2 yields false, and a non-int
                // value throws and is caught, giving null.
                gdprApplies = prefs.prefs.getInt("IABTCF_gdprApplies", 0) == 1;
            } catch (Exception e) {
                gdprApplies = null;
            }
        } else {
            gdprApplies = null;
        }
        String tcString = null;
        try {
            tcString = prefs.prefs.getString("IABTCF_TCString", null);
        } catch (Exception e) {
            // an unreadable value is treated as missing
        }
        // Yields null when the key is absent, holds a non-int value, or holds Integer.MIN_VALUE.
        Integer cmpSdkId = prefs.getIntOrNull("IABTCF_CmpSdkID");
        Integer cmpSdkVersion = prefs.getIntOrNull("IABTCF_CmpSdkVersion");
        try {
            // the IAB US privacy string is read but not passed on
            prefs.prefs.getString("IABUSPrivacy_String", null);
        } catch (Exception e) {
            // an unreadable value is treated as missing
        }
        String gppString = null;
        try {
            gppString = prefs.prefs.getString("IABGPP_HDR_GppString", null);
        } catch (Exception e) {
            // an unreadable value is treated as missing
        }
        Integer gppVersion = prefs.getIntOrNull("IABGPP_HDR_Version");
        String gppSid = null;
        try {
            gppSid = prefs.prefs.getString("IABGPP_GppSID", null);
        } catch (Exception e) {
            // an unreadable value is treated as missing
        }
        // Holds the standard-key values exactly as read, with nulls for anything missing.
        IabConsent something = new IabConsent(
                gdprApplies,
                tcString,
                cmpSdkId,
                cmpSdkVersion,
                gppString,
                gppVersion,
                gppSid
        );

        // The consent flag is taken from the privacy store's settings object, not from
        // preferences.
        Boolean consentFlag = privacyStore.settings.consentFlag;
        SharedPreferences privacyPrefs = privacyStore.session.preferences;
        // The presence check again separates an absent flag (null) from a stored false.
        Boolean tappxGdprApplies = privacyPrefs.contains("tappx_privacy_gdpr_applies")
                ? Boolean.valueOf(privacyPrefs.getBoolean("tappx_privacy_gdpr_applies", false)) : null;
        String gdprConsent = privacyPrefs.getString("tappx_privacy_gdpr_consent", null);
        // Integer.MIN_VALUE is the sentinel for absent, so a stored MIN_VALUE also reads as null.
        int cmpId = privacyPrefs.getInt("tappx_privacy_gdpr_cmp_id", Integer.MIN_VALUE);
        Integer tappxCmpId = cmpId == Integer.MIN_VALUE ? null : Integer.valueOf(cmpId);
        int cmpVersion = privacyPrefs.getInt("tappx_privacy_gdpr_cmp_version", Integer.MIN_VALUE);
        Integer tappxCmpVersion = cmpVersion == Integer.MIN_VALUE ? null : Integer.valueOf(cmpVersion);
        String usPrivacy = privacyPrefs.getString("tappx_usprivacy_string", null);
        String tappxGpp = privacyPrefs.getString("tappx_privacy_gpp", null);
        String tappxGppSid = privacyPrefs.getString("tappx_privacy_gpp_sid", null);
        int gppVersionValue = privacyPrefs.getInt("tappx_privacy_gpp_version", Integer.MIN_VALUE);
        Integer tappxGppVersion = gppVersionValue != Integer.MIN_VALUE ? Integer.valueOf(gppVersionValue) : null;
        TappxConsent anotherThing = new TappxConsent(
                consentFlag,
                tappxGdprApplies,
                gdprConsent,
                tappxCmpId,
                tappxCmpVersion,
                usPrivacy,
                tappxGpp,
                tappxGppVersion,
                tappxGppSid
        );
        // The standard-key group comes first and the SDK's own privacy group second.
        return new ConsentData(something, anotherThing);
    }
}

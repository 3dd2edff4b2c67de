/*
 * Checks each entry of a fixed ten-entry table, which pairs a Capability with a class name,
 * against a Boolean-valued class-name filter and returns the Capability of every entry that
 * passes. The table is a static list shared by all instances, while the filter is an instance
 * field set in the constructor. invoke re-runs every check on each call and keeps no result.
 */
package com.unity3d.ads.core.domain.capability;

import quasavel.v1.Capability;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.q_2;
import kotlin.l_2;

/**
 * Reports every capability whose marker class can be resolved at runtime.
 */
public final class ClassPresenceCapabilities implements CapabilityProvider {

    /**
     * Called with a class-name String, and its result is cast to Boolean; true keeps the entry.
     */
    public final kotlin.jvm.functions.l_2 classFilter;

    // Pairs of capability and the class whose presence indicates it.
    public static final List capabilityClasses = android.support.v4.media.b_2.u(new l_2[]{
            new l_2(Capability.CAPABILITY_CRONET, "org.chromium.net.CronetEngine"),
            new l_2(Capability.CAPABILITY_CRONET_FALLBACK_PROVIDER, "org.chromium.net.impl.JavaCronetProvider"),
            new l_2(Capability.CAPABILITY_OKHTTP3, "okhttp3.OkHttpClient"),
            new l_2(Capability.CAPABILITY_PLAY_SERVICES_BASE, "com.google.android.gms.common.GoogleApiAvailability"),
            new l_2(Capability.CAPABILITY_OMID, "com.iab.omid.library.unity3d.Omid"),
            new l_2(Capability.CAPABILITY_INSTALL_REFERRER, "com.android.installreferrer.api.InstallReferrerClient"),
            new l_2(Capability.CAPABILITY_APP_SET_ID, "com.google.android.gms.appset.AppSet"),
            new l_2(Capability.CAPABILITY_FIREBASE_INSTALLATIONS, "com.google.firebase.installations.FirebaseInstallations"),
            new l_2(Capability.CAPABILITY_BILLING_CLIENT, "com.android.billingclient.api.BillingClient"),
            new l_2(Capability.CAPABILITY_AD_QUALITY, "com.ironsource.adqualitysdk.sdk.IronSourceAdQuality")
    });

    public ClassPresenceCapabilities() {
        classFilter = IsClassResolvableFunction.INSTANCE;
    }

    @Override
    public final List invoke() {
        ArrayList available = new ArrayList<>();
        for (Object pair : (Iterable) capabilityClasses) {
            // Field c of each entry holds the class name. The whole entry is kept so the second
            // pass can read its Capability.
            if ((Boolean) classFilter.invoke((String) ((l_2) pair).c)) {
                available.add(pair);
            }
        }
        ArrayList capabilities = new ArrayList<>(q_2.K(available, 10));
        // Example: if only the okhttp3 and billing classes pass, the result holds
        // CAPABILITY_OKHTTP3 and CAPABILITY_BILLING_CLIENT; if none pass, it is empty.
        for (Object pair : available) {
            capabilities.add((Capability) ((l_2) pair).b);
        }
        return capabilities;
    }
}

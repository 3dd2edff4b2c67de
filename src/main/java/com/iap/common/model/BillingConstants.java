/*
 * Holds one shared static d_2 instance; H5Bridge reads its field c.
 */
package com.iap.common.model;

import com.google.firebase.crashlytics.internal.persistence.d_2;

public abstract class BillingConstants {
    public static final d_2 crashlyticsStore = new d_2();
}

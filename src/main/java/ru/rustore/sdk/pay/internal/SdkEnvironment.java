/*
 * Holds the Android context and a PairHolder of dependencies for the SDK.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class SdkEnvironment {
    public final Context context;
    public final PairHolder dependencies;

    public SdkEnvironment(Context context, PaymentState paymentState, PairHolder dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }
}

/*
 * Creates a cache wrapper over a context-backed store once per holder and exposes it as the cache
 * field.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class PaymentCacheHolder {

    public final kotlin.q_2 cache;

    public PaymentCacheHolder(Context context) {
        io.bidmachine.p0 store = new io.bidmachine.p0(context, (byte) 12);
        this.cache = new kotlin.q_2(store);
    }
}

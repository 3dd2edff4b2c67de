/*
 * Keeps the Context and a q_2 built around a DependencyProvider that is given this holder and byte
 * 2.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class LazyContextHolder {
    public final Context context;
    public final kotlin.q_2 lazyHolder;

    public LazyContextHolder(Context context) {
        this.context = context;
        this.lazyHolder = new kotlin.q_2(new DependencyProvider(this, (byte) 2));
    }
}

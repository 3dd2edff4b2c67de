/*
 * Holds the BillingConfig given at construction as an OptionalListener.
 */
package com.tappx.core;

public final class LoaderHolder implements OptionalListener {
    public final BillingConfig delegate;

    public LoaderHolder(BillingConfig configLoader) {
        this.delegate = configLoader;
    }
}

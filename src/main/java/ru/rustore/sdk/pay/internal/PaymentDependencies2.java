/*
 * Bundles the payment module, return URL provider, payment state holder, tracker and tracer holder
 * for payment code. Each argument is null-checked with getClass() before assignment. A null
 * argument therefore throws NullPointerException, and no field of a built instance is null.
 */
package ru.rustore.sdk.pay.internal;

public final class PaymentDependencies2 {
    public final PaymentStateHolder cacheStore;
    public final PaymentModule repository;
    public final ReturnUrlProvider resultProvider;
    public final TracerHolder config;
    public final DashSourceHolder tracker;

    public PaymentDependencies2(
            PaymentModule repository, ReturnUrlProvider returnUrlProvider, PaymentStateHolder paymentStateHolder,
            DashSourceHolder paymentTracker, TracerHolder paymentConfig
    ) {
        repository.getClass();
        returnUrlProvider.getClass();
        paymentStateHolder.getClass();
        paymentTracker.getClass();
        paymentConfig.getClass();
        this.repository = repository;
        this.resultProvider = returnUrlProvider;
        this.cacheStore = paymentStateHolder;
        this.tracker = paymentTracker;
        this.config = paymentConfig;
    }
}

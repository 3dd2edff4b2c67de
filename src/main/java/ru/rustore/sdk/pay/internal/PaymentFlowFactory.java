/*
 * Builds the payment request chain from shared payment state. The executor stored in that state
 * runs a RequestTask, and ResponseMapper is applied to the result. Two more stages are then
 * layered on: one bound to the payment state and one bound to this factory.
 */
package ru.rustore.sdk.pay.internal;

import io.bidmachine.util.cache.l_2;
import ru.rustore.sdk.reactive.single.g_2;

public final class PaymentFlowFactory {
    public final PaymentRequestPair paymentState;
    public final Placeholder paymentConfig;

    public PaymentFlowFactory(PaymentRequestPair paymentState, Placeholder paymentConfig) {
        this.paymentState = paymentState;
        this.paymentConfig = paymentConfig;
    }

    /**
     * Each call builds a new chain with the stage order fixed, so the ResponseMapper stage always
     * sits inside the two l_2 stages.
     */
    public final g_2 buildPaymentRequest() {
        RequestExecutor executor = this.paymentState.executorHolder.executor;
        return new g_2(new g_2(new g_2(executor.execute(new RequestTask(executor, (byte) 0)), ResponseMapper.INSTANCE), new l_2(this.paymentState, (byte) 29), (byte) 1), new l_2(this, (byte) 10));
    }
}

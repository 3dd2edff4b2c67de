/*
 * Reads the user from the shared state held by a RequestExecutor. The state is returned only when
 * that state is a WebPaymentParams.
 */
package ru.rustore.sdk.pay.internal;

public final class SelectedPurchaseSource {
    public final RequestExecutor host;

    public SelectedPurchaseSource(RequestExecutor paymentStateHolder) {
        if (paymentStateHolder == null) {
            throw new NullPointerException();
        }
        this.host = paymentStateHolder;
    }

    /**
     * Casts the current state to AuthorizationState and returns its user only when the state is a
     * WebPaymentParams. A null state, or any other AuthorizationState, yields null.
     */
    public final User getPurchaseDetails() {
        AuthorizationState it = (AuthorizationState) this.host.stateStore.state.get();
        WebPaymentParams webPaymentParams = it instanceof WebPaymentParams ? (WebPaymentParams) it : null;
        if (webPaymentParams != null) {
            return webPaymentParams.user;
        }
        return null;
    }
}

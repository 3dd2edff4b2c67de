/*
 * Reads the loyalty feature flag from the authorization state in the store and returns it as a
 * LoyaltyState, or null when the state is of a kind it does not handle.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Map;

public final class LoyaltyFeatureReader {

    public final io.bidmachine.rendering.internal.meanbackground.x store;

    public LoyaltyFeatureReader(io.bidmachine.rendering.internal.meanbackground.x store, ApiConfig apiConfig) {

        this.store = store;
    }

    /**
     * Authorized states supply their config map. AnonymousPaymentConfig, WebPaymentParams and a
     * null state fall back to kotlin.collections.x.b. Any other state calls k_2.f() and yields
     * null. Boolean.parseBoolean ignores case and turns a missing key's null into false, so "TRUE"
     * gives true but "yes" gives false.
     */
    public final LoyaltyState readLoyaltyState() {
        AuthorizationState state = (AuthorizationState) ((RequestExecutor) this.store.b).authStore.state.get();

        Map params;
        if (state instanceof Authorized) {
            params = ((Authorized) state).config;
        } else {
            if ((state instanceof AnonymousPaymentConfig ? false : !(state instanceof WebPaymentParams)) && state != null) {
                io.bidmachine.core.k_2.f();

                return null;
            }

            params = kotlin.collections.x.b;
        }

        String value = (String) params.get("featureLoyaltyEnabled");

        return new LoyaltyState(Boolean.parseBoolean(value));
    }

}

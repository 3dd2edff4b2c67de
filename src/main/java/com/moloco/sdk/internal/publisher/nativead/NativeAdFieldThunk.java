/*
 * Returns one of three values from a native ad session, chosen by caseId. Case 0 gives a
 * BillingUrl wrapping the bid response's billing URL, or null when that URL is absent. Case 1
 * gives the render type, and any other value gives the ad type tag.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.BillingUrl;

import kotlin.jvm.functions.Function0;

public final class NativeAdFieldThunk implements Function0 {
    public final byte caseId;
    public final NativeAdSession session;

    public NativeAdFieldThunk(NativeAdSession nativeAdSession, byte caseId) {
        this.caseId = caseId;
        this.session = nativeAdSession;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                String str = this.session.bidResponse.billingUrl;
                if (str != null) {
                    return new BillingUrl(str);
                }
                return null;
            case 1:
                return this.session.renderType;
            default:
                return this.session.adTypeTag;
        }
    }
}

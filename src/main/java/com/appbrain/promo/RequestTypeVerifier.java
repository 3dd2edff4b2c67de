/*
 * Reports whether an int matches a RequestType constant; ClickInfo lists this single shared
 * instance next to requestType_.
 */
package com.appbrain.promo;

public final class RequestTypeVerifier implements com.appbrain.d.q0 {
	public static final RequestTypeVerifier INSTANCE = new RequestTypeVerifier();

	public RequestTypeVerifier() {
	}

	@Override
	public final boolean a(int i11) {
		return RequestType.forNumber(i11) != null;
	}
}

/*
 * Accepts an int only when it equals 1, the value of INTEGRITY_ONLY; RpcEnvelope lists it beside
 * signType_.
 */
package com.appbrain.rpc.proto;

import com.appbrain.d.q0;

public final class SignTypeVerifier implements q0 {
    public static final SignTypeVerifier signTypeVerifier = new SignTypeVerifier();

    @Override // com.appbrain.d.q0
    public final boolean a(int i) {
        // Any value other than 1 maps to null and is rejected.
        return (i != 1 ? null : SignType.INTEGRITY_ONLY) != null;
    }
}

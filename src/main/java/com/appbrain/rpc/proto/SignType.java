/*
 * Lists the single signing mode, integrity-only, whose numeric value a() reports as 1.
 */
package com.appbrain.rpc.proto;

import com.appbrain.d.p0;

public enum SignType implements p0 {
    INTEGRITY_ONLY;

    @Override // com.appbrain.d.p0
    public final int a() {
        return 1;
    }
}

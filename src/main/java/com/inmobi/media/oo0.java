/*
 * Builds, on each call, a fresh map that gains a "GPID" entry only when the held config's check
 * passes and a shared value is present.
 */
package com.inmobi.media;

import com.inmobi.media.core.config.models.IncludeIdParams;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class oo0 {
    public final IncludeIdParams a;

    public oo0(IncludeIdParams includeIdParams) {
        Intrinsics.checkNotNullParameter(includeIdParams, "includeIdParams");
        this.a = includeIdParams;
    }

    /**
     * Returns a map holding the GPID when the config allows it; empty otherwise or on any error.
     */
    public final HashMap<String, String> a() {
        String gpidString;
        HashMap<String, String> gpidMap = new HashMap<>();
        try {
            u4 adInfoResponse;
            // The static no0.a is read once into a local, so the null check and the field read see
            // the same object even if the static changes meanwhile.
            if (this.a.a() && (adInfoResponse = no0.a) != null && (gpidString = adInfoResponse.a) != null) {
                gpidMap.put("GPID", gpidString);
            }
        } catch (Exception ignored) {
        }
        return gpidMap;
    }
}

/*
 * Decides whether a class name comes from the SDK or one of its mediation adapters by testing it
 * against a fixed static list of four package prefixes, stopping at the first prefix the kotlin
 * text helper accepts.
 */
package com.moloco.sdk.internal.error.crash;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.t;

public final class CrashSourceFilter {
    public static final com.moloco.sdk.internal.error.crash.CrashSourceFilter instance = new CrashSourceFilter();
    public static final java.util.List prefixes = android.support.v4.media.b_2.u(new String[]{"com.moloco.sdk.",
            "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco",
            "com.applovin.mediation.adapters.Moloco"});
    
    /**
     * Whether the class name matches one of the SDK or adapter package prefixes.
     */
    public static boolean isMolocoClassName(java.lang.String className) {
        List prefixes = CrashSourceFilter.prefixes;
        // The list is always a Collection, so this only skips the loop when the list is empty,
        // which yields false.
        if (!(prefixes instanceof Collection) || !prefixes.isEmpty()) {
            Iterator iterator = prefixes.iterator();
            while (iterator.hasNext()) {
                if (t.T(className, (String) iterator.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }
}

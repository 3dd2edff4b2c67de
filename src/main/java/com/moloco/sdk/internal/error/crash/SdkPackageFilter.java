/*
 * Decides whether a class name belongs to the SDK or to one of its mediation adapters, by checking
 * it against a fixed list of four name strings. The single instance carries no state, and the
 * check is a pure function of its input.
 */
package com.moloco.sdk.internal.error.crash;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.t;

public final class SdkPackageFilter {

    public static final SdkPackageFilter INSTANCE = new SdkPackageFilter();

    public static final List sdkPackagePrefixes = _COROUTINE.c.D(new String[]{"com.moloco.sdk.", "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco", "com.applovin.mediation.adapters.Moloco"});

    /**
     * Walks the list in order and returns true on the first entry for which t.Z(className, entry,
     * false) holds. An empty list, or no match, gives false.
     */
    public static boolean isSdkClassName(String className) {
        List list = sdkPackagePrefixes;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (t.Z(className, (String) iterator.next(), false)) {
                    return true;
                }
            }
        }
        return false;
    }
}

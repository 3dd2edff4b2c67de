// Stand-in for Facebook's crash shield (obfuscated com.facebook.internal.instrument.crashshield.a_2): objects that threw are kept out.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    /** Objects that threw once; their calls are skipped afterwards. */
    public static final Set<Object> a = Collections.newSetFromMap(new WeakHashMap<>());

    private a_2() { }

    public static void a(Object o, Throwable t) {
        a.add(o);
        standin.Recorder.record("facebook", "shielded " + t);
    }
}

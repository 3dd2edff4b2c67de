/*
 * Keeps a process-wide string in the atomic reference c and gives it out only while c() reports
 * that g0.c() holds and com.facebook.internal.n_2.b accepts MetadataBasic. a clears both that
 * reference and the weak reference d. Each method first checks whether the class is in the
 * crash-shield set and returns null or false when it is, or when a Throwable escapes.
 */
package com.facebook.appevents.internal;

import com.facebook.g0;
import com.facebook.p_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public static final n_2 a;
    public static volatile WeakReference d;
    public static final AtomicBoolean b;
    public static final AtomicReference c;

    public static final void a() {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(n_2.class)) {
            return;
        }

        try {
            d = null;
            c.set(null);
        } catch (Throwable e) {
            com.facebook.internal.instrument.crashshield.a_2.a(n_2.class, e);
        }
    }

    /**
     * Returns null while c() is false, even if a value has been stored.
     */
    public static final String b() {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(n_2.class)) {
            return null;
        } else {
            try {
                String value = null;
                if (c()) {
                    value = (String) c.get();
                }

                return value;
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(n_2.class, e);
                return null;
            }
        }
    }

    public static final boolean c() {
        if (com.facebook.internal.instrument.crashshield.a_2.a.contains(n_2.class)) {
            return false;
        } else {
            try {
                p_2 sdk = p_2.a;
                if (g0.c() && com.facebook.internal.n_2.b(com.facebook.internal.k_2.MetadataBasic)) {
                    return true;
                }
                return false;
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(n_2.class, e);
                return false;
            }
        }
    }

    static {
        a = new n_2();
        b = new AtomicBoolean(false);
        c = new AtomicReference();
    }
}

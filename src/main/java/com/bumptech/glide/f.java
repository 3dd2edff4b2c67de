/*
 * Keeps a map from b_2 keys to s accumulators and creates the accumulator for a key on its first
 * lookup, when identifiers for the current application context are available. Incoming logs are
 * split by key and each event goes to that key's accumulator. b sums the accumulators' sizes and d
 * exposes the keys. All four methods lock on this object, and b also locks each accumulator while
 * reading its size.
 */
package com.bumptech.glide;

import android.content.Context;

import com.facebook.appevents.r_2;
import com.facebook.appevents.s;
import com.google.android.play.core.hsdp.service.x;
import com.mbridge.msdk.out.p_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class f {
    public final HashMap a;

    /**
     * Both branches create the same empty map, so variant has no effect on the result.
     */
    public f(byte variant) {
        switch (variant) {
            case 1:
                this.a = new HashMap();
                return;
            default:
                this.a = new HashMap();
                return;
        }
    }

    /**
     * Each entry of the log's map sends its list of events to the accumulator for its key, and
     * events under keys for which c returns null are dropped. Reading the map goes through the
     * crash-shield guard, which records a throw against the log instead of raising it.
     */
    public final synchronized void a(r_2 log) {
        Set entries = null;
        if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(log)) {
            try {
                entries = log.b.entrySet();
            } catch (Throwable e) {
                com.facebook.internal.instrument.crashshield.a_2.a(log, e);
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            s accumulator = this.c((com.facebook.appevents.b_2) entry.getKey());
            if (accumulator != null) {
                for (com.facebook.appevents.e_2 event : (List<com.facebook.appevents.e_2>) entry.getValue()) {
                    accumulator.a(event);
                }
            }
        }

    }

    /**
     * Totals the queued events across all accumulators. One the guard has flagged, or whose size
     * read throws, counts as 0.
     */
    public final synchronized int b() {
        int count = 0;
        for (s acc : (Collection<s>) this.a.values()) {
            int size = 0;
            synchronized (acc) {
                if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(acc)) {
                    try {
                        size = acc.c.size();
                    } catch (Throwable e) {
                        com.facebook.internal.instrument.crashshield.a_2.a(acc, e);
                        size = 0;
                    }
                }
            }
            count += size;
        }
        return count;
    }

    /**
     * Creating an accumulator needs non-null identifiers from p_2.v. Without them null is returned
     * and nothing is stored, so the next call for that key tries again.
     */
    public final s c(com.facebook.appevents.b_2 accessToken) {
        synchronized (this) {
            s account = (s) this.a.get(accessToken);
            if (account == null) {
                Context context = com.facebook.l_2.a();
                com.facebook.internal.c identifiers = p_2.v(context);
                if (identifiers != null) {
                    String appId = x.d0(context);
                    account = new s(identifiers, appId);
                }
            }
            if (account != null) {
                this.a.put(accessToken, account);
                return account;
            }
        }
        return null;
    }

    /**
     * Returns the HashMap's key set view, which also shows keys that c adds later.
     */
    public final synchronized Set d() {
        Set keys = this.a.keySet();
        return keys;
    }
}

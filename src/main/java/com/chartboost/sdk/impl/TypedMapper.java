/*
 * A single Function1 class whose type byte picks one of thirty mappings. Cases 0–5 pass a
 * DependencyScope to DependencyScopeKt, 6–8 pass a Uri to UriRules, 9–10 pass a WeakReference to
 * the InterruptionController helpers, and 13 onward pass typed values to helpers in
 * com.inmobi.media. Case 11 trims stored preference sets to the current day's entry and records
 * how many sets remain. Case 12 logs a DataStore corruption and returns a fallback settings value.
 */
package com.chartboost.sdk.impl;

import android.net.Uri;
import android.util.Log;

import com.chartboost.sdk.internal.clickthrough.UriRules;
import com.chartboost.sdk.internal.interruption.InterruptionController$b;
import com.chartboost.sdk.internal.interruption.InterruptionController$c;
import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.d70;
import com.inmobi.media.e30;
import com.inmobi.media.f60;
import com.inmobi.media.g40;
import com.inmobi.media.hj0;
import com.inmobi.media.ie0;
import com.inmobi.media.iy;
import com.inmobi.media.j00;
import com.inmobi.media.l70;
import com.inmobi.media.s40;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class TypedMapper implements kotlin.jvm.functions.Function1 {
    public final byte type;

    public TypedMapper(byte type) {
        this.type = type;
    }

    /**
     * The source is not kept; this constructor only fixes the type to 11, the preference-trimming
     * case.
     */
    public TypedMapper(com.google.firebase.heartbeatinfo.h_2 source) {
        this.type = 11;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type it expects, so passing the wrong argument for the stored
        // type throws a ClassCastException.
        switch (type) {
            case 0:
                return DependencyScopeKt.create((DependencyScope) obj);
            case 1:
                return DependencyScopeKt.provide((DependencyScope) obj);
            case 2:
                return DependencyScopeKt.obtain((DependencyScope) obj);
            case 3:
                return DependencyScopeKt.build((DependencyScope) obj);
            case 4:
                return DependencyScopeKt.resolve((DependencyScope) obj);
            case 5:
                return DependencyScopeKt.load((DependencyScope) obj);
            case 6:
                return UriRules.matches((Uri) obj);
            case 7:
                return UriRules.parse((Uri) obj);
            case 8:
                return UriRules.resolve((Uri) obj);
            case 9:
                return InterruptionController$b.a((WeakReference) obj);
            case 10:
                return InterruptionController$c.a((WeakReference) obj);
            case 11: {
                // Keeps only today's entry in every stored set and rewrites the total count
                androidx.datastore.preferences.core.b_2 preferences = (androidx.datastore.preferences.core.b_2) obj;
                Map entries = preferences.a();
                Map storage = preferences.a;
                long count = 0L;
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    // Only set-valued entries are examined; other entries are left alone and do
                    // not add to count.
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    androidx.datastore.preferences.core.d_2 key = (androidx.datastore.preferences.core.d_2) entry.getKey();
                    Set value = (Set) entry.getValue();
                    // h_2.b is called with the current time again for each entry.
                    String today = com.google.firebase.heartbeatinfo.h_2.b(System.currentTimeMillis());
                    // A set that lacks the current day's string is removed as a whole, with b()
                    // called before each removal from the storage map.
                    if (!value.contains(today)) {
                        preferences.b();
                        storage.remove(key);
                        continue;
                    }
                    Object[] elements = {today};
                    HashSet set = new HashSet<>(1);
                    Object element = elements[0];
                    // Throws a NullPointerException if h_2.b returned null.
                    Objects.requireNonNull(element);
                    if (!set.add(element)) {
                        io.bidmachine.media3.extractor.ts.o_2.x(androidx.datastore.preferences.protobuf.e_2.k(element,
                                "duplicate element: "));
                        return null;
                    }
                    // The kept set is replaced by an unmodifiable one that holds only the day
                    // string, and it adds one to the count.
                    preferences.c(key, Collections.unmodifiableSet(set));
                    count += 1L;
                }
                androidx.datastore.preferences.core.d_2 countKey = com.google.firebase.heartbeatinfo.h_2.c;
                // With no kept sets, the count key h_2.c is removed rather than stored as 0. For
                // example, three sets of which two hold the current day's string store a count of
                // 2.
                if (count == 0L) {
                    preferences.b();
                    storage.remove(countKey);
                } else {
                    preferences.c(countKey, count);
                }
                // The result is null either way; all changes are made on the preferences object
                // that was passed in.
                return null;
            }
            case 12: {
                androidx.datastore.core.b_2 exception = (androidx.datastore.core.b_2) obj;
                // The corruption is logged under the "FirebaseSessions" tag, and the fixed value
                // h_2.b is returned instead of rethrowing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return com.google.firebase.sessions.settings.h_2.b;
            }
            case 13:
                // obj is unboxed, so a null argument throws a NullPointerException.
                return com.inmobi.media.cf.a(((Integer) obj).intValue());
            case 14:
                return com.inmobi.media.ck.a((com.inmobi.media.b8) obj);
            case 15:
                return d70.b((l70) obj);
            case 16:
                return d70.a((l70) obj);
            case 17:
                return d70.c((l70) obj);
            case 18:
                return d70.a((JSONObject) obj);
            case 19:
                // The string argument is passed on together with the fixed first argument
                // "a_i_dep".
                return e30.a("a_i_dep", (String) obj);
            case 20:
                return f60.a((com.inmobi.media.b8) obj);
            case 21:
                return hj0.a((kotlin.Pair) obj);
            case 22:
                return hj0.b((kotlin.Pair) obj);
            case 23:
                return ie0.a((com.inmobi.media.b8) obj);
            case 24:
                return ie0.a((Map.Entry) obj);
            case 25:
                return iy.a((Map.Entry) obj);
            case 26:
                return j00.a((WeakReference) obj);
            case 27:
                return com.inmobi.media.r5.a((AppSetIdInfo) obj);
            case 28:
                return s40.b((String) obj);
            // Any type not listed above, including negative bytes, lands here and casts obj to
            // g40.
            default:
                return s40.a((g40) obj);
        }
    }
}

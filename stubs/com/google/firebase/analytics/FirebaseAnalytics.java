// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics); a(Bundle, String) is the obfuscated logEvent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Events are recorded (standin.Recorder, source "analytics"), not sent. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every event logged, with its parameters, in order. */
    public static final List<Bundle> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        standin.Recorder.remember(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** logEvent(name, params). */
    public void a(Bundle params, String name) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        copy.putString("_name", name);
        synchronized (events) {
            events.add(copy);
        }
        StringBuilder line = new StringBuilder(name);
        if (params != null)
            for (String k : new TreeSet<>(params.keySet())) line.append(' ').append(k).append('=').append(params.get(k));
        standin.Recorder.record("analytics", line.toString());
    }

    public static final class Param {
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String AD_SOURCE = "ad_source";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";

        private Param() { }
    }

    public static final class Event {
        public static final String AD_IMPRESSION = "ad_impression";
        public static final String PURCHASE = "purchase";

        private Event() { }
    }
}

// Stand-in for Facebook's app-event logger (obfuscated com.facebook.appevents.k_2): d = logEvent, h = logPurchase.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class k_2 {
    public k_2(Context context, String applicationId) {
        standin.Recorder.remember(context);
    }

    /** logEvent(name, params). */
    public void d(Bundle params, String name) {
        standin.Recorder.record("facebook", "event " + name);
    }

    /** logPurchase(value, currency, params). */
    public void h(java.math.BigDecimal value, java.util.Currency currency, Bundle params, boolean implicit, Object operationalData) {
        standin.Recorder.record("facebook", "purchase " + value + " " + currency);
    }
}

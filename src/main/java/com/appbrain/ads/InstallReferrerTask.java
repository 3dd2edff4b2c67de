/*
 * Loads the cached referrer details and the attempt count from preferences into the shared
 * InstallReferrer state. It then either starts one more Play Install Referrer connection or
 * finishes. Finishing counts down the state's latch and hands the referrer string, or null, to
 * every queued callback. When a connection is started, a ReferrerStateListener receives the same
 * state, the context, the client and the start time.
 */
package com.appbrain.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appbrain.promo.DeviceEvent;
import com.appbrain.promo.DeviceEventBuilder;
import com.appbrain.util.ErrorReporter;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsEditor;
import com.appbrain.util.PrefsStore;
import com.appbrain.util.ScheduleTask;
import com.appbrain.util.Threads;
import com.appbrain.util.ValueCallback;

import java.util.ArrayList;

/**
 * Reads the install referrer stored in preferences. If none is known and fewer than five attempts
 * have been made, asks the Install Referrer API for it; otherwise releases the waiting threads and
 * callbacks.
 */
public final class InstallReferrerTask implements Runnable {

    public final Context context;
    public final InstallReferrer referrerState;

    public InstallReferrerTask(InstallReferrer state, Context context) {
        this.context = context;
        this.referrerState = state;
    }

    @Override
    public final void run() {
        final InstallReferrer state = referrerState;

        Prefs prefs = PrefsStore.instance.provider.get();
        // The attempt count is read from preferences on each run, so the limit of five holds
        // across process restarts.
        state.attempts = prefs.getInt("install_referrer_attempts", 0);

        String referrer = prefs.getString("install_referrer", (String) null);
        if (referrer != null) {
            // Both timestamps default to 0 when they were never stored.
            state.details = new ReferrerInfo(referrer, prefs.getInt("referrer_click_timestamp", 0),
                    prefs.getInt("install_begin_timestamp", 0));
        }
        // The finishing branch is taken either when details are known or when five attempts are
        // already recorded. In the second case details can still be null.
        if (referrerState.details == null && referrerState.attempts < 5) {
            attemptFetchingReferrer();
        } else {
            // The latch is counted down before any callback runs, so blocked threads are released
            // even if a callback throws.
            referrerState.latch.countDown();

            // Notify the waiting callbacks.
            synchronized (referrerState.callbacks) {
                // The callbacks run while the list's own lock is held. Each one receives the
                // referrer string, or null when no details were found.
                ArrayList callbacks = referrerState.callbacks;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((ValueCallback) callbacks.get(i)).accept(referrerState.details == null
                            ? null : referrerState.details.referrer);
                }
            }
        }
    }

    /**
     * Tries to get the install referrer via the Google Play Install Referrer API.
     */
    private void attemptFetchingReferrer() {
        final Context context = this.context;
        final InstallReferrer state = referrerState;
        state.attempts++;
        Prefs prefs = PrefsStore.instance.provider.get();
        // The incremented count is committed before connecting, so an attempt that throws while
        // connecting still counts toward the limit.
        PrefsStore.commit(new PrefsEditor(prefs).putInt("install_referrer_attempts", state.attempts));
        try {
            // The start time comes from the monotonic clock and is passed to the listener.
            final long startMillis = SystemClock.elapsedRealtime();
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(
                    context).build();
            referrerClient.startConnection(new ReferrerStateListener(state, context, referrerClient,
                    startMillis));
        } catch (Throwable e) {
            // A class-loading error here means the referrer library is absent. That case schedules
            // a device event of type 1 through the update pinger with an 86400000 ms (24 h)
            // argument, then logs setup guidance.
            if (e instanceof NoClassDefFoundError || e instanceof ClassNotFoundException) {
                // This happens e.g. if the com.android.installreferrer:installreferrer library is
                // missing from the app.
                UpdatePinger pinger = UpdatePinger.getInstance();
                DeviceEventBuilder eventBuilder = DeviceEvent.newBuilder();
                eventBuilder.setType(1);
                eventBuilder.setTime(System.currentTimeMillis());
                DeviceEvent event = (DeviceEvent) eventBuilder.build();
                Threads.execute(new ScheduleTask(pinger.scheduler,
                        new ScheduledEventTask(pinger, event, 86400000L)));
                Log.println(Log.ERROR, "AdKit", "Couldn't find referrer API dependency."
                        + " Please check https://docs.example/sdk-setup for the correct"
                        + " AdKit SDK setup.");
            } else {
                // Any other failure is reported under this tag. No retry is started here.
                ErrorReporter.report("conn installref", e);
            }
        }
    }
}

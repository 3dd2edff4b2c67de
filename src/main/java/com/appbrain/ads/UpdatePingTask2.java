package com.appbrain.ads;

import com.appbrain.message.ProtoMessage;
import com.appbrain.promo.AppDetails;
import com.appbrain.promo.AppDetailsBuilder;
import com.appbrain.promo.Ping;
import com.appbrain.promo.PingBuilder;
import com.appbrain.util.DelayedScheduleTask;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsEditor;
import com.appbrain.util.PrefsStore;
import com.appbrain.util.Threads;

/**
 * Adds a ping to the stored app details and moves the ping deadline to at most 10 s from now.
 */
public final class UpdatePingTask2 implements Runnable {
    public final String payload;
    public final int pingType;
    public final UpdatePinger pinger;

    public UpdatePingTask2(UpdatePinger pinger, String str, int i) {
        payload = str;
        pingType = i;
        this.pinger = pinger;
    }

    @Override
    public final void run() {
        PingBuilder ping = Ping.newBuilder();
        ping.setPayload(payload);
        ping.setType(pingType);

        // Add the ping to the stored app details, starting new ones if there are none.
        ProtoMessage details = UpdatePinger.getAppDetails();
        AppDetailsBuilder builder;
        if (details == null) {
            builder = AppDetails.newBuilder();
        } else {
            builder = (AppDetailsBuilder) details.toBuilder();
        }
        builder.addPing(ping);
        // Each run adds one ping, and pings already stored in the details are kept.
        UpdatePinger.setAppDetails((AppDetails) builder.build());

        // If there are multiple calls, the earliest deadline wins.
        UpdatePinger appSender = pinger;

        // 10000 ms puts the deadline 10 s from now.
        long deadline = System.currentTimeMillis() + 10000L;
        PrefsStore store = PrefsStore.instance;
        // A missing key reads as Long.MAX_VALUE, so the first call always stores its deadline. A
        // stored deadline 4 s ahead beats a new one 10 s ahead, and nothing changes.
        if (deadline < store.provider.get().getLong("update_ping_deadline", Long.MAX_VALUE)) {
            Prefs prefs = store.provider.get();
            PrefsEditor editor = new PrefsEditor(prefs);
            editor.putLong("update_ping_deadline", deadline);
            PrefsStore.commit(editor);
            // The deadline is re-read after the commit, so the value compared below is the one in
            // prefs.
            deadline = store.provider.get().getLong("update_ping_deadline", Long.MAX_VALUE);
            if (deadline < appSender.pingDeadline) {
                // The new deadline is earlier than the scheduled one, so reschedule the ping.
                appSender.pingDeadline = deadline;
                // Always wait for at least 1s.
                long delay = Math.max(1000L, deadline - System.currentTimeMillis());
                Threads.execute(new DelayedScheduleTask(appSender.scheduler, appSender.pingTask, delay));
            }
        }
    }
}

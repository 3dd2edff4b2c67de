/*
 * Marks the stored pending ping request as pending and makes sure a ping runs within about ten
 * seconds.
 */
package com.appbrain.ads;

import com.appbrain.message.StoredMessage;
import com.appbrain.promo.PingRequest;
import com.appbrain.promo.PingRequestBuilder;
import com.appbrain.util.AndroidUtil;
import com.appbrain.util.DelayedTask;
import com.appbrain.util.PrefEditor;
import com.appbrain.util.PrefReader;
import com.appbrain.util.PrefStore;

public final class UpdatePingTask implements Runnable {
  public final UpdatePinger owner;

  public UpdatePingTask(UpdatePinger owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PingRequestBuilder req;
    StoredMessage cached = UpdatePinger.getPendingRequest();
    if (cached == null) {
      req = PingRequest.newBuilder();
    } else {
      req = (PingRequestBuilder) cached.toBuilder();
    }
    req.markPending();
    PingRequest r = (PingRequest) req.build();
    // The rebuilt request replaces the stored one before any scheduling.
    UpdatePinger.setPendingRequest(r);

    // Move the stored ping deadline forward and reschedule if it is now earlier.
    long deadline = System.currentTimeMillis() + 10000L;
    PrefStore prefs = PrefStore.instance;
    // The stored deadline defaults to Long.MAX_VALUE, so when none is saved any new deadline wins.
    // A later deadline never replaces an earlier one.
    if (deadline < prefs.statePrefs.get().read("update_ping_deadline", Long.MAX_VALUE)) {
      PrefReader reader = prefs.statePrefs.get();
      PrefEditor edit = new PrefEditor(reader);
      edit.putLong("update_ping_deadline", deadline);
      PrefStore.save(edit);
      long stored = prefs.statePrefs.get().read("update_ping_deadline", Long.MAX_VALUE);
      if (stored < owner.nextPingTime) {
        owner.nextPingTime = stored;
        // Example: now 1,000,000 ms, stored 1,010,000 and nextPingTime 1,020,000 give a 10,000 ms
        // delay. A deadline already past is floored to a one-second delay.
        long delay = Math.max(1000L, stored - System.currentTimeMillis());
        AndroidUtil.execute(new DelayedTask(owner.scheduler, owner.pingRunnable, delay));
      }
    }
  }
}

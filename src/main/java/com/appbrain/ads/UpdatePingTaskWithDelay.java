/*
 * Adds one ping event to the stored pending request, subject to a per-key rate limit. It moves the
 * ping deadline to at most delayMs from now and schedules the owner's ping runnable when that
 * deadline beats owner.nextPingTime.
 */
package com.appbrain.ads;

import com.appbrain.message.StoredMessage;
import com.appbrain.promo.PingEvent;
import com.appbrain.promo.PingRequest;
import com.appbrain.promo.PingRequestBuilder;
import com.appbrain.util.AndroidUtil;
import com.appbrain.util.DelayedTask;
import com.appbrain.util.PrefEditor;
import com.appbrain.util.PrefReader;
import com.appbrain.util.PrefStore;

public final class UpdatePingTaskWithDelay implements Runnable {
  public final PingEvent request;
  public final long delayMs;
  public final UpdatePinger owner;

  public UpdatePingTaskWithDelay(UpdatePinger owner,
      PingEvent request, long delayMs) {
    this.request = request;
    this.delayMs = delayMs;
    this.owner = owner;
  }

  @Override
  public void run() {
    // Check the rate limit.
    if (request.hasRateLimitKey()) {
      String key = request.getRateLimitKey();
      // A key with no entry in rateLimits is unlimited. An entry counts the remaining sends, so a
      // value of 2 lets two events through and drops the third.
      Integer allowed = (Integer) owner.rateLimits.get(key);
      if (allowed != null) {
        if (allowed <= 0) {
          // A dropped event changes neither the pending request nor the deadline.
          return;
        }
        owner.rateLimits.put(key, allowed - 1);
      }
    }

    PingRequestBuilder req;
    StoredMessage cached = UpdatePinger.getPendingRequest();
    if (cached == null) {
      req = PingRequest.newBuilder();
    } else {
      req = (PingRequestBuilder) cached.toBuilder();
    }
    req.addEvent(request);
    PingRequest r = (PingRequest) req.build();
    UpdatePinger.setPendingRequest(r);

    // Move the stored ping deadline forward and reschedule if it is now earlier.
    long deadline = System.currentTimeMillis() + delayMs;
    PrefStore prefs = PrefStore.instance;
    // Same rule as UpdatePingTask: only an earlier deadline is saved, and the stored value
    // defaults to Long.MAX_VALUE.
    if (deadline < prefs.statePrefs.get().read("update_ping_deadline", Long.MAX_VALUE)) {
      PrefReader reader = prefs.statePrefs.get();
      PrefEditor edit = new PrefEditor(reader);
      edit.putLong("update_ping_deadline", deadline);
      PrefStore.save(edit);
      long stored = prefs.statePrefs.get().read("update_ping_deadline", Long.MAX_VALUE);
      if (stored < owner.nextPingTime) {
        owner.nextPingTime = stored;
        // A delayMs of 0 still waits at least 1000 ms.
        long delay = Math.max(1000L, stored - System.currentTimeMillis());
        AndroidUtil.execute(new DelayedTask(owner.scheduler, owner.pingRunnable, delay));
      }
    }
  }
}

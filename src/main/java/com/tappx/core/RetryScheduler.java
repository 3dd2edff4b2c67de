/*
 * Reschedules a request on the main handler with growing delays and gives up after four attempts.
 */
package com.tappx.core;

import java.util.logging.Logger;

public final class RetryScheduler implements RetryCallback {
  public final Product2 owner;
  public int attempts;
  public final Request request;

  public RetryScheduler(Product2 product2, Request request) {
    this.owner    = product2;
    this.attempts = 0;
    this.request  = request;
  }

  @Override
  public final void scheduleRetry(RetryReason reason) {
    attempts = attempts + 1;
    int attempt = attempts;
    // The count rises before this check, so calls 1 to 4 schedule a retry, and the fifth and later
    // calls return at once.
    if (attempt > 4) {
      Logger logger = SdkLog.LOGGER;
      return;
    }

    // Exponential backoff: 2^(attempt * 1.5) seconds
    double power = Math.pow(2.0F, attempt * 1.5F);
    // The delay is truncated to whole ms: attempt 1 gives 2828, attempt 2 gives 8000, attempt 3
    // gives 22627 and attempt 4 gives 64000.
    int delayMs = (int)(power * 1000.0);
    String.valueOf(delayMs);
    Logger logger = SdkLog.LOGGER;

    AppComponents components = owner.components;
    MainThreadRegistry registry = components.registry;
    Request r = this.request;
    RetryTask task = new RetryTask(registry, r);
    registry.listeners.put(r, task);
    registry.mainHandler.postDelayed(task, delayMs);
  }
}

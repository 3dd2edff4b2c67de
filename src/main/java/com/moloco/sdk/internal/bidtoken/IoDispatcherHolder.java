/*
 * Holds the kotlinx IO scheduler singleton in a static field, assigned once when the class loads,
 * so callers can read it from one place.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class IoDispatcherHolder {
    public static final DefaultIoScheduler ioScheduler;

    static {
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        ioScheduler = DefaultIoScheduler.INSTANCE;
    }
}

/*
 * Exposes the coroutines library's shared IO scheduler as one static field, set when the class
 * loads.
 */
package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class BidTokenDispatchers {
    public static final DefaultIoScheduler ioDispatcher;

    static {
        // Throws ClassCastException if the default dispatcher is not a DefaultScheduler.
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        ioDispatcher = DefaultIoScheduler.INSTANCE;
    }
}

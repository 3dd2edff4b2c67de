/*
 * Holds the one shared executor holder that DownloadRunnable posts its callbacks through.
 */
package com.mbridge.msdk.foundation.download.core;

import com.mbridge.msdk.internal.moreoffer.MoreOfferHolder;

public abstract class DownloadExecutors {
    public static final MoreOfferHolder executor = new MoreOfferHolder((byte) 15);
}

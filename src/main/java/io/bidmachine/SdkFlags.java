/*
 * A process-wide flag, false until set, that threads read or compare-and-set atomically.
 */
package io.bidmachine;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}

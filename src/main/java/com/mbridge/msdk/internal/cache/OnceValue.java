/*
 * Holds a value that is set at most once. The first complete call wins the compareAndSet, stores
 * the value and only then releases doneLatch, so a thread returning from await reads the stored
 * result. Later calls are ignored.
 */
package com.mbridge.msdk.internal.cache;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceValue {
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public final AtomicReference result = new AtomicReference<>();
    public final AtomicBoolean claimed = new AtomicBoolean(false);

    public final void complete(Integer value) {
        if (this.claimed.compareAndSet(false, true)) {
            this.result.set(value);
            this.doneLatch.countDown();
        }
    }
}

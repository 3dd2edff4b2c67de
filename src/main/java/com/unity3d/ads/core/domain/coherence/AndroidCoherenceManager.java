/*
 * Creates the process-wide CoherenceLibrary instance once, then asks its native library for common
 * attributes, sending a metric through metrics after each step. fetchPayload calls
 * ensureInitialized first. Initialization is guarded by the initialized flag, a lock on this
 * object, and a lock on the CoherenceLibrary class for the static instance. fetchPayload catches
 * any Throwable, logs it and returns null.
 */
package com.unity3d.ads.core.domain.coherence;

import android.content.Context;

import com.google.android.exoplayer2.text.ttml.c;
import com.unity3d.ads.core.domain.AdEventSink;
import com.unity3d.ads.core.log.Logger2;
import com.unity3d.coherence.CoherenceClient;
import com.unity3d.coherence.CoherenceLibrary;
import com.unity3d.services.core.properties.AppContextHolder;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.time.b_2;
import kotlin.time.g_2;
import kotlin.time.h_2;

/**
 * Lazily initializes the native Coherence library and fetches its payload,
 * reporting the time each step takes.
 */
public final class AndroidCoherenceManager {

    public final SdkProperties properties;
    public final AtomicBoolean initialized;
    public final Logger2 logger;
    public final AdEventSink metrics;
    public final Object initLock;
    public CoherenceClient coherenceLibrary;

    public AndroidCoherenceManager(SdkProperties properties, Logger2 scope, AdEventSink metricSender) {
        this.properties = (SdkProperties) Objects.requireNonNull(properties);
        this.logger = (Logger2) Objects.requireNonNull(scope);
        this.metrics = (AdEventSink) Objects.requireNonNull(metricSender);

        this.initialized = new AtomicBoolean(false);
        this.initLock = new Object();
    }

    public final byte[] fetchPayload(int stringSize) {
        try {
            // If initialization was skipped for lack of a context, CoherenceLibrary.instance may
            // still be null; the exception below is then caught and the call returns null.
            ensureInitialized();

            c filterConfig = new c(stringSize, (byte) 9);
            long start = g_2.b();
            CoherenceLibrary library = CoherenceLibrary.instance;
            if (library == null) {
                throw new IllegalStateException("CoherenceLibrary not initialized \u2014 call CoherenceLibrary.init(CoherenceInitConfig) first");
            }
            byte[] result = library.nativeLibrary.getCommonAttributes(filterConfig);
            // The metric built from start is sent only for a non-null result; a null result is
            // returned without one.
            if (result != null) {
                com.facebook.appevents.ml.f.u(metrics, "native_coherence_get_common_attributes_time", b_2.k(h_2.a(start)),
                        null, null, null, null, null, 252);
            }
            return result;
        } catch (Throwable e) {
            logger.error("CoherenceLibrary fetching payload failed", e);
            return null;
        }
    }

    public final void ensureInitialized() {
        // Skips locking once initialization has completed. The flag is re-read under the lock, so
        // two racing callers create the instance at most once.
        if (initialized.get()) { return; }

        long start;
        synchronized (this) {
            if (initialized.get()) { return; }
            Context context = AppContextHolder.applicationContext;
            if (context == null) {
                logger.error("AndroidCoherenceLibraryManager: ApplicationContext not initialized", null);
                // Returns without setting initialized, so a later call tries again, and no init
                // metric is sent.
                return;
            }

            Context safeContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;

            start = g_2.b();
            if (CoherenceLibrary.instance == null) {
                // Locks on the class because instance is static and may be shared by several
                // managers; an existing instance is reused.
                synchronized (CoherenceLibrary.class) {
                    if (CoherenceLibrary.instance == null) {
                        CoherenceLibrary.instance = new CoherenceLibrary(safeContext);
                    }
                }
            }

            initialized.set(true);
        }
        // Sent outside the lock, and only by the call that set initialized to true.
        com.facebook.appevents.ml.f.u(metrics, "native_coherence_init_time", b_2.k(h_2.a(start)), null, null, null, null,
                null, 252);
    }
}

/*
 * Holds an EventRepository and a logger, and in its constructor builds a q_2 from an s bound to
 * this holder.
 */
package ru.rustore.sdk.metrics.internal;

import io.bidmachine.internal.s;
import kotlin.q_2;

public final class DataSourceHolder {

    public final EventRepository repository;
    public final MetricsPlaceholder logger;
    public final q_2 lazyCache;

    public DataSourceHolder(EventRepository repository, MetricsPlaceholder logger) {
        this.repository = repository;
        this.logger = logger;
        this.lazyCache = new q_2(new s(this, (byte) 26));
    }
}

/*
 * Groups a MediaHolder, AnalyticsParams, a metrics tracker and an Android Context. The first three
 * are null-checked in the constructor, but context is stored unchecked and may be null.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;

public final class MetricsReporter {
    public final MediaHolder config;
    public final Context context;
    public final ru.rustore.sdk.metrics.a_2 metrics;
    public final AnalyticsParams repository;

    public MetricsReporter(
            MediaHolder config, AnalyticsParams repository, ru.rustore.sdk.metrics.a_2 tracker, Context context
    ) {
        config.getClass();
        repository.getClass();
        tracker.getClass();
        this.config = config;
        this.repository = repository;
        this.metrics = tracker;
        this.context = context;
    }
}

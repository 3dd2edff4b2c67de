/*
 * Immutable pair of an event name and its MetricsEventData, with value-based equality so equal
 * events also hash alike.
 */
package ru.rustore.sdk.metrics.internal;

import ru.rustore.sdk.metrics.MetricsEventData;

public final class MetricEvent {

    public final String name;
    public final MetricsEventData metric;

    public MetricEvent(String name, MetricsEventData metric) {
        this.name = name;
        this.metric = metric;
    }

    @Override
    public final boolean equals(Object oth) {
        if (this == oth) {
            return true;
        }
        Class<?> cls = oth != null ? oth.getClass() : null;
        // This compares exact classes rather than using instanceof, so only MetricEvent objects
        // can be equal, and null gives false.
        if (!MetricEvent.class.equals(cls)) {
            return false;
        }
        MetricEvent other = (MetricEvent) oth;
        return name.equals(other.name)
                && metric.equals(other.metric);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // Uses the usual multiply-by-31 combination, so an equal name and metric always produce
        // equal hashes, consistent with equals.
        result = (result * 31) + metric.hashCode();
        return result;
    }
}

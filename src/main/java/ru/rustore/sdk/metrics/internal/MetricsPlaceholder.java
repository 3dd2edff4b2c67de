/*
 * Empty class with no members; other classes keep instances of it in a logger field.
 */
package ru.rustore.sdk.metrics.internal;

public final class MetricsPlaceholder {
}

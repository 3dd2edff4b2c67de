/*
 * Holds one TracerHolder and rejects null at construction through getClass.
 */
package ru.rustore.sdk.pay.internal;

public final class ReporterHolder {
    public final TracerHolder reporter;

    public ReporterHolder(TracerHolder reporter) {
        reporter.getClass();
        this.reporter = reporter;
    }
}

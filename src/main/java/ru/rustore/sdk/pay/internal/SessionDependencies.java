/*
 * Plain holder pairing a ReporterHolder with a RequestExecutor, with no checks, so either may be
 * null.
 */
package ru.rustore.sdk.pay.internal;

public final class SessionDependencies {
    public final ReporterHolder session;
    public final RequestExecutor config;

    public SessionDependencies(ReporterHolder session, RequestExecutor config) {
        this.session = session;
        this.config = config;
    }
}

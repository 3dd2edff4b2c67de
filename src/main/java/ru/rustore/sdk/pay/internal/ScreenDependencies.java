/*
 * Bundles the five collaborators a screen needs into one immutable holder. The constructor takes
 * them in a different order from the field declarations: source, config, repository, scope,
 * sessionStore.
 */
package ru.rustore.sdk.pay.internal;

import io.bidmachine.media3.exoplayer.hls.e_2;

public final class ScreenDependencies {
    public final AnalyticsSource config;
    public final DispatchScope scope;
    public final e_2 source;
    public final AppConfig repository;
    public final TracerHolder sessionStore;

    public ScreenDependencies(e_2 source, AnalyticsSource config, AppConfig repository, DispatchScope scope, TracerHolder sessionStore) {
        this.source = source;
        this.config = config;
        this.repository = repository;
        this.scope = scope;
        this.sessionStore = sessionStore;
    }
}

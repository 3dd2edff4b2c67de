/*
 * Holds the coroutine scope, dispatcher, gateway state source, settings and logger that a session
 * run needs, plus a started flag. It only stores these values and does no work of its own.
 */
package com.unity3d.ads.core.domain;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.unity3d.ads.core.data.datasource.GatewayStateDataSource;
import com.unity3d.ads.core.log.AdLogger;

public final class ScopedSessionRunner {
    public final CoroutineScope scope;
    public final CoroutineDispatcher dispatcher;
    public final GatewayStateDataSource dataSource;
    public final AppSettings settings;
    public final AdLogger logger;
    /**
     * Begins false. As an AtomicBoolean it can be switched with compareAndSet, so only one caller
     * sees the false-to-true change.
     */
    public final AtomicBoolean started;

    public ScopedSessionRunner(CoroutineScope scope, CoroutineDispatcher dispatcher, GatewayStateDataSource dataSource, AppSettings settings, AdLogger logger) {
        // getClass throws NullPointerException on a null argument, so a missing collaborator stops
        // construction at once.
        scope.getClass();
        dispatcher.getClass();
        dataSource.getClass();
        settings.getClass();
        logger.getClass();
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.dataSource = dataSource;
        this.settings = settings;
        this.logger = logger;
        this.started = new AtomicBoolean(false);
    }
}

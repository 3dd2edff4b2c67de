/*
 * Holds a dispatcher, a network client provider, the session repository and a logger, and
 * null-checks each of them at construction; nothing in this class reads them after they are
 * stored.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.ads.core.log.Logger2;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigLoader {

    public final CoroutineDispatcher dispatcher;
    public final NetworkClientProvider loader;

    public final SessionRepository3 repository;
    public final Logger2 logger;

    public ConfigLoader(final CoroutineDispatcher dispatcher, final NetworkClientProvider loader, final SessionRepository3 repository, final Logger2 logger) {
        super();

        // A null argument throws NullPointerException before any field is set.
        dispatcher.getClass();
        loader.getClass();
        repository.getClass();
        logger.getClass();

        this.dispatcher = dispatcher;
        this.loader = loader;
        this.repository = repository;
        this.logger = logger;
    }
}

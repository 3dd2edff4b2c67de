/*
 * Builds the ad player for one load request from repositories and services injected at
 * construction. createAdPlayer null-checks its arguments and then needs the global application
 * context; without it, the method logs a message and returns null. With a context, it wraps the
 * bridge, the marker and the request's scope in an AdPlayerSession. It then picks the player class
 * from the diagnostic ad type and passes the string form of a value derived from the request
 * payload as the ad id.
 */
package com.unity3d.ads.core.domain;

import android.content.Context;

import com.unity3d.ads.adplayer.AdPlayer;
import com.unity3d.ads.adplayer.AdPlayerDependencies;
import com.unity3d.ads.adplayer.AdPlayerHandler2;
import com.unity3d.ads.adplayer.AdPlayerMarker;
import com.unity3d.ads.adplayer.AdPlayerSession;
import com.unity3d.ads.adplayer.CommonWebViewBridge;
import com.unity3d.ads.adplayer.FullscreenAdPlayer;
import com.unity3d.ads.core.data.datasource.ApiDataSource;
import com.unity3d.ads.core.data.datasource.ForegroundAware;
import com.unity3d.ads.core.data.manager.AdDataManager;
import com.unity3d.ads.core.data.model.AdLoadRequest;
import com.unity3d.ads.core.data.repository.ActivityOrientationRepository;
import com.unity3d.ads.core.data.repository.AdSessionRepository;
import com.unity3d.ads.core.data.repository.SessionRepository2;
import com.unity3d.ads.core.data.repository.SessionRepository3;
import com.unity3d.ads.core.data.repository.WebViewRepository;
import com.unity3d.services.core.properties.ApplicationContextHolder;
import com.unity3d.services.core.properties.SdkProperties;

import quasavel.v1.DiagnosticAdType;

import kotlinx.coroutines.CoroutineDispatcher;

/// Creates the ad player for a request: a fullscreen player for fullscreen ad types, else a plain one.
public final class AdPlayerFactory {

    public final ForegroundAware dataSource;
    public final ActivityOrientationRepository tokenRepository;
    public final AdSessionRepository sessionRepository;

    public final SessionRepository3 repository;
    public final AdPlayerDependencies adPlayerHelper;

    public final AdEventSink eventSink;
    public final SdkProperties properties;

    public final SessionRepository2 cache;
    public final WebViewRepository adsRepository;

    public final ApiDataSource cacheDataSource;

    public final CoroutineDispatcher dispatcher;

    public final AdDataManager manager;

    public AdPlayerFactory(final SessionRepository2 cache, final SessionRepository3 repository, final AdEventSink eventSink, final CoroutineDispatcher dispatcher, final AdSessionRepository sessionRepository, final AdDataManager manager, final WebViewRepository adsRepository, final ForegroundAware dataSource, final ActivityOrientationRepository tokenRepository, final SdkProperties properties, final AdPlayerDependencies adPlayerHelper, final ApiDataSource cacheDataSource) {
        super();

        // Each dependency is null-checked here, so a missing one fails at construction with
        // NullPointerException rather than later inside createAdPlayer.
        cache.getClass();
        repository.getClass();
        eventSink.getClass();
        dispatcher.getClass();
        sessionRepository.getClass();
        manager.getClass();
        adsRepository.getClass();
        dataSource.getClass();
        tokenRepository.getClass();
        properties.getClass();
        adPlayerHelper.getClass();
        cacheDataSource.getClass();

        this.cache = cache;
        this.repository = repository;
        this.eventSink = eventSink;
        this.dispatcher = dispatcher;
        this.sessionRepository = sessionRepository;
        this.manager = manager;
        this.adsRepository = adsRepository;
        this.dataSource = dataSource;
        this.tokenRepository = tokenRepository;
        this.properties = properties;
        this.adPlayerHelper = adPlayerHelper;
        this.cacheDataSource = cacheDataSource;
    }

    public final AdPlayer createAdPlayer(final CommonWebViewBridge handler, final AdPlayerMarker adPlayer, final AdLoadRequest request, final DiagnosticAdType type) {
        handler.getClass();
        adPlayer.getClass();
        request.getClass();
        type.getClass();

        properties.getClass();
        // ApplicationContextHolder.context is a static field, so the result depends on whatever
        // code set it before this call; callers must be ready for a null return.
        final Context context = ApplicationContextHolder.context;
        if (context != null) {
            // The session gets the injected cache, repository, dispatcher and event sink, and uses
            // the request's own scope instead of one that belongs to the factory.
            final AdPlayerSession session = new AdPlayerSession(handler, cache, repository, dispatcher, eventSink, adPlayer, request.scope);
            // Only DIAGNOSTIC_AD_TYPE_FULLSCREEN gets the fullscreen player with its larger set of
            // dependencies; every other type gets AdPlayerHandler2.
            if (type == DiagnosticAdType.DIAGNOSTIC_AD_TYPE_FULLSCREEN) {
                // The ad id is the toString of the value m0.L returns for the payload; both
                // branches compute it the same way.
                final String adId = com.moloco.sdk.internal.publisher.m0.L(request.payload).toString();
                final Object companion = FullscreenAdPlayer.Companion;
                return new FullscreenAdPlayer(session, adId, adPlayer, cache, repository, sessionRepository, manager, eventSink, adsRepository, tokenRepository, context, cacheDataSource, adPlayerHelper);
            }
            // Besides the session, the ad id and the marker, the non-fullscreen player gets only
            // the session repository, the foreground data source and the context.
            return new AdPlayerHandler2(session, com.moloco.sdk.internal.publisher.m0.L(request.payload).toString(), adPlayer, sessionRepository, dataSource, context);
        }

        // A missing context is logged rather than thrown, so it shows up to callers only as a null
        // AdPlayer.
        io.bidmachine.media3.extractor.ts.a_2.t("CommonGetAdPlayer: ApplicationContext not initialized");
        return null;
    }
}

/*
 * Bundles fourteen collaborators that ad use cases need into one object. The constructor rejects a
 * null for any of them and stores each in a public final field without further logic. The object
 * holds references only; it neither starts nor coordinates the services it carries.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.SessionRepository3;

import kotlinx.coroutines.CoroutineScope;

/// Container for the dependencies of ad use cases.
public final class AdUseCaseDependencies {

    public final com.unity3d.ads.core.data.manager.CampaignManager dataManager;
    public final com.unity3d.ads.core.domain.events.EventStateHolder adEvents;
    public final com.unity3d.ads.core.domain.events.ImpressionEvents lifecycleEvents;
    public final com.unity3d.ads.core.domain.events.ErrorEventHandler sessionEvents;

    public final OmidUseCase sessionHolder;
    public final SessionRepository3 repository;
    /**
     * scope and timeoutScope are separate parameters of the same type, so swapping them at a call
     * site still compiles; check the argument order when you construct this class.
     */
    public final CoroutineScope scope;
    public final TokenUseCase deviceInfo;
    public final ConfigProvider2 adResponse;

    /**
     * gatewayConfig is stored as passed in and is not read anywhere in this class.
     */
    public final quasavel.v1.ProtocolConfig gatewayConfig;

    public final com.unity3d.ads.core.domain.adquality.AdQualityChecker adQualityChecker;

    public final CoherenceHelper coherenceHelper;

    public final com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager coherenceMonitor;

    public final CoroutineScope timeoutScope;

    public AdUseCaseDependencies(final com.unity3d.ads.core.data.manager.CampaignManager dataManager, final com.unity3d.ads.core.domain.events.EventStateHolder adEvents, final com.unity3d.ads.core.domain.events.ImpressionEvents lifecycleEvents, final com.unity3d.ads.core.domain.events.ErrorEventHandler sessionEvents, final OmidUseCase sessionHolder, final SessionRepository3 repository, final CoroutineScope scope, final TokenUseCase deviceInfo, final ConfigProvider2 adResponse, final quasavel.v1.ProtocolConfig gatewayConfig, final com.unity3d.ads.core.domain.adquality.AdQualityChecker adQualityChecker, final CoherenceHelper coherenceHelper, final com.unity3d.ads.core.domain.coherence.AndroidCoherenceManager coherenceMonitor, final CoroutineScope timeoutScope) {
        super();

        // All null checks run before any assignment, so a null argument throws
        // NullPointerException and no half-built object is returned.
        dataManager.getClass();
        adEvents.getClass();
        lifecycleEvents.getClass();
        sessionEvents.getClass();
        sessionHolder.getClass();
        repository.getClass();
        scope.getClass();
        deviceInfo.getClass();
        adResponse.getClass();
        gatewayConfig.getClass();
        adQualityChecker.getClass();
        coherenceHelper.getClass();
        coherenceMonitor.getClass();
        timeoutScope.getClass();

        this.dataManager = dataManager;
        this.adEvents = adEvents;
        this.lifecycleEvents = lifecycleEvents;
        this.sessionEvents = sessionEvents;
        this.sessionHolder = sessionHolder;
        this.repository = repository;
        this.scope = scope;
        this.deviceInfo = deviceInfo;
        this.adResponse = adResponse;
        this.gatewayConfig = gatewayConfig;
        this.adQualityChecker = adQualityChecker;
        this.coherenceHelper = coherenceHelper;
        this.coherenceMonitor = coherenceMonitor;
        this.timeoutScope = timeoutScope;
    }
}

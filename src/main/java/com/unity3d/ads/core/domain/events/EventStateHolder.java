/*
 * Keeps six collaborators and a readyState flow for an event handler, with each reference fixed at
 * construction. The constructor rejects any null argument with a NullPointerException from
 * Objects.requireNonNull, and readyState is created by StateFlowKt.a from false.
 */
package com.unity3d.ads.core.domain.events;

import com.unity3d.ads.core.data.repository.CampaignRepository;
import com.unity3d.ads.core.domain.InitRequest2;
import com.unity3d.ads.core.domain.RequestFactory;
import com.unity3d.ads.core.log.Logger2;
import com.unity3d.ads.gatewayclient.GatewayClient;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the dependencies, scope and ready state shared by an event handler.
 */
public final class EventStateHolder {
    public final Logger2 logger;

    public final RequestFactory configRepository;
    public final CampaignRepository sessionRepository;
    public final GatewayClient gatewayClient;

    public final InitRequest2 domainState;
    public final CoroutineScope scope;

    public final MutableStateFlow readyState;

    public EventStateHolder(RequestFactory configRepository, CoroutineScope scope, CampaignRepository sessionRepository, GatewayClient gatewayClient, InitRequest2 domainState, Logger2 logger) {
        this.configRepository = (RequestFactory) Objects.requireNonNull(configRepository);
        this.scope = (CoroutineScope) Objects.requireNonNull(scope);
        this.sessionRepository = (CampaignRepository) Objects.requireNonNull(sessionRepository);
        this.gatewayClient = (GatewayClient) Objects.requireNonNull(gatewayClient);
        this.domainState = (InitRequest2) Objects.requireNonNull(domainState);
        this.logger = (Logger2) Objects.requireNonNull(logger);
        // readyState is the only field not taken from an argument. The scope is stored as given,
        // with no handler added, unlike the session and work holders.
        this.readyState = StateFlowKt.a(false);
    }
}

/*
 * Keeps per-instance state for ad sessions: a dispatcher and a manager passed in, two state flows
 * seeded with fixed initial values, a partner object built once when the instance is created, and
 * an initialization flag flow that starts as false.
 */
package com.unity3d.ads.core.data.repository;

import com.iab.omid.library.unity3d.adsession.Partner;
import com.unity3d.ads.core.data.manager.OmSdkManager;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/// Holds the OM SDK partner and exposes the OM SDK state flows.
public final class AdSessionRepository {

    public final CoroutineDispatcher dispatcher;
    public final OmSdkManager dataManager;

    public final MutableStateFlow idsFlow = StateFlowKt.MutableStateFlow(kotlin.collections.x.b);
    public final MutableStateFlow setFlow = StateFlowKt.MutableStateFlow(kotlin.collections.y.b);

    public AdSessionRepository(final CoroutineDispatcher dispatcher, final OmSdkManager dataManager) {
        super();

        this.dispatcher = dispatcher;
        this.dataManager = dataManager;
    }

    public final Partner partner = Partner.createPartner("Unity3d", "4.22.0");
    public final MutableStateFlow initializedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final boolean isInitialized() {
        // Reads the flag flow's current value and casts it to Boolean, so it stays false until
        // other code sets initializedFlow; a non-Boolean value in the flow would throw
        // ClassCastException.
        return (Boolean) initializedFlow.getValue();
    }
}

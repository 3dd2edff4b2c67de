/*
 * Captures a coroutine scope and the shared ad-player event flow at construction; the other
 * constructor arguments are null-checked but not stored.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.adplayer.AdPlayer;
import com.unity3d.ads.adplayer.AdPlayerEvents;
import com.unity3d.ads.core.data.repository.WebViewRepository;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class AdEventBroadcaster {

    public final CoroutineScope scope;
    public final Flow events;

    public AdEventBroadcaster(final CoroutineScope scope, final WebViewRepository ads, final NativeAssetCacher datasource, final LoadingProvider context, final AdEventSink dispatcher) {
        super();

        // Reading AdPlayer.Companion forces AdPlayer's class to load, and getClass throws
        // NullPointerException if the companion is null.
        AdPlayer.Companion.getClass();
        final SharedFlowImpl events = AdPlayerEvents.eventFlow;

        // Each getClass call is a null check: a null argument throws NullPointerException here,
        // before any field is assigned.
        scope.getClass();
        ads.getClass();
        datasource.getClass();
        context.getClass();
        dispatcher.getClass();
        events.getClass();

        this.scope = scope;
        this.events = events;
        Collections.newSetFromMap(new ConcurrentHashMap<>());
        new AtomicBoolean(false);
    }
}

/*
 * Counts primary and secondary outcomes, each split into successes and failures, in an immutable
 * SessionCounters message held in a MutableStateFlow on the repository. Each increment copies the
 * current message into a builder, raises one field by one and builds a new message. It then swaps
 * the new message in with compareAndSet, retrying from a fresh read if another thread replaced the
 * value first. The counter methods read only sessionStore, which must be a ConfigRepository.
 */
package com.unity3d.ads.core.domain;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.unity3d.ads.core.data.repository.ConfigRepository;
import com.unity3d.ads.core.data.repository.OpportunityRepository;
import com.unity3d.ads.core.data.repository.RequestStore;
import com.unity3d.ads.gatewayclient.GatewayClient;

import quasavel.v1.SessionCounters;
import quasavel.v1.SessionCountersBuilder;

public final class StateCounterUpdater {
    public final CoroutineDispatcher dispatcher;
    public final StateHandler stateHandler;
    public final ConfigSource configSource;
    public final LifecycleHandler lifecycleHandler;
    public final ClientInfo clientInfo;
    public final OpportunityRepository sessionStore;
    public final GatewayClient gatewayClient;
    public final RequestStore requestStore;
    public final AppSettings settings;
    public final ClockProvider clockProvider;

    /**
     * Each getClass call rejects a null argument with NullPointerException before any field is
     * assigned.
     */
    public StateCounterUpdater(CoroutineDispatcher dispatcher, StateHandler stateHandler, ConfigSource configSource, LifecycleHandler lifecycleHandler, ClientInfo clientInfo, OpportunityRepository sessionStore, GatewayClient gatewayClient, RequestStore requestStore, AppSettings settings, ClockProvider clockProvider) {
        dispatcher.getClass();
        stateHandler.getClass();
        configSource.getClass();
        lifecycleHandler.getClass();
        clientInfo.getClass();
        sessionStore.getClass();
        gatewayClient.getClass();
        requestStore.getClass();
        settings.getClass();
        clockProvider.getClass();
        this.dispatcher = dispatcher;
        this.stateHandler = stateHandler;
        this.configSource = configSource;
        this.lifecycleHandler = lifecycleHandler;
        this.clientInfo = clientInfo;
        this.sessionStore = sessionStore;
        this.gatewayClient = gatewayClient;
        this.requestStore = requestStore;
        this.settings = settings;
        this.clockProvider = clockProvider;
    }

    /**
     * A true argument raises primarySuccessCount and a false one raises primaryFailureCount. For
     * example, counters holding 3 successes and 1 failure become 4 and 1 after a call with true.
     */
    public final void incrementPrimaryCount(boolean success) {
        OpportunityRepository sessionStore = this.sessionStore;
        if (success) {
            // The cast throws ClassCastException unless sessionStore is a ConfigRepository.
            MutableStateFlow counters = ((ConfigRepository) sessionStore).sessionCounters;
            Object expected;
            com.google.protobuf.f0 updated;
            // Retry until the incremented counters replace the value they were built from
            do {
                Object value;
                // The exact snapshot is kept in expected, because compareAndSet succeeds only if
                // the flow still holds this same value.
                expected = value = counters.getValue();
                // Changes go into a builder copy, so the snapshot, and the flow when the swap
                // fails, stay untouched.
                com.google.protobuf.a0 builder = ((SessionCounters) value).toBuilder_2();
                builder.getClass();
                SessionCountersBuilder countersBuilder = (SessionCountersBuilder) builder;
                countersBuilder.setPrimarySuccessCount(countersBuilder.getPrimarySuccessCount() + 1);
                // If another thread raises failures from 1 to 2 between the read and the swap,
                // compareAndSet fails. The loop then reads 3 and 2 again and publishes 4 and 2, so
                // neither increment is lost.
                updated = countersBuilder.build_2();
                updated.getClass();
            } while (!counters.compareAndSet(expected, (SessionCounters) updated));
        } else {
            // This is the failure branch. It uses the same read, copy and compareAndSet retry, but
            // on the failure field.
            MutableStateFlow counters = ((ConfigRepository) sessionStore).sessionCounters;
            Object expected;
            com.google.protobuf.f0 updated;
            do {
                Object value;
                expected = value = counters.getValue();
                com.google.protobuf.a0 builder = ((SessionCounters) value).toBuilder_2();
                builder.getClass();
                SessionCountersBuilder countersBuilder = (SessionCountersBuilder) builder;
                countersBuilder.setPrimaryFailureCount(countersBuilder.getPrimaryFailureCount() + 1);
                updated = countersBuilder.build_2();
                updated.getClass();
            } while (!counters.compareAndSet(expected, (SessionCounters) updated));
        }
    }

    /**
     * This mirrors incrementPrimaryCount for the secondary pair. True raises secondarySuccessCount
     * and false raises secondaryFailureCount, with the same lock-free retry.
     */
    public final void incrementSecondaryCount(boolean success) {
        OpportunityRepository sessionStore = this.sessionStore;
        if (success) {
            MutableStateFlow counters = ((ConfigRepository) sessionStore).sessionCounters;
            Object expected;
            com.google.protobuf.f0 updated;
            do {
                Object value;
                expected = value = counters.getValue();
                com.google.protobuf.a0 builder = ((SessionCounters) value).toBuilder_2();
                builder.getClass();
                SessionCountersBuilder countersBuilder = (SessionCountersBuilder) builder;
                // Only the secondary success field changes. Every other field is carried over from
                // the snapshot by toBuilder_2.
                countersBuilder.setSecondarySuccessCount(countersBuilder.getSecondarySuccessCount() + 1);
                updated = countersBuilder.build_2();
                updated.getClass();
            } while (!counters.compareAndSet(expected, (SessionCounters) updated));
        } else {
            MutableStateFlow counters = ((ConfigRepository) sessionStore).sessionCounters;
            Object expected;
            com.google.protobuf.f0 updated;
            do {
                Object value;
                expected = value = counters.getValue();
                com.google.protobuf.a0 builder = ((SessionCounters) value).toBuilder_2();
                builder.getClass();
                SessionCountersBuilder countersBuilder = (SessionCountersBuilder) builder;
                // Only the secondary failure field changes, again built on the latest snapshot so
                // concurrent updates are not overwritten.
                countersBuilder.setSecondaryFailureCount(countersBuilder.getSecondaryFailureCount() + 1);
                updated = countersBuilder.build_2();
                updated.getClass();
            } while (!counters.compareAndSet(expected, (SessionCounters) updated));
        }
    }
}

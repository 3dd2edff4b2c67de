/*
 * Bundles an AdsStateUseCase, an AdEventSink, a CoroutineDispatcher and a ModulesInitChecker. Each
 * is null-checked with getClass() before any field is set, so a null argument throws
 * NullPointerException and nothing is stored.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.ads.core.domain.AdEventSink;
import com.unity3d.ads.core.domain.AdsStateUseCase;
import com.unity3d.ads.core.domain.ModulesInitChecker;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataSourceDependencies {

    public final AdsStateUseCase first;

    public final CoroutineDispatcher dispatcher;

    public final AdEventSink eventSource;

    /**
     * Holds the ModulesInitChecker argument.
     */
    public final ModulesInitChecker logger;

    public DataSourceDependencies(AdsStateUseCase adsStateUseCase, AdEventSink adEventSink, CoroutineDispatcher coroutineDispatcher, ModulesInitChecker modulesInitChecker) {
        adsStateUseCase.getClass();
        adEventSink.getClass();
        coroutineDispatcher.getClass();
        modulesInitChecker.getClass();
        this.first = adsStateUseCase;
        this.eventSource = adEventSink;
        this.dispatcher = coroutineDispatcher;
        this.logger = modulesInitChecker;
    }
}

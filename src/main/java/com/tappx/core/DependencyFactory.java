/*
 * Builds a new AdRequestManager on each create() call. Its parts come from the shared
 * DependencyComponent: a request executor, factories for ad, report, config and event requests,
 * and a response dispatcher. The device, app, connectivity, user and location providers come from
 * their per-context getInstance calls. Each factory gets its own SdkIdResolver, and the factories
 * that parse responses get their own ResponseParser.
 */
package com.tappx.core;

public final class DependencyFactory implements AdRequestManagerFactory {
    public final DependencyComponent factory;

    public DependencyFactory(DependencyComponent factory) {
        this.factory = factory;
    }

    @Override
    public final AdRequestManager create() {
        // The providers return untyped objects, so each result is cast to the type the manager
        // needs.
        RequestExecutor creativeList = (RequestExecutor) factory.requestExecutorProvider.get();
        // A separate parser wraps whatever config the provider returns on this call. The report
        // and config factories each get another one.
        ResponseParser vastSettings = new ResponseParser((ParserConfig) factory.parserConfigProvider.get());
        DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance(factory.context);
        AppInfoProvider testSetting = AppInfoProvider.getInstance(factory.context);
        ConnectivityInfoProvider anotherTestSetting = ConnectivityInfoProvider.getInstance(factory.context);
        UserInfoProvider userInfoProvider = UserInfoProvider.getInstance(factory.context);
        LocationProvider locationProvider = LocationProvider.getInstance(factory.context);

        // The ad request factory gathers all device, app, connectivity, user, location and consent
        // inputs plus the session store. It is the only factory here that needs them.
        AdRequestFactory creativeData = new AdRequestFactory(
                vastSettings,
                deviceInfoProvider,
                testSetting,
                anotherTestSetting,
                userInfoProvider,
                locationProvider,
                factory.getConsentLoader(),
                new RequestContext(),
                new SdkIdResolver(
                        new SdkIdValidator(),
                        (StatsStore) factory.statsStoreProvider.get()
                ),
                (SessionStore) factory.sessionStoreProvider.get()
        );

        // Report requests need only a parser and an SDK id resolver.
        ReportRequestFactory anotherCreativeData =
                new ReportRequestFactory(
                        new ResponseParser((ParserConfig) factory.parserConfigProvider.get()),
                        new SdkIdResolver(
                                new SdkIdValidator(),
                                (StatsStore) factory.statsStoreProvider.get()
                        )
                );

        ConfigRequestFactory protocolSettings =
                new ConfigRequestFactory(
                        new ResponseParser((ParserConfig) factory.parserConfigProvider.get())
                );

        // Pairs a config parser with its own resolver for handling config responses.
        RequestPair requestData = new RequestPair(
                new ConfigParser(),
                new SdkIdResolver(
                        new SdkIdValidator(),
                        (StatsStore) factory.statsStoreProvider.get()
                )
        );

        EventRequestFactory protocol = new EventRequestFactory(
                new SdkIdResolver(
                        new SdkIdValidator(),
                        (StatsStore) factory.statsStoreProvider.get()
                )
        );

        // The dispatcher is shared from the component, not built per manager.
        ResponseDispatcher creative =
                factory.responseDispatcher;

        com.smaato.sdk.ng.utils.json.a_2 requestCallback = new com.smaato.sdk.ng.utils.json.a_2(this, (byte) 4);

        return new AdRequestManager(creativeList,
                creativeData,
                anotherCreativeData,
                protocolSettings,
                requestData,
                protocol,
                creative,
                requestCallback);
    }

    /**
     * Returns the component's shared cache, cast from the provider's untyped result.
     */
    public final SharedCache getSharedCache() {
        return (SharedCache) factory.sharedCacheProvider.get();
    }
}

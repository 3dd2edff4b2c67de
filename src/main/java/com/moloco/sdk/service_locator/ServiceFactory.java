/*
 * A single Function0 that builds most SDK services, choosing the recipe by the byte tag given at
 * construction; locator classes wrap instances in q_2 fields and read them through getValue().
 * Many cases pull dependencies from other such fields, so invoking one tag can run others. The
 * crash-reporting service (12) reads the repository (7), delivery scheduler (8), uploader (9),
 * metrics recorder (10) and ANR monitor (11), and the uploader reads the endpoint config (3). Any
 * unknown tag builds an AnalyticsService.
 */
package com.moloco.sdk.service_locator;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.k0;

import com.bumptech.glide.load.model.e0;
import com.moloco.sdk.BidResponseCaptureSettings;
import com.moloco.sdk.InitResponse;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.acm.recorder.MetricsRecorderFactory;
import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;
import com.moloco.sdk.internal.bidresponsecapture.BidResponseCaptureConfig;
import com.moloco.sdk.internal.configs.CrashReportingConfig;
import com.moloco.sdk.internal.configs.CrashReportingConfigDefaults;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.error.crash.CrashMetricsRecorder;
import com.moloco.sdk.internal.error.crash.CrashReporter;
import com.moloco.sdk.internal.error.crash.CrashReportingService;
import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.error.crash.anr.AnrDetector;
import com.moloco.sdk.internal.error.crash.anr.AnrMonitor;
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.network.CrashEndpointConfig;
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryScheduler;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportUploader;
import com.moloco.sdk.internal.error.crash.delivery.DefaultCrashDeliveryScheduler;
import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcomeReference;
import com.moloco.sdk.internal.error.crash.filters.DefaultCrashFilter;
import com.moloco.sdk.internal.publisher.AppContextProvider;
import com.moloco.sdk.internal.services.AdDataService;
import com.moloco.sdk.internal.services.AnalyticsService;
import com.moloco.sdk.internal.services.AppInfoService;
import com.moloco.sdk.internal.services.AudioInfoService;
import com.moloco.sdk.internal.services.ClickthroughService;
import com.moloco.sdk.internal.services.DeviceInfoService;
import com.moloco.sdk.internal.services.MediationInfoService;
import com.moloco.sdk.internal.services.NetworkInfoService;
import com.moloco.sdk.internal.services.PowerInfoService;
import com.moloco.sdk.internal.services.ScreenInfoService;
import com.moloco.sdk.internal.services.TimeProviderService;
import com.moloco.sdk.internal.services.UserAgentService;
import com.moloco.sdk.internal.services.config.ConfigService;
import com.moloco.sdk.internal.services.init.InitApi;
import com.moloco.sdk.internal.services.init.InitCache;
import com.moloco.sdk.internal.services.init.InitMetricsReporter;
import com.moloco.sdk.internal.services.init.InitService;
import com.moloco.sdk.internal.services.proto.ProtoService;
import com.moloco.sdk.internal.services.usertracker.UserTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigDefaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.FreezeUtils;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentRequestQueue;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkScheduler;
import com.tappx.ads.s8;

import io.ktor.client.HttpClient;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class ServiceFactory implements Function0 {
    /**
     * Selects the switch case in invoke() and is fixed for the object's life, so each distinct
     * service needs its own ServiceFactory instance.
     */
    public final byte type;

    public ServiceFactory(final byte type) {
        this.type = type;
    }

    // Builds the service selected by the type tag.
    @Override
    public Object invoke() {
        // Each call builds fresh objects for the selected case. Dependencies read from q_2 fields
        // are whatever those fields return.
        switch (this.type) {
            // Resolves a BidResponseCaptureConfig. A candidate override is built first and wins if
            // enabled; otherwise the init response's capture settings apply, and without them
            // DEFAULT is returned.
            case 0: {
                InitServices initServices = InitServices.INSTANCE;
                // A null initResponse is handled below by keeping DEFAULT.
                InitResponse initResponse = ((InitService) InitServices.initServiceLazy.getValue()).initResponse;
                boolean useDefault = kotlin.text.m_2.o0("");
                BidResponseCaptureConfig config = BidResponseCaptureConfig.DEFAULT;
                BidResponseCaptureConfig overrideConfig;
                // When useDefault holds, the candidate is DEFAULT itself, so the enabled check
                // depends on DEFAULT.enabled. Otherwise the candidate is enabled, with an empty
                // endpoint, sample rate 1.0 and DEFAULT's maxCount.
                if (useDefault) {
                    overrideConfig = config;
                } else {
                    int maxCount = config.maxCount;
                    overrideConfig = new BidResponseCaptureConfig(true, "", 1.0, maxCount);
                }
                if (overrideConfig.enabled) {
                    config = overrideConfig;
                } else if (initResponse != null) {
                    // A response without the capture field is treated the same as no response.
                    if (!initResponse.hasBidResponseCapture()) {
                        initResponse = null;
                    }
                    if (initResponse != null) {
                        BidResponseCaptureSettings settings = initResponse.getBidResponseCapture();
                        if (settings != null) {
                            boolean enabled = settings.getEnabled();
                            String endpoint = settings.getEndpoint();
                            double sampleRate = settings.getSampleRate();
                            // A zero maxCount in the settings is replaced: settings with maxCount
                            // 0 yield a config with maxCount 10, while 5 stays 5.
                            int maxCount = settings.getMaxCount() == 0 ? 10 : settings.getMaxCount();
                            config = new BidResponseCaptureConfig(enabled, endpoint, sampleRate, maxCount);
                        }
                    }
                }
                return config;
            }
            case 1: {
                InitServices initServices = InitServices.INSTANCE;
                InitResponse initResponse = ((InitService) InitServices.initServiceLazy.getValue()).initResponse;
                // Returns null when there is no init response.
                return initResponse != null ? initResponse.getAdditionalConfig() : null;
            }
            case 2:
                return new ConfigService();
            case 3:
                // This result is what ServiceModule.vastRendererLazy exposes, and case 9 reads it
                // as a CrashEndpointConfig.
                return FreezeUtils.getCrashEndpointConfig();
            case 4:
                // Case 9 reaches this through its own ServiceFactory(4), so the package name is
                // looked up when that factory is invoked, not when the uploader is built.
                return DeviceServices.getAppInfoService().getAppInfo().packageName;
            case 5: {
                // Builds a CrashReporter whose handler receives the default crash filter list, a
                // network client and the metrics recorder from MetricsRecorderProvider.
                List filters = _COROUTINE.c.C(new DefaultCrashFilter());
                // The third argument is a factory for tag 13, not its result. The crash-reporting
                // service is therefore not built here, and case 5 does not force cases 7 to 12 to
                // run.
                com.google.firebase.crashlytics.internal.network.a_2 networkClient = new com.google.firebase.crashlytics.internal.network.a_2(
                        CommonServices.getTimeProviderService(),
                        PersistentTransport.getRequestQueue(),
                        new ServiceFactory((byte) 13));
                MetricsRecorderFactory.Companion.getClass();
                MetricsRecorder recorder = MetricsRecorderProvider.getRecorder();
                com.google.firebase.remoteconfig.internal.h_2 reportHandler = new com.google.firebase.remoteconfig.internal.h_2(filters,
                        networkClient, recorder, (byte) 16);
                return new CrashReporter(reportHandler);
            }
            case 6: {
                Object tunables;
                // Reads the tunables through the config service. Any throwable, including one
                // thrown while obtaining the config service, is caught, so this case does not
                // propagate failures of that lookup.
                try {
                    ConfigService configService = ConfigServiceLocator.getConfigService();
                    tunables = ((CrashReportingConfig) configService.getConfig(CrashReportingConfig.class,
                            CrashReportingConfigDefaults.INSTANCE)).tunables;
                } catch (Throwable throwable) {
                    // Wrapping the throwable lets the instanceof check below tell a failure from a
                    // real value and substitute CrashReportingTunables.DEFAULT.
                    tunables = new kotlin.n_2(throwable);
                }
                return (CrashReportingTunables) (tunables instanceof kotlin.n_2
                        ? CrashReportingTunables.DEFAULT : tunables);
            }
            case 7: {
                // Wraps the crash report DAO of the app-context database in a_2 and pairs it with
                // the tunables factory itself. Each invoke of that factory reruns case 6 instead
                // of reusing a captured value.
                com.mbridge.msdk.internal.g3.a_2 reportStore = new com.mbridge.msdk.internal.g3.a_2(
                        CrashReportDb.Companion.getInstance(AppContextProvider.getContext(null)).crashReportDao());
                ServiceFactory tunablesFactory = ServiceModule.crashTunablesFactory;
                return new CrashReportRepository(reportStore, tunablesFactory);
            }
            case 8: {
                Context context = AppContextProvider.getContext(null);
                // Ties a persistent work scheduler for the application context to the repository
                // built by case 7.
                PersistentWorkScheduler workScheduler = new PersistentWorkScheduler(context);
                CrashReportRepository repository = (CrashReportRepository) ServiceModule.crashReportDbLazy.getValue();
                return new DefaultCrashDeliveryScheduler(workScheduler, repository);
            }
            case 9: {
                CrashReportRepository repository = (CrashReportRepository) ServiceModule.crashReportDbLazy.getValue();
                CrashEndpointConfig endpointConfig;
                com.google.firebase.crashlytics.internal.network.a_2 networkClient = new com.google.firebase.crashlytics.internal.network.a_2(
                        NetworkServices.getHttpClient(),
                        (endpointConfig = (CrashEndpointConfig) ServiceModule.vastRendererLazy.getValue()) != null
                                ? endpointConfig.endpointUrl : null);
                ServiceFactory packageNameFactory = new ServiceFactory((byte) 4);
                NetworkInfoService networkInfoService = (NetworkInfoService) DeviceServices.networkInfoServiceLazy.getValue();
                androidx.compose.ui.focus.f isNetworkAvailable = new androidx.compose.ui.focus.f(0, networkInfoService,
                        NetworkInfoService.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, (byte) 11);
                ServiceFactory tunablesFactory = ServiceModule.crashTunablesFactory;
                CrashMetricsRecorder metricsRecorder = (CrashMetricsRecorder) ServiceModule.crashStoreLazy.getValue();
                // Wraps recordReportOutcome of the metrics recorder from case 10, taking an
                // outcome and a String.
                DeliveryOutcomeReference recordReportOutcome = new DeliveryOutcomeReference(2,
                        metricsRecorder, CrashMetricsRecorder.class, "recordReportOutcome",
                        "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V",
                        0, (byte) 1);
                // The uploader receives factories for the package name and the tunables rather
                // than resolved values.
                return new CrashReportUploader(repository, networkClient, packageNameFactory, isNetworkAvailable,
                        tunablesFactory, recordReportOutcome);
            }
            case 10: {
                MetricsRecorderFactory.Companion.getClass();
                MetricsRecorder recorder = MetricsRecorderProvider.getRecorder();
                // Wraps the recorder returned by MetricsRecorderProvider in a
                // CrashMetricsRecorder.
                return new CrashMetricsRecorder(recorder);
            }
            case 11: {
                Context context = AppContextProvider.getContext(null);
                // Assembles the ANR monitor from two context-based sources, a new AnrDetector, and
                // the repository, metrics recorder and tunables factory of cases 7, 10 and 6.
                s8 threadInfoSource = new s8(context, (byte) 21);
                Context context2 = AppContextProvider.getContext(null);
                com.bumptech.glide.load.model.q_2 processInfoSource = new com.bumptech.glide.load.model.q_2(context2);
                AnrDetector anrDetector = new AnrDetector();
                CrashReportRepository repository = (CrashReportRepository) ServiceModule.crashReportDbLazy.getValue();
                CrashMetricsRecorder metricsRecorder = (CrashMetricsRecorder) ServiceModule.crashStoreLazy.getValue();
                ServiceFactory tunablesFactory = ServiceModule.crashTunablesFactory;
                return new AnrMonitor(threadInfoSource, processInfoSource, anrDetector, repository, metricsRecorder,
                        tunablesFactory);
            }
            case 12: {
                Context context = AppContextProvider.getContext(null);
                ServiceFactory tunablesFactory = ServiceModule.crashTunablesFactory;
                // Wires the crash-reporting service. The getValue() calls below may run cases 7 to
                // 11, and cases 9 and 11 in turn read cases 7 and 10, so a failure in any of them
                // surfaces here.
                k0 tunablesHolder = new k0(tunablesFactory);
                CrashReportRepository repository = (CrashReportRepository) ServiceModule.crashReportDbLazy.getValue();
                CrashDeliveryScheduler deliveryScheduler = (CrashDeliveryScheduler) ServiceModule.crashDeliveryLazy.getValue();
                CrashReportUploader uploader = (CrashReportUploader) ServiceModule.crashReportQueueLazy.getValue();
                ConfigService configService = ConfigServiceLocator.getConfigService();
                AppInfoService appInfoService = DeviceServices.getAppInfoService();
                DeviceInfoService deviceInfoService = DeviceServices.getDeviceInfoService();
                ScreenInfoService screenInfoService = (ScreenInfoService) DeviceServices.screenInfoServiceLazy.getValue();
                MediationInfoService mediationInfoService = (MediationInfoService) CommonServices.mediationInfoServiceLazy.getValue();
                CrashMetricsRecorder metricsRecorder = (CrashMetricsRecorder) ServiceModule.crashStoreLazy.getValue();
                AnrMonitor anrMonitor = (AnrMonitor) ServiceModule.anrHandlerLazy.getValue();
                return new CrashReportingService(context, tunablesHolder, repository, deliveryScheduler, uploader,
                        configService, appInfoService, deviceInfoService, screenInfoService, mediationInfoService,
                        metricsRecorder, anrMonitor);
            }
            case 13:
                // Exposes the case 12 service through crashModuleLazy. Case 5 hands out a factory
                // for this tag so the reporter can reach the service on demand.
                return (CrashReportingService) ServiceModule.crashModuleLazy.getValue();
            case 14: {
                // Cases 14 to 20 each wrap one service around AppContextProvider.getContext(null).
                Context context = AppContextProvider.getContext(null);
                return new AppInfoService(context);
            }
            case 15: {
                Context context = AppContextProvider.getContext(null);
                return new DeviceInfoService(context);
            }
            case 16: {
                Context context = AppContextProvider.getContext(null);
                return new AudioInfoService(context);
            }
            case 17:
                return new ScreenInfoService(AppContextProvider.getContext(null));
            case 18:
                return new UserAgentService(AppContextProvider.getContext(null));
            case 19:
                return new AdDataService(AppContextProvider.getContext(null));
            case 20:
                return new PowerInfoService(AppContextProvider.getContext(null));
            case 21: {
                // InitMetricsReporter is given the persistent request queue shared through
                // PersistentTransport.
                PersistentRequestQueue requestQueue = PersistentTransport.getRequestQueue();
                return new InitMetricsReporter(requestQueue);
            }
            case 22: {
                // Builds the init API from device, app, user-tracking, HTTP and mediation
                // services, reading user tracking and mediation through their q_2 fields.
                DeviceInfoService deviceInfoService = DeviceServices.getDeviceInfoService();
                AppInfoService appInfoService = DeviceServices.getAppInfoService();
                UserTracker userTracker = (UserTracker) UserTrackerServices.userTrackerLazy.getValue();
                HttpClient client = NetworkServices.getHttpClient();
                MediationInfoService mediationInfoService = (MediationInfoService) CommonServices.mediationInfoServiceLazy.getValue();
                return new InitApi(deviceInfoService, appInfoService, userTracker, client, mediationInfoService);
            }
            case 23: {
                // Builds InitService from the init API, a SharedPreferences cache and a coroutine
                // scope. Changing the cache file name would make previously stored entries
                // unreachable.
                InitApi initApi = (InitApi) InitServices.initApiLazy.getValue();
                final String cacheName = "moloco_sdk_init_cache";
                final int mode = Context.MODE_PRIVATE;
                final SharedPreferences sharedPreferences = AppContextProvider.getContext(null).getSharedPreferences(cacheName, mode);
                DefaultScheduler defaultScheduler = Dispatchers.a;
                DefaultIoScheduler ioScheduler = DefaultIoScheduler.d;
                InitCache initCache = new InitCache(sharedPreferences, ioScheduler);
                // The scope runs on the IO scheduler combined with SupervisorKt.b(); InitCache
                // uses the same IO scheduler.
                ContextScope scope = CoroutineScopeKt.a(ioScheduler.plus(SupervisorKt.b()));
                return new InitService(initApi, initCache, scope);
            }
            case 24:
                // Passes MediaConfigDefaults.INSTANCE as the defaults argument; the cast fails if
                // another type comes back.
                return (MediaConfig) ConfigServiceLocator.getConfigService()
                        .getConfig(MediaConfig.class, MediaConfigDefaults.INSTANCE);
            case 25: {
                // Assembles the MediaCacheRepository from media config, a fetcher, a downloader
                // and a context-backed storage.
                MediaConfig mediaConfig = MediaServices.getMediaConfig();
                kotlin.q_2 networkInfoLazy = DeviceServices.networkInfoServiceLazy;
                NetworkInfoService networkInfoService = (NetworkInfoService) networkInfoLazy.getValue();
                ErrorReporter errorReporter = ServiceRegistry.getErrorReporter();
                HttpClient client = NetworkServices.getHttpClient();
                com.mbridge.msdk.internal.u8.b_2 mediaDownloader = new com.mbridge.msdk.internal.u8.b_2();
                // The downloader's fields are assigned after construction, so all four must be set
                // before it is handed to the repository.
                mediaDownloader.b = mediaConfig;
                mediaDownloader.c_3 = networkInfoService;
                mediaDownloader.d = errorReporter;
                mediaDownloader.e = client;
                MediaConfig mediaConfig2 = MediaServices.getMediaConfig();
                NetworkInfoService networkInfoService2 = (NetworkInfoService) networkInfoLazy.getValue();
                ErrorReporter errorReporter2 = ServiceRegistry.getErrorReporter();
                HttpClient client2 = NetworkServices.getHttpClient();
                com.google.firebase.remoteconfig.internal.h_2 mediaFetcher = new com.google.firebase.remoteconfig.internal.h_2(
                        networkInfoService2, errorReporter2, client2);
                Context context = AppContextProvider.getContext(null);
                e0 mediaStorage = new e0(context);
                return new MediaCacheRepository(mediaConfig2, mediaFetcher, mediaDownloader, mediaStorage);
            }
            case 26:
                // Cases 26 and 27 need no dependencies; case 28 needs only the application
                // context.
                return new TimeProviderService();
            case 27:
                return new ProtoService();
            case 28: {
                Context context = AppContextProvider.getContext(null);
                return new ClickthroughService(context);
            }
            // Any tag outside 0 to 28 lands here and builds an AnalyticsService from the app
            // context, the metrics recorder and the time provider.
            default: {
                Context context = AppContextProvider.getContext(null);
                MetricsRecorderFactory.Companion.getClass();
                MetricsRecorder recorder = MetricsRecorderProvider.getRecorder();
                TimeProviderService timeProviderService = CommonServices.getTimeProviderService();
                return new AnalyticsService(context, recorder, timeProviderService);
            }
        }

    }
}

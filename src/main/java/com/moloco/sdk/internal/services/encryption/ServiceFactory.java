/*
 * Builds one of many SDK objects on demand: each instance carries a byte kind, and invoke()
 * switches on it to return a value, a service or a configuration object assembled from global
 * locators such as CoreServices, ConfigLocator, AnalyticsLocator and CrashServiceLocator. The
 * instance holds no state beyond that kind, so each invoke() builds afresh from whatever the
 * locators hold at that moment. Some kinds hand new instances of this class to the objects they
 * build, so the bid response capture gate, uploader and crash scan scheduler get suppliers that
 * read state when invoked rather than when built.
 */
package com.moloco.sdk.internal.services.encryption;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.appevents.iap.d0;
import com.facebook.internal.b0;
import com.google.android.gms.internal.measurement.h3;
import com.moloco.sdk.CaptureSettings;
import com.moloco.sdk.SdkConfig;
import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;
import com.moloco.sdk.internal.bidresponsecapture.BidResponseCaptureGate;
import com.moloco.sdk.internal.bidresponsecapture.BidResponseUploader;
import com.moloco.sdk.internal.bidresponsecapture.CaptureConfig;
import com.moloco.sdk.internal.bidsession.SessionLoader;
import com.moloco.sdk.internal.configs.RemoteConfig;
import com.moloco.sdk.internal.configs.RemoteConfigDefaults;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.error.api.ErrorApi;
import com.moloco.sdk.internal.error.crash.CrashReportConfig;
import com.moloco.sdk.internal.error.crash.CrashReportOutcomeRecorder;
import com.moloco.sdk.internal.error.crash.CrashReporter;
import com.moloco.sdk.internal.error.crash.data.CrashReportDataSource;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.network.CrashEndpoint;
import com.moloco.sdk.internal.error.crash.data.network.TaskDispatcher;
import com.moloco.sdk.internal.error.crash.delivery.AdPlayerFunctionAdapter;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler;
import com.moloco.sdk.internal.error.crash.delivery.CrashScanScheduler;
import com.moloco.sdk.internal.error.crash.filters.CrashReportFilter;
import com.moloco.sdk.internal.ilrd.IlrdTracker;
import com.moloco.sdk.internal.services.AnalyticsBridge;
import com.moloco.sdk.internal.services.AppStateTracker;
import com.moloco.sdk.internal.services.MetricsService;
import com.moloco.sdk.internal.services.NetworkMonitor;
import com.moloco.sdk.internal.services.SessionStore;
import com.moloco.sdk.internal.services.analytics.AnalyticsService;
import com.moloco.sdk.internal.services.config.ConfigService;
import com.moloco.sdk.internal.services.events.EventPipeline;
import com.moloco.sdk.internal.services.init.InitState;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.service_locator.AnalyticsLocator;
import com.moloco.sdk.service_locator.AppServiceLocator;
import com.moloco.sdk.service_locator.BidResponseCaptureLocator;
import com.moloco.sdk.service_locator.ConfigLocator;
import com.moloco.sdk.service_locator.CoreLocator;
import com.moloco.sdk.service_locator.CoreServices;
import com.moloco.sdk.service_locator.CrashServiceLocator;
import com.moloco.sdk.service_locator.EventLocator;
import com.moloco.sdk.service_locator.HttpClientProvider;
import com.moloco.sdk.service_locator.SessionLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.FileTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportFactory;

import io.ktor.client.HttpClient;

import javax.crypto.spec.IvParameterSpec;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.text.t;

/**
 * Implements Kotlin's Function0, so an instance can be passed anywhere a zero-argument supplier is
 * expected; the result type is Object, and callers must cast it to what their kind returns.
 */
public final class ServiceFactory implements Function0 {
    /**
     * Selects the branch of invoke(); values 0 to 28 have their own case, and every other byte,
     * negatives included, reaches the default branch that builds a CrashScanScheduler.
     */
    public final byte kind;

    public ServiceFactory(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        // No result is cached here, so invoking the same instance twice builds two separate
        // objects; any sharing has to come from the callers that keep the result.
        switch (this.kind) {
            case 0: {
                // Base64 flag 0 is Base64.DEFAULT; the decoded bytes are passed to t.I as they
                // come out.
                byte[] decode = Base64.decode(new byte[]{}, 0);
                return t.I(decode);
            }
            case 1:
                return t.I(new byte[]{});
            case 2:
                return t.I(new byte[]{});
            case 3: {
                byte[] decode2 = Base64.decode(new byte[]{}, 0);
                return t.I(decode2);
            }
            case 4: {
                // Unlike cases 0 and 3, this decodes from a String rather than a byte array and
                // returns a javax.crypto parameter spec instead of passing the bytes to t.I.
                byte[] decode3 = Base64.decode("", 0);
                return new IvParameterSpec(decode3);
            }
            case 5:
                return MolocoUnityPlugin.createScope();
            case 6:
                return MolocoUnityPlugin.createAdCreator();
            case 7:
                return Moloco.createScope();
            case 8:
                return Moloco.createAdFactory();
            case 9:
                return Moloco.createInitializer();
            case 10:
                return Moloco.createTokenProvider();
            case 11:
                // Cases 16, 27 and 28 take their context argument from the same d0.b(null) call
                // used here.
                return new MetricsService(d0.b(null), MetricsRecorderProvider.getRecorder());
            case 12:
                // The transport client and event sink come from plain getters, while the event
                // pipeline is read through EventLocator's getValue() and cast.
                return new AnalyticsService(HttpClientProvider.getTransportClient(), EventLocator.getEventSink(), (EventPipeline) EventLocator.eventPipeline.getValue());
            case 13:
                // Wraps the analytics service held by AnalyticsLocator together with the shared
                // service hub.
                return new AnalyticsBridge((AnalyticsService) AnalyticsLocator.analyticsService.getValue(), CoreServices.getServiceHub());
            case 14: {
                // ProcessLifecycleOwner supplies the lifecycle of the whole app process, not of a
                // single activity, so the tracker follows the app as a whole.
                Lifecycle lifecycle = ProcessLifecycleOwner.Companion.get().getLifecycle();
                return new AppStateTracker(lifecycle, (AnalyticsBridge) AnalyticsLocator.analyticsBridge.getValue());
            }
            case 15:
                return new ErrorReporter(ConfigLocator.getConfigService(), new com.bumptech.glide.util.pool.b_2(CoreServices.getServiceHub(), TransportFactory.getTransportQueue(), ErrorApi.INSTANCE));
            case 16:
                return new IlrdTracker(d0.b(null));
            case 17:
                return new SessionLoader((SessionStore) SessionLocator.sessionStore.getValue(), CoreServices.getServiceHub());
            case 18:
                // Kind 20 is handed over uninvoked, so the capture config is computed each time
                // the gate invokes it, from the SDK config present at that moment, not once here.
                return new BidResponseCaptureGate(new ServiceFactory((byte) 20));
            case 19:
                // Kind 21 lets the uploader fetch the upload context when it needs it; that
                // supplier yields null while initState holds no SDK config.
                return new BidResponseUploader(HttpClientProvider.getHttpClient(), (BidResponseCaptureGate) BidResponseCaptureLocator.bidResponseCaptureGate.getValue(), new ServiceFactory((byte) 21));
            case 20: {
                AppServiceLocator appServiceLocator = AppServiceLocator.INSTANCE;
                // sdkConfig may be null; that case leaves CaptureConfig.DEFAULT in place unless
                // the override is enabled.
                SdkConfig sdkConfig = ((InitState) AppServiceLocator.initState.getValue()).sdkConfig;
                CaptureConfig captureConfig = CaptureConfig.DEFAULT;
                CaptureConfig overrideConfig;
                // When m_2.i0 returns true for the override string, the override is just
                // CaptureConfig.DEFAULT; otherwise it is an enabled config with that string as
                // URL, sample rate 1.0 and the default limit.
                if (kotlin.text.m_2.i0("")) {
                    overrideConfig = captureConfig;
                } else {
                    overrideConfig = new CaptureConfig(true, "", 1.0d, captureConfig.limit);
                }
                // An enabled local override wins over the capture settings from the SDK config.
                if (overrideConfig.enabled) {
                    captureConfig = overrideConfig;
                } else if (sdkConfig != null && sdkConfig.hasCaptureSettings()) {
                    CaptureSettings captureSettings = sdkConfig.getCaptureSettings();
                    if (captureSettings != null) {
                        // A limit of 0 is treated as unset and becomes 10: settings with limit 0
                        // yield limit 10, while limit 5 stays 5. The enabled flag, URL and sample
                        // rate are taken as given.
                        captureConfig = new CaptureConfig(captureSettings.getEnabled(), captureSettings.getUrl(), captureSettings.getSampleRate(), captureSettings.getLimit() == 0 ? 10 : captureSettings.getLimit());
                    }
                }
                return captureConfig;
            }
            case 21: {
                AppServiceLocator appServiceLocator2 = AppServiceLocator.INSTANCE;
                SdkConfig sdkConfig = ((InitState) AppServiceLocator.initState.getValue()).sdkConfig;
                if (sdkConfig != null) {
                    // Returns null rather than throwing when no SDK config has been stored in
                    // initState.
                    return sdkConfig.getUploadContext();
                }
                return null;
            }
            case 22:
                return new ConfigService();
            case 23:
                return b0.b();
            case 24:
                return CoreLocator.getInfoProvider().getInfo().value;
            case 25:
                // The filter, the delivery object, the metrics recorder and
                // com.moloco.sdk.service_locator.ServiceFactory with kind 3, a separate class from
                // this one, are bundled into the single argument the reporter receives.
                return new CrashReporter(new com.bumptech.glide.util.pool.b_2(android.support.v4.media.b_2.t(new CrashReportFilter()), new com.bumptech.glide.util.pool.b_2(CoreServices.getServiceHub(), TransportFactory.getTransportQueue(), new com.moloco.sdk.service_locator.ServiceFactory((byte) 3)), MetricsRecorderProvider.getRecorder(), false, (byte) 29));
            case 26: {
                Object crashReportConfig;
                // Any Throwable from reading the remote config, errors included, is caught and
                // turned into a Result.Failure marker, so this case never throws for a config
                // read.
                try {
                    ConfigService configService = ConfigLocator.getConfigService();
                    crashReportConfig = ((RemoteConfig) configService.getConfig(RemoteConfig.class, RemoteConfigDefaults.DEFAULT)).crashReportConfig;
                } catch (Throwable throwable) {
                    crashReportConfig = new Result.Failure(throwable);
                }
                // Falls back to the default crash report config when the remote config can't be read.
                return (CrashReportConfig) (crashReportConfig instanceof Result.Failure ? CrashReportConfig.DEFAULT : crashReportConfig);
            }
            case 27: {
                Context context = d0.b(null);
                // Wraps the DAO of the crash report database for this context and uses the
                // locator's time provider, the same field the default branch passes to
                // CrashScanScheduler.
                return new CrashReportDataSource(new h3(CrashReportDb.Companion.getDatabase(context).dao()), CrashServiceLocator.timeProvider);
            }
            case 28:
                // Pairs a file transport for the d0.b(null) context with the data source held by
                // CrashServiceLocator instead of building a new one.
                return new CrashReportScheduler(new FileTransport(d0.b(null)), (CrashReportDataSource) CrashServiceLocator.crashReportDataSource.getValue());
            default: {
                CrashReportDataSource crashReportDataSource = (CrashReportDataSource) CrashServiceLocator.crashReportDataSource.getValue();
                HttpClient httpClient = HttpClientProvider.getHttpClient();
                // crashEndpoint may be null; the dispatcher then receives a null base URL instead
                // of this branch failing.
                CrashEndpoint crashEndpoint = (CrashEndpoint) CrashServiceLocator.crashEndpoint.getValue();
                // Kind 24 supplies the info value each time it is invoked. The last two
                // constructor arguments receive the name and JVM signature of
                // NetworkMonitor.isNetworkAvailable(), which returns a boolean, and of
                // CrashReportOutcomeRecorder.recordReportOutcome(DeliveryOutcome, String), each
                // with the object it is called on.
                return new CrashScanScheduler(crashReportDataSource, new TaskDispatcher(httpClient, crashEndpoint != null ? crashEndpoint.baseUrl : null), new ServiceFactory((byte) 24), new androidx.compose.ui.focus.f(0, (NetworkMonitor) CoreLocator.networkMonitor.getValue(), NetworkMonitor.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, (byte) 11), CrashServiceLocator.timeProvider, new AdPlayerFunctionAdapter(2, (CrashReportOutcomeRecorder) CrashServiceLocator.outcomeRecorder.getValue(), CrashReportOutcomeRecorder.class, "recordReportOutcome", "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V", 0, (byte) 1));
            }
        }
    }
}

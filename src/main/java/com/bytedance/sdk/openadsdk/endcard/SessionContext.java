/*
 * Bundles the session-wide dependencies that later page-flow steps read: host, provider router,
 * event sink, callbacks, listener, resolver, gate and three long timing values, all fixed at
 * construction. It also declares the callback interfaces (Provider, Listener, Callback2, Gate,
 * Resolver) that collaborators implement and that consumers reach through the getters. The only
 * logic here is the gate check, which treats a missing gate as open.
 */
package com.bytedance.sdk.openadsdk.endcard;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.material.PreflightReporter;
import com.bytedance.sdk.openadsdk.pageflow.ActionData;
import com.bytedance.sdk.openadsdk.pageflow.ActionRequest;
import com.bytedance.sdk.openadsdk.pageflow.AdHost;
import com.bytedance.sdk.openadsdk.pageflow.AdShowState;
import com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.pageflow.PlayableContext;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor;
import com.bytedance.sdk.openadsdk.pageflow.RenderEvent;
import com.bytedance.sdk.openadsdk.pageflow.TrackEventBatch;
import com.bytedance.sdk.openadsdk.playable.flow.BindingResolver;
import com.bytedance.sdk.openadsdk.playable.flow.EventParams;
import com.bytedance.sdk.openadsdk.playable.flow.PageContext;
import com.bytedance.sdk.openadsdk.playable.flow.PageMetrics;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink;
import com.bytedance.sdk.openadsdk.playable.flow.VisibilityPolicy;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playback.RewardPlayerProvider;
import com.bytedance.sdk.openadsdk.playback.event.CompletedEvent;
import com.bytedance.sdk.openadsdk.playback.event.LoadedEvent;

/**
 * 会话级依赖集合：承载 callbacks / sink / settings /
 * listener / mediaConfig / provider / resolver 等后续流程需要的业务依赖。
 */
public final class SessionContext {

    /**
     * All fields are final and set once in the constructor, so the references never change after
     * creation, though the objects they point to may.
     */
    private final AdHost context;
    private final ProviderRouter settings;
    private final Provider callback;
    private final EventSink sink;
    private final AdContainer runtime;
    private final PlayableEventSink.SessionState trackFactory;
    private final Callback2 callbacks;
    private final Listener listener;
    private final PageMetrics.MediaConfig mediaConfig;
    private final PreflightReporter tracker;
    private final PrerenderState options;
    private final Resolver resolver;
    private final EventParams.ViewFactory viewFactory;
    private final BindingResolver.BindingConfig slotConfig;
    private final TrackEventBatch metrics;
    private final RewardPlayerProvider reporter;
    private final VisibilityPolicy.Callback pageListener;
    private final Gate gate;
    private final long loadTimeout;
    private final long expireTime;
    private final long startTime;

    /**
     * Stores every argument as given, with no null checks, so any getter may return null. The
     * parameter order differs from the field order, so callers must match arguments by position
     * with care.
     */
    public SessionContext(AdHost context,
                          ProviderRouter settings,
                          EventSink sink,
                          PreflightReporter tracker,
                          PrerenderState options,
                          Gate gate,
                          TrackEventBatch metrics,
                          long loadTimeout,
                          long expireTime,
                          long startTime,
                          BindingResolver.BindingConfig slotConfig,
                          VisibilityPolicy.Callback pageListener,
                          Resolver resolver,
                          Listener listener,
                          EventParams.ViewFactory viewFactory,
                          RewardPlayerProvider reporter,
                          PageMetrics.MediaConfig mediaConfig,
                          Provider callback,
                          PlayableEventSink.SessionState trackFactory,
                          Callback2 callbacks,
                          AdContainer runtime) {
        this.context = context;
        this.settings = settings;
        this.sink = sink;
        this.tracker = tracker;
        this.options = options;
        this.gate = gate;
        this.metrics = metrics;
        this.loadTimeout = loadTimeout;
        this.expireTime = expireTime;
        this.startTime = startTime;
        this.slotConfig = slotConfig;
        this.pageListener = pageListener;
        this.resolver = resolver;
        this.listener = listener;
        this.viewFactory = viewFactory;
        this.reporter = reporter;
        this.mediaConfig = mediaConfig;
        this.callback = callback;
        this.trackFactory = trackFactory;
        this.callbacks = callbacks;
        this.runtime = runtime;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public ProviderRouter getSettings() {
        return settings;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public Callback2 getCallbacks() {
        return callbacks;
    }

    public AdHost getContext() {
        return context;
    }

    public RewardPlayerProvider getReporter() {
        return reporter;
    }

    public Gate getGate() {
        return gate;
    }

    /**
     * Returns true when no gate was supplied and otherwise asks the gate. A Gate that does not
     * override isEnabled also yields true, so only an explicit override can close it.
     */
    public boolean isGateOpen() {
        return gate == null || gate.isEnabled();
    }

    public Provider getCallback() {
        return callback;
    }

    public Listener getListener() {
        return listener;
    }

    public PageMetrics.MediaConfig getMediaConfig() {
        return mediaConfig;
    }

    public EventSink getSink() {
        return sink;
    }

    public AdContainer getRuntime() {
        return runtime;
    }

    public PrerenderState getOptions() {
        return options;
    }

    public TrackEventBatch getMetrics() {
        return metrics;
    }

    public EventParams.ViewFactory getViewFactory() {
        return viewFactory;
    }

    public Resolver getResolver() {
        return resolver;
    }

    public BindingResolver.BindingConfig getSlotConfig() {
        return slotConfig;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Supplies action requests for the session: a readiness flag, a primary request, a request
     * resolved from an ad show state, and a fallback page identity.
     */
    public interface Provider {

        boolean isReady();

        ActionRequest getPrimary();

        ActionRequest resolveRequest(AdShowState state);

        PageIdentity buildFallback();
    }

    /**
     * Receives session callbacks for load and completion results, metrics and timing figures,
     * visibility decisions, request failures, render events, action failures and player
     * descriptors. Each load, completion and metrics callback carries three long scores alongside
     * its event.
     */
    public interface Listener {

        void onLoaded(LoadedEvent loadedEvent, String resultPath, long mediaScore, long creativeScore, long displayScore);

        void onCompleted(CompletedEvent completedEvent, String resultPath, String failureReason, long mediaScore, long creativeScore, long displayScore);

        void onMetrics(String requestUrl, String errorMessage, long mediaScore, long creativeScore, long displayScore);

        void onTiming(String timingCode, long dataScore, long imageScore, long storageScore);

        void onVisibility(boolean shouldDrop, String shownUrl);

        void onRequestFailed(PageContext pageContext, int errorCode, String errorMessage);

        void onRender(RenderEvent renderEvent);

        void onAction(PageFailureEvent pageEvent);

        void onEvent(RenderDescriptor playerEvent);
    }

    /**
     * Lets the session query and steer the flow: mark it finished with an error flag, decide
     * whether to open, intercept or redirect for a given place, context or trigger, build a result
     * page identity, and report dismissal or failures with a retryable flag.
     */
    public interface Callback2 {

        void setFinished(boolean hasError);

        boolean shouldOpen(PlayableEventSink.ShowPlace showPlace);

        boolean shouldIntercept(PlayableContext playableContext);

        boolean shouldRedirect(PlayableEventSink.TriggerSource triggerSource);

        PageIdentity buildResult();

        void onDismiss();

        boolean hasError(int errorCode, String media);

        void onFailure(int errorCode, String errorMessage, boolean retryable);
    }

    /**
     * Carries a priority and is told of each state change together with a reason and the new
     * enabled flag.
     */
    public interface Gate {
        /**
         * Defaults to enabled, so implementations that only supply priority and state-change
         * handling never make isGateOpen return false.
         */
        default boolean isEnabled() {
            return true;
        }

        int getPriority();

        void onStateChanged(String reason, boolean isEnabled);
    }

    /**
     * Maps a page context to the action data used for its view.
     */
    public interface Resolver {

        ActionData resolveView(PageContext pageContext);
    }
}

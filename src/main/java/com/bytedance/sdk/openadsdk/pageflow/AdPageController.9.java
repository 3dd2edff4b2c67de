/*
 * Coordinates the ad pages of one session: it builds lookup tables of the session's materials by
 * URL, creates the page, countdown and visibility components, and routes their callbacks back into
 * itself. While one page is current, pages for following ad materials can be preloaded into
 * activePlayers, and their render results are tracked per page key in adStatusByKey. Countdown
 * ticks, click callbacks and page events are checked against the current page and this
 * controller's creation stamp before being turned into actions. The constructor must finish wiring
 * the scheduler, the countdown listeners and the event coordinator before registerHostEvents runs,
 * which is why that call comes last.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.b9;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.chain.bridge.BridgeHost;
import com.bytedance.sdk.openadsdk.chain.bridge.EventReporter;
import com.bytedance.sdk.openadsdk.chain.bridge.ReporterClient;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkEndcard;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.EventSink;
import com.bytedance.sdk.openadsdk.endcard.PageFactory;
import com.bytedance.sdk.openadsdk.chain.endcard.PageSpec;
import com.bytedance.sdk.openadsdk.endcard.ResultCallbacks;
import com.bytedance.sdk.openadsdk.chain.endcard.VisibilityChange;
import com.bytedance.sdk.openadsdk.material.DepthGuard;
import com.bytedance.sdk.openadsdk.material.PreflightReporter;
import com.bytedance.sdk.openadsdk.chain.pageflow.component.ComponentFactory;
import com.bytedance.sdk.openadsdk.playable.flow.CountdownState;
import com.bytedance.sdk.openadsdk.chain.pageflow.component.DataProvider;
import com.bytedance.sdk.openadsdk.chain.pageflow.component.DefaultComponentFactory;
import com.bytedance.sdk.openadsdk.chain.pageflow.component.ExpressBridge;
import com.bytedance.sdk.openadsdk.playable.flow.PageContext;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.playback.AdEventListener;
import com.bytedance.sdk.openadsdk.flow.prerender.ClickHandler;
import com.bytedance.sdk.openadsdk.chain.playback.ClickSource;
import com.bytedance.sdk.openadsdk.chain.playback.GestureHandler;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.pageflow.SingleAdTypes;
import com.bytedance.sdk.openadsdk.playback.ZoneState;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.view.render.RenderListener;
import com.bytedance.sdk.openadsdk.utils.CountdownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stamps itself with createTimeNs at construction, so a render record carrying
 * another controller's session stamp never counts as current here.
 */
public final class AdPageController implements ReporterClient, ClickHandler, EventCoordinator.Listener {
    private DynamicLinkPage backupRenderer;
    private Handler handler;
    private String pageKey;
    private long startTimeMs;
    private boolean deferredRunPending;
    private DynamicLinkConfig lastPolicy;
    private ExpressBridge expressListener;
    /**
     * Set only while dispatchVisibility runs, so a visibility change raised from inside onShown or
     * onHidden is ignored instead of recursing into the same page.
     */
    private boolean isSwitchingPage;                              // re-entry guard
    private CountdownTimer countdownTimer;
    private PageModel endcardView;
    private String aggEndcardId;
    private String currentPageKey;
    private boolean rewardGranted;
    private boolean lastVisible;
    private DynamicLinkPage primaryRenderer;                    // current page
    private DynamicLinkPage preloadedRenderer;
    private final ZoneState sessionState = new ZoneState();
    /**
     * Keyed by material URL; a key present here that differs from the page state URL marks a
     * preloaded peer page, and render status is recorded only for keys found here.
     */
    private final Map<String, DynamicLinkPage> activePlayers = new HashMap<>();
    private final Set<String> allowedEndcards = new HashSet<>();
    /**
     * Stores 2 after render_finish and 3 after a render error, which pickRenderId turns into
     * "success" and "failed".
     */
    private final Map<String, Integer> adStatusByKey = new HashMap<>();
    /**
     * Per-page values compared exactly against a PageContext in isCurrentRenderRecord; with no
     * entry for a key, no record for that key can match.
     */
    private final Map<String, Long> primaryDurations = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    private final List<EventDispatcher.Subscription> eventQueue = new ArrayList<>();
    private final List<TrackEvent> pendingEvents = new ArrayList<>();
    private long createTimeNs = SystemClock.elapsedRealtimeNanos();
    private final AdContainer adSession;
    private final PrerenderState pageState;
    private final EventDispatcher adLoader;
    private final PreflightReporter eventSink;
    private final AdHost contextFactory;
    private final PlayableEventReporter eventDispatcher;
    private final ProviderRouter adRegistry;
    private final AdEventListener adEventSink;
    private final SingleAdTypes adEventListener;
    private final ProgressTracker bannerController;
    private TrackEventBatch adHolder;
    private final GestureHandler gestureInterceptor;
    private final Map<String, Integer> indexByAd;
    private final WaterfallScheduler handlerFactory;
    private final Map<String, MaterialRequest> adsByKey;
    private final EventReporter autoNextController;
    private final DisplayMode displayMode;
    private final ComponentFactory componentFactory;
    private final PageFactory pageAdFactory;
    private final CountdownState conditionChecker;
    private final DataProvider dataProvider;
    private final PlayableEventSink endcardController;
    private final PageVisibilityTracker dialogManager;
    private final DepthGuard eventGate;
    private final BridgeHost adEventSender;
    private final EventCoordinator eventCoordinator;

    /**
     * Clicks whose key and stamps fail matchesCurrentPage are dropped. VAST_OR_CLICK_TRACKER
     * becomes a "video_click" event sent straight to adEventSink, and nothing is sent when the
     * registry gave no listener. MEDIA_CALLBACK and WEB_DOWNLOAD become "legacy_click_callback"
     * and go through dispatchAction. Any other kind builds the event but sends nothing.
     */
    private void handleClickCallback(ClickSource.Kind kind, String source, String pageKey, long sessionStamp,
                                     long renderStamp, long eventStamp) {
        if (matchesCurrentPage(pageKey, sessionStamp, renderStamp, eventStamp)) {
            ClickSource.Kind videoKind = ClickSource.Kind.VAST_OR_CLICK_TRACKER;
            TrackEvent event = buildClickEvent(kind == videoKind ? "video_click" : "legacy_click_callback", pageKey,
                    sessionStamp, renderStamp, eventStamp, source);
            if (kind == videoKind) {
                ActionData action = new ActionData();
                action.setName("ad_click");
                action.setPayload(toPayload(event));
                AdEventListener listener = this.adEventSink;
                if (listener != null) {
                    listener.onAction(action);
                }
            } else if (kind == ClickSource.Kind.MEDIA_CALLBACK || kind == ClickSource.Kind.WEB_DOWNLOAD) {
                ActionData action = new ActionData();
                action.setName("ad_click");
                action.setPayload(toPayload(event));
                dispatchAction(action);
            }
        }
    }

    /**
     * Builds a "page" category event whose params hold only the source, with the three stamps
     * passed through unchanged.
     */
    private TrackEvent buildClickEvent(String name, String pageKey, long sessionStamp, long renderStamp,
                                       long eventStamp, String source) {
        return TrackEvent.create("page", name, pageKey, b9.o("source", source), sessionStamp, renderStamp,
                eventStamp);
    }

    /**
     * Accepts a context only if it is non-null, has a non-zero primary duration, carries this
     * controller's createTimeNs, names the page state URL, and both stored durations for that key
     * match exactly. For example, key K with primary 1500 and duration 3000 matches only when
     * primaryDurations[K] is 1500 and durations[K] is 3000. A zero primary duration is always
     * rejected.
     */
    private boolean isCurrentRenderRecord(PageContext pageContext) {
        if (pageContext != null && pageContext.getPrimaryDuration() != 0L
                && pageContext.getSessionNanos() == this.createTimeNs) {
            Long primary = this.primaryDurations.get(pageContext.getPageKey());
            Long duration = this.durations.get(pageContext.getPageKey());
            if (pageContext.getPageKey() != null && pageContext.getPageKey().equals(this.pageState.getUrl())
                    && primary != null && primary.longValue() == pageContext.getPrimaryDuration()
                    && duration != null && duration.longValue() == pageContext.getDuration()) {
                return true;
            }
        }
        return false;
    }

    // Preloads the next ad page while the current one is showing.
    private void switchMaterial(MaterialRequest current, MaterialRequest next) {
        // Preloads only when next has a URL and template type "ad", current is the page now shown,
        // next is preloadable, and no page exists yet for next's URL, so a URL is never preloaded
        // twice.
        if (next != null && next.getUrl() != null && "ad".equals(next.getTemplateType()) && current != null
                && TextUtils.equals(this.pageState.getUrl(), current.getUrl()) && next.isPreloadable()
                && !this.activePlayers.containsKey(next.getUrl())) {
            fillAdData(next);
            PageSpec spec = buildPageSpec(next.getUrl());
            DynamicLinkPage page = this.pageAdFactory.create(next, spec);
            // Only DynamicLinkEndcard pages are kept; a page of any other type is destroyed at
            // once and nothing is registered.
            if (!(page instanceof DynamicLinkEndcard)) {
                if (page != null) {
                    page.destroy();
                    return;
                }
            } else {
                page.bind(spec, null);
                DynamicLinkEndcard endcard = (DynamicLinkEndcard) page;
                // The key is claimed before load so that page lookups during loading can find it.
                // If load returns false, the entry is removed only while it still maps to this
                // endcard, which leaves any other instance stored under the same URL in place.
                this.activePlayers.put(next.getUrl(), endcard);
                if (!endcard.load(new ResultCallbacks.LoadCallback() {
                    @Override
                    public void onResult(boolean success, int code, String message) {
                        AdPageController.pageRegistry(AdPageController.this).get(next.getUrl());
                    }
                })) {
                    if (this.activePlayers.get(next.getUrl()) == endcard) {
                        this.activePlayers.remove(next.getUrl());
                    }
                    endcard.destroy();
                    return;
                }
                // Runs only after load accepted the request.
                onPagePreloaded(next);
            }
        }
    }

    /**
     * Maps the status codes stored in adStatusByKey to names; any other value, including 0, gives
     * "none".
     */
    private String pickRenderId(int flags) {
        return flags == 1 ? "rendering" : flags == 2 ? "success" : flags == 3 ? "failed" : "none";
    }

    /**
     * Does nothing while a switch is already running or when there is no primary page. On show,
     * the batch start is marked with the page key and wall-clock time before onShown. If onShown
     * throws, the same key and timestamp are rolled back and the error is rethrown, so the batch
     * never keeps a start for a page that did not appear.
     */
    private void dispatchVisibility(VisibilityChange change, boolean visible) {
        if (!this.isSwitchingPage) {
            DynamicLinkPage page = this.primaryRenderer;
            if (page != null) {
                this.isSwitchingPage = true;
                try {
                    if (visible) {
                        String key = page.getPageKey();
                        long now = System.currentTimeMillis();
                        TrackEventBatch batch = this.adHolder;
                        boolean marked = batch != null && batch.markStart(key, now);
                        try {
                            page.onShown(change);
                        } catch (Throwable t) {
                            // undo the mark when the page could not be shown
                            if (marked) {
                                this.adHolder.rollback(key, now);
                            }
                            throw t;
                        }
                        // The visible-page report is sent only for page keys listed in
                        // allowedEndcards.
                        if (this.allowedEndcards.contains(key)) {
                            reportEvent(materialForPage(key), "render_finished_page_visible");
                        }
                        // Returning inside the try still runs the finally block, so the guard is
                        // cleared on both the shown and the hidden path.
                        return;
                    }
                    page.onHidden(change);
                } finally {
                    this.isSwitchingPage = false;
                }
            }
        }
    }

    /**
     * Any non-null message from validateRender counts as a failure. Both the material result and
     * the page-state result are always reported, in that order. On failure the material URL is
     * null when ad is null.
     */
    private void reportRenderResult(MaterialRequest ad, RenderRequest request, int index) {
        String error = validateRender(ad, request, index);
        EventReporter reporter = this.autoNextController;
        if (error != null) {
            reporter.reportMaterial(ad == null ? null : ad.getUrl(), false);
            this.autoNextController.reportState(this.pageState, false);
            return;
        }
        reporter.reportMaterial(ad.getUrl(), true);
        this.autoNextController.reportState(this.pageState, true);
    }

    /**
     * Falls back to "dynamic_link_report" when the payload or its extra is null, or when extra has
     * no "value" key.
     */
    private String getReportValue(RawPayload payload) {
        return payload != null && payload.getExtra() != null
                ? payload.getExtra().optString("value", "dynamic_link_report")
                : "dynamic_link_report";
    }

    /**
     * Uses LinkedHashMap so indexes follow the order in which materials first appear in the
     * session.
     */
    private Map<String, Integer> buildIndexMap(AdContainer container) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        appendIndexes(map, container == null ? null : container.getMaterials());
        return map;
    }

    /**
     * Skips null entries, null URLs and repeated URLs; each new URL gets the current map size, so
     * indexes stay dense. For example, URLs [A, null, B, A, C] give A=0, B=1, C=2.
     */
    private void appendIndexes(Map<String, Integer> map, List<MaterialRequest> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MaterialRequest ad = list.get(i);
                if (ad != null && ad.getUrl() != null && !map.containsKey(ad.getUrl())) {
                    map.put(ad.getUrl(), map.size());
                }
            }
        }
    }

    public AdPageController(AdContainer adSession, PreflightReporter eventSink, AdHost contextFactory,
                            ProviderRouter adRegistry, BridgeHost adEventSender, TrackEventBatch adHolder,
                            PrerenderState pageState, ComponentFactory componentFactory,
                            DisplayMode displayMode) {
        this.adSession = adSession;
        // A null page state is replaced, so this.pageState is never null after construction.
        if (pageState == null) {
            pageState = new PrerenderState();
        }
        this.pageState = pageState;
        // Runs before most final fields are assigned, so any of those fields it reads would still
        // be null.
        loadRenderConfig();
        this.adLoader = new EventDispatcher(adSession);
        this.eventSink = eventSink;
        this.contextFactory = contextFactory;
        this.eventDispatcher = new PlayableEventReporter(contextFactory);
        this.adRegistry = adRegistry;
        // With a null registry, adEventSink, adEventListener and gestureInterceptor all stay null,
        // and callers must check for that.
        this.adEventSink = adRegistry == null ? null : adRegistry.getEventListener();
        this.adEventListener = adRegistry == null ? null : adRegistry.getSingleAdTypes();
        // Start and stop both go to handleProgressEvent and differ only in the boolean passed.
        this.bannerController = new ProgressTracker(contextFactory, new ProgressTracker.Listener() {
            @Override
            public void onStop(ProgressTracker.Event event) {
                AdPageController.handleProgressEvent(AdPageController.this, event, false);
            }

            @Override
            public void onStart(ProgressTracker.Event event) {
                AdPageController.handleProgressEvent(AdPageController.this, event, true);
            }
        });
        this.adHolder = adHolder;
        this.gestureInterceptor = adRegistry == null ? null : adRegistry.getGestureHandler();
        // Built from the session materials before the scheduler that asks for each ad's priority
        // is created.
        this.indexByAd = buildIndexMap(adSession);
        this.handlerFactory = new WaterfallScheduler(adSession, new WaterfallScheduler.WaterfallCallback() {
            @Override
            public void onChained(MaterialRequest next, MaterialRequest current) {
                AdPageController.this.switchMaterial(next, current);
            }

            @Override
            public void onKeyRemoved(String key) {
                AdPageController.forwardEndEvent(AdPageController.this, key);
            }

            @Override
            public void onAdReleased(MaterialRequest ad) {
                AdPageController.releaseAd(AdPageController.this, ad);
            }

            @Override
            public boolean canChain(MaterialRequest next, MaterialRequest current) {
                // Chaining is allowed only while the JS bridge is active, the page is visible, and
                // next's URL equals the current ad context URL.
                return AdPageController.getJsBridge(AdPageController.this).isActive()
                        && AdPageController.getJsBridge(AdPageController.this).isPageVisible() && next != null
                        && TextUtils.equals(AdPageController.getAdContext(AdPageController.this).getUrl(),
                                next.getUrl());
            }

            @Override
            public void onAdLoad(MaterialRequest ad) {
                AdPageController.notifyMaterialChanged(AdPageController.this, ad);
            }

            @Override
            public int getPriority(MaterialRequest ad) {
                return AdPageController.getAdOrder(AdPageController.this, ad);
            }
        });
        // Built from the same material list as indexByAd; a null session gives an empty source.
        this.adsByKey = indexAdsByName(adSession == null ? null : adSession.getMaterials());
        this.autoNextController = new EventReporter();
        // The reporter is active only when a reward config exists.
        this.autoNextController.setActive(getRewardConfig() != null);
        AdModel adData;
        if (adSession == null) {
            adData = null;
        } else {
            adData = adSession.getAdModel();
        }
        // The cached config may be null; in that case the display mode and the skip config below
        // fall back to defaults.
        PlayablePageConfig config = WeakAdCache.find(adData);
        // An explicit displayMode argument wins; otherwise the cached config's mode is used, and
        // LEGACY is used when there is no cached config.
        if (displayMode == null) {
            if (config == null) {
                displayMode = DisplayMode.LEGACY;
            } else {
                displayMode = config.getMode();
            }
        }
        this.displayMode = displayMode;
        SkipProgressConfig skip;
        if (config == null) {
            skip = SkipProgressConfig.defaultInstance();
        } else {
            skip = config.getSkipConfig();
        }
        // The default factory receives the resolved display mode and skip config, so both must be
        // settled before this point.
        if (componentFactory == null) {
            componentFactory = new DefaultComponentFactory().create(adSession, pageState, displayMode, skip);
        }
        this.componentFactory = componentFactory;
        // The page factory is told whether the components run in single-ad mode, which the tick
        // listener below also checks.
        this.pageAdFactory = new PageFactory(adSession, componentFactory.getRegistry(),
                componentFactory instanceof SingleAdCoordinator);
        this.conditionChecker = componentFactory.getCountdown();
        this.dataProvider = componentFactory.getDataProvider();
        this.endcardController = componentFactory.getEventSink();
        // Events from the visibility tracker pass through transformEvent before dispatchEvent.
        this.dialogManager = new PageVisibilityTracker(pageState, new EventSink() {
            @Override
            public void dispatch(TrackEvent event) {
                AdPageController controller = AdPageController.this;
                controller.dispatchEvent(AdPageController.transformEvent(controller, event));
            }
        });
        this.eventGate = new DepthGuard();
        this.adEventSender = adEventSender;
        // The render listener is registered only when a sender exists: a render error blocks
        // everything, and a ready fullscreen view flushes the stay tracking.
        if (adEventSender != null) {
            adEventSender.register(new RenderListener() {
                @Override
                public void onRenderError(int err, String msg) {
                    AdPageController.blockAll(AdPageController.this);
                }

                @Override
                public void onRenderReady(View fullscreenView) {
                    AdPageController.flushFullscreenStay(AdPageController.this);
                }
            });
        }
        // Countdown listeners are added in a fixed order: reporter forwarder, tick handler, key
        // listener, data-event listener, then the express bridge.
        this.conditionChecker.addListener(new ReporterForwarder(this, this.autoNextController));
        this.conditionChecker.addListener(new CountdownState.Listener() {
            @Override
            public void onCountdownTick(RenderDescriptor descriptor) {
                if (descriptor != null) {
                    MaterialRequest ad = AdPageController.findAdByTag(AdPageController.this, descriptor.getTag());
                    boolean singleAd = AdPageController.getComponents(AdPageController.this)
                            instanceof SingleAdCoordinator;
                    // Ticks from other timers always go on. A landing-page timer in single-ad mode
                    // goes on only when its page is blocked or the elapsed time has reached the
                    // threshold. For example, with threshold 5000 and elapsed 3000 on an unblocked
                    // page the tick is skipped, while elapsed 5000 builds a finished context.
                    boolean landingPageTimer = singleAd
                            && descriptor.getKind() == RenderDescriptor.Kind.LANDING_PAGE_TIMER;
                    boolean blocked = landingPageTimer && AdPageController.isPageBlocked(AdPageController.this, ad);
                    boolean finished = landingPageTimer && descriptor.getElapsed() >= descriptor.getThreshold();
                    if (!landingPageTimer || blocked || finished) {
                        AdPageController controller = AdPageController.this;
                        PageContext context;
                        if (finished) {
                            // The elapsed value is capped at Integer.MAX_VALUE before the int
                            // cast, so 3,000,000,000 becomes 2147483647 instead of wrapping
                            // negative. The unfinished case passes explicit zeros instead.
                            context = PageContext.of(descriptor, AdPageController.getAdIndex(controller),
                                    (int) Math.min(descriptor.getElapsed(), 2147483647L));
                        } else {
                            context = PageContext.of(descriptor, 0, 0, AdPageController.getAdIndex(controller),
                                    (int) Math.min(descriptor.getElapsed(), 2147483647L));
                        }
                        // An action is dispatched only for a record that matches the current
                        // render of this controller.
                        if (AdPageController.this.isCurrentRenderRecord(context)) {
                            ActionData action = AdPageController.actionBuilderOf(AdPageController.this)
                                    .buildAction(context);
                            AdPageController.dispatchAdAction(AdPageController.this, ad, action);
                        }
                    }
                }
            }
        });
        this.conditionChecker.addListener(new PageSignals.KeyListener() {
            @Override
            public void onKeyChanged(String newKey) {
                AdPageController.dispatchPage(AdPageController.this, newKey);
            }
        });
        this.conditionChecker.addListener(new PageSignals.EventListener() {
            @Override
            public void onDataEvent(String event, String adTag, Map<String, Object> params) {
                AdPageController.notifyPlayerEvent(AdPageController.this, event, adTag, params);
            }
        });
        this.conditionChecker.addListener(getExpressBridge());
        this.dataProvider.setSource(adSession == null ? null : adSession.getAdModel());
        // Applies only in SEGMENTED mode with a skippable config and an ad model. The product is
        // computed in long before dividing, so a large skip total cannot overflow int. For
        // example, a total of 30 at 50 percent gives 15.
        if (displayMode == DisplayMode.SEGMENTED && skip.isSkippable() && adData != null) {
            int percent = RewardVerifyManager.getSkipPercent(adData);
            // initial countdown is the given percent of the total skip budget
            this.conditionChecker.setInitialCount((int) ((long) skip.sumAllSkips() * percent / 100L));
        }
        // The reporter is bound to the sender before its flag listener is attached.
        this.autoNextController.bind(adEventSender, this);
        this.autoNextController.setListener(new EventReporter.Listener() {
            @Override
            public void onFlagChanged(String field, boolean oldVal, boolean newVal) {
                AdPageController.handleReportFlag(AdPageController.this, field, oldVal, newVal);
            }
        });
        // A null session gives a material list built from a null group.
        MaterialList material = new MaterialList(adSession != null ? adSession.getGroup() : null);
        this.eventCoordinator = new EventCoordinator(material, this, eventSink);
        registerHostEvents();
    }

    /**
     * True only for "page" events from a preloaded peer page, meaning its key is in activePlayers
     * but is not the current URL, whose name is a notify_change variant and whose params name is
     * landingpage_page_started, render_finish or loading_hidden. Events from the current page or
     * from unknown keys return false.
     */
    private boolean isPeerPageNotify(TrackEvent event) {
        if (event != null && this.pageState != null && "page".equals(event.getCategory())) {
            String key = event.getPageKey();
            if (key != null && !key.equals(this.pageState.getUrl()) && this.activePlayers.containsKey(key)) {
                String name = event.getName();
                if (!"page.notify_change".equals(name) && !"notify_change".equals(name)
                        && !"page.notify_change".equals(name)) {
                    return false;
                }
                Map<String, Object> params = event.getParams();
                String notifyName = null;
                if (params != null) {
                    notifyName = JsonValues.getString(params, "name", null);
                }
                return "landingpage_page_started".equals(notifyName) || "render_finish".equals(notifyName)
                        || "loading_hidden".equals(notifyName);
            }
        }
        return false;
    }

    /**
     * The display state combines the tracker's page visibility with the current config's mute
     * flag, and a missing config counts as not muted. lastVisible is updated only while a
     * countdown timer exists. A true result leads to pauseCountdown and a false result to
     * cancelTimer.
     */
    private void updateDisplayState() {
        PlaybackConfig config = this.conditionChecker.getCurrentConfig();
        boolean muted = config != null && config.isMuted();
        boolean visible = ConditionUtils.check(this.dialogManager.isPageVisible(), muted);
        if (this.countdownTimer != null && visible != this.lastVisible) {
            this.lastVisible = visible;
            this.dialogManager.isPageVisible();
        }
        if (visible) {
            this.pauseCountdown();
            return;
        }
        this.cancelTimer();
    }

    /**
     * Drops the stored policy and end-card model together so neither outlives the other.
     */
    private void clearPageModels() {
        this.lastPolicy = null;
        this.endcardView = null;
    }

    /**
     * Gives "url(templateType)", for example "x(ad)", or the text "null" for a missing ad.
     */
    private String describeAd(MaterialRequest ad) {
        return ad == null ? "null" : ad.getUrl() + "(" + ad.getTemplateType() + ")";
    }

    /**
     * True only when an ad model exists, the SDK context exists, and the switch value for the ad
     * id as a string equals 1; any other value disables switching.
     */
    private boolean isAdSwitchEnabled() {
        AdContainer session = this.adSession;
        AdModel adData;
        if (session == null) {
            adData = null;
        } else {
            adData = session.getAdModel();
        }
        return adData != null && SdkContext.getInstance() != null
                && SdkContext.getInstance().getSwitchValue(String.valueOf(adData.getAdId())) == 1;
    }

    /**
     * Acts at most once while deferredRunPending stays set, and not after the page state has
     * finished. It suspends a primary end card and returns an action that, once the playable is
     * ready, clears the projection flag and requests a close. In every other case it returns an
     * action built from null.
     */
    private RunOnceAction createDeferredResult(String targetAdKey) {
        if (!this.pageState.isFinished() && !this.deferredRunPending) {
            DynamicLinkPage page = this.primaryRenderer;
            if (page instanceof DynamicLinkEndcard) {
                ((DynamicLinkEndcard) page).suspend();
            }
            this.deferredRunPending = true;
            return RunOnceAction.of(new Runnable() {
                @Override
                public void run() {
                    if (!AdPageController.isPlayableReady(AdPageController.this)) {
                        return;
                    }
                    AdPageController.setProjectionFlag(AdPageController.this, false);
                    AdPageController.this.onCloseRequested((RawPayload) null, (TrackEvent) null);
                }
            });
        }
        return RunOnceAction.of(null);
    }

    /**
     * Records status only for keys held in activePlayers. render_finish stores 2 and a render
     * error stores 3; any other name leaves the stored status as it was, and a later render_finish
     * overwrites an earlier 3.
     */
    private void recordRenderResult(TrackEvent event) {
        if (event != null && event.getPageKey() != null && this.activePlayers.containsKey(event.getPageKey())) {
            String name = JsonValues.getString(event.getParams(), "name", null);
            if ("render_finish".equals(name)) {
                this.adStatusByKey.put(event.getPageKey(), Integer.valueOf(2));
                return;
            }
            if (this.isRenderError(name)) {
                this.adStatusByKey.put(event.getPageKey(), Integer.valueOf(3));
            }
        }
    }

    /**
     * Only the reasons play_error, play_timeout and start_timeout count; a missing reason or
     * missing params gives false.
     */
    private boolean isPlayErrorEvent(TrackEvent event) {
        if (event != null && event.getParams() != null) {
            boolean isError;

            String reason = JsonValues.getString(event.getParams(), "reason", null);
            if (!"play_error".equals(reason) && !"play_timeout".equals(reason) && !"start_timeout".equals(reason)) {
                isError = false;
            } else {
                isError = true;
            }
            return isError;
        } else {
            return false;
        }
    }

    /**
     * Looks up the info for the primary page's key, passing null when there is no primary page.
     */
    private PageInfo getCurrentSourceInfo() {
        DynamicLinkPage page = this.primaryRenderer;
        return findPageInfo(page == null ? null : page.getPageKey());
    }
}

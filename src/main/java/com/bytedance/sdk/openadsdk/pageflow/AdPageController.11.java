/*
 * Coordinates the pages (endcards, playables, landing pages) shown for one ad session. It creates
 * one renderer per material URL and caches it. It builds the SessionContext each renderer
 * receives, routes page events back through an EventSink, and filters those events by session
 * stamp, sequence and resume time. It also commits the switch from a previous renderer to the
 * active one. Material lookups feed page creation in handleMaterial, which goes through
 * createPageState. The transition flags set along the way are cleared only by
 * resetTransitionState, once switchPage has committed.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.AdSegment;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.adsource.RawPayload;
import com.bytedance.sdk.openadsdk.adflow.display.BannerController;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkPage;
import com.bytedance.sdk.openadsdk.endcard.EndcardController;
import com.bytedance.sdk.openadsdk.endcard.EndcardViewRenderer;
import com.bytedance.sdk.openadsdk.endcard.EventSink;
import com.bytedance.sdk.openadsdk.endcard.PageCommand;
import com.bytedance.sdk.openadsdk.endcard.PageFactory;
import com.bytedance.sdk.openadsdk.endcard.PageStage;
import com.bytedance.sdk.openadsdk.endcard.PlayablePage;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.adflow.event.PageEventHandler;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.CallbackRegistry;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.ExpressListener;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableEventSink;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableSnapshot;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.ReporterHub;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.SegmentedReporterHub;
import com.bytedance.sdk.openadsdk.playable.flow.SingleAdCoordinator;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.ViewRequest;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.metrics.MetricsSnapshot;
import com.bytedance.sdk.openadsdk.adflow.pageflow.state.playable.PlayableResolution;
import com.bytedance.sdk.openadsdk.adflow.playback.GestureInterceptor;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;
import com.bytedance.sdk.openadsdk.playback.RewardPlayerProvider;
import com.bytedance.sdk.openadsdk.playback.RewardTypes;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.report.ReportCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdPageController implements PageEventHandler, RewardTypes, PageFlowCallbacks.Listener {
  private boolean awaitingReady;
  private boolean deferring;
  private int displayMode;
  private String pendingBackupPageKey;
  private DynamicLinkPage primaryRenderer;
  private Handler handler;
  private String activePageKey;
  private long delayMillis;
  private boolean delayArmed;
  private long startTimeMs;
  private boolean endcardPending;
  private String lastEndcardId;
  private boolean adIndex;
  private Runnable delayedTask;
  private PageModel endcardView;
  private ExpressListener expressListener;
  private String pendingPageId;
  private TrackEvent deferredEvent;
  private boolean legacyShowDispatched;
  private boolean interrupted;
  private long lastPageSequence;
  private long resumeStartMs;
  private boolean pendingExit;
  private String currentPageId;
  private String endcardMaterialId;
  private boolean fullyRendered;
  private boolean rewardGranted;
  private EndcardPolicy currentMaterial;
  private DynamicLinkPage activeRenderer;
  private boolean isResumed;
  private DynamicLinkPage backupRenderer;
  /**
   * Renderers keyed by material URL; handleMaterial adds an entry only when the URL has none, and
   * removeStalePages picks keys from here to pass to handlerFactory.remove.
   */
  private final Map<String, DynamicLinkPage> activePlayers = new HashMap<>();
  private final Set<String> allowedEndcards = new HashSet<>();
  private final Map<String, Integer> adStatusByKey = new HashMap<>();
  /**
   * Per page key, the sequence and resumeStartMs handed out by createPageState; isCurrentPageEvent
   * rejects page events that do not match both.
   */
  private final Map<String, Long> pageSequences = new HashMap<>();
  private final Map<String, Long> pageResumeTimes = new HashMap<>();
  private final List<TrackEvent> pendingEvents = new ArrayList<>();
  /**
   * -1 in these two fields means no transition is in progress; resetTransitionState restores both.
   */
  private int currentIndex = -1;
  private int lastStatus = -1;
  /**
   * Session stamp given to every page identity; isCurrentPageEvent drops page events carrying any
   * other timestamp.
   */
  private long createTimeNs = SystemClock.elapsedRealtimeNanos();
  private final AdContainer adSession;
  private final PrerenderState pageState;
  private final BannerController bannerController;
  private final AdHost contextFactory;
  private final ProviderRouter adRegistry;
  private final PageVisibilityTracker dialogManager;
  private TrackEventBatch adHolder;
  private final GestureInterceptor gestureInterceptor;
  private final Map<String, Integer> indexByAd;
  private final HandlerFactory handlerFactory;
  private final IntegrationFlow integrationFlow;
  private final ReporterHub adEventReporter;
  private final PageFactory pageAdFactory;
  private final SingleAdCoordinator coordinator;
  private final CallbackRegistry dataProvider;
  private final PlayableEventSink endcardController;
  private final PreflightReporter preflightReporter;

  /**
   * Stores the event as the deferred legacy show callback only when no legacy show was dispatched,
   * the event matches the current request, and its material has a valid page at its binding index.
   * If rendering is already complete it is flushed at once; otherwise it stays in deferredEvent.
   */
  private void bindEvent(TrackEvent event) {
    MaterialRequest material = findAdByKey(event == null ? null : event.getEventName());
    if (!legacyShowDispatched && isCurrentRequest(event) && isValidPage(material, getMaterialBindingIndex(material))) {
      deferring = true;
      this.deferredEvent = event;
      if (fullyRendered) {
        flushDeferredEvent("legacy_show_callback_after_gate");
      }
    }
  }

  /**
   * Called by switchPage after a transition is committed and before the old page receives EXIT.
   * The renderer fields are left alone here.
   */
  private void resetTransitionState() {
    currentMaterial = null;
    rewardGranted = false;
    currentIndex = -1;
    lastStatus = -1;
    activePageKey = null;
    backupRenderer = null;
    expressListener = null;
    endcardMaterialId = null;
    interrupted = false;
    awaitingReady = false;
    adIndex = false;
  }

  private PageIdentity currentAdStatus() {
    return getCurrentSourceInfo();
  }

  /**
   * True only when both the session and its ad data exist and the ad data reports itself valid.
   */
  private boolean isRewardReady() {
    AdModel adModel = adSession == null ? null : adSession.getAdData();
    return adModel != null && adModel.isValid();
  }

  // Removes every cached page except the given one; agg endcards are kept unless the given page is one.
  private void removeStalePages(MaterialRequest material) {
    if (material != null && !activePlayers.isEmpty()) {
      String url = material.getUrl();
      boolean isAggEndcard = "agg_endcard".equals(material.getTemplateType());
      // Keys are collected first, so the loop over activePlayers finishes before any removal call
      // runs.
      List<String> staleKeys = new ArrayList<>();

      for (Map.Entry<String, DynamicLinkPage> entry : activePlayers.entrySet()) {
        String key = entry.getKey();
        if (url == null || !url.equals(key)) {
          DynamicLinkPage page = entry.getValue();
          // Example: the given page is a plain endcard at "a". A cached agg_endcard at "b" is
          // kept, while a plain page at "c" or a null entry is removed. If the given page is
          // itself an agg_endcard, every other key is removed.
          if (isAggEndcard || page == null || !"agg_endcard".equals(page.getPageType())) {
            staleKeys.add(key);
          }
        }
      }

      for (int i = 0; i < staleKeys.size(); ++i) {
        String key = staleKeys.get(i);
        handlerFactory.remove(key);
      }
    }
  }

  /**
   * Picks a report type and a stay time, then hands both to scheduleReport. This runs only with a
   * SegmentedReporterHub, when the material's URL is the active page and the page state is not
   * finished.
   */
  private void reportEndcardTiming(MaterialRequest material) {
    if (adEventReporter instanceof SegmentedReporterHub && material != null
            && TextUtils.equals(material.getUrl(), pageState.getActivePageId()) && !pageState.isFinished()) {
      String templateType = material.getTemplateType();
      String endcardType = "endcard";
      boolean isEndcard = "endcard".equals(templateType);
      String reportType = "playable_link_endcard";
      long stayMillis;
      if (!isEndcard && !this.isEndcardDirectLanding(material)) {
        stayMillis = 0L;
        if ("landingpage".equals(templateType)) {
          AdModel adModel = material.getAdData();
          if (adModel != null && adModel.getLandingConfig() != null) {
            // The landing delay is in seconds, and negative values count as zero: a delay of 3
            // gives 3000 ms.
            stayMillis = Math.max(adModel.getLandingConfig().getDelay(), 0L) * 1000L;
          }

          reportType = "direct_landingpage";
        } else {
          if (!this.isPlayableType(material)) {
            return;
          }

          PlayableResolution resolution = this.adEventReporter.getPlayable().resolve(material);
          DynamicLinkConfig config = this.coordinator.getConfig();
          // Returns without a report when the resolution or config is missing, when neither
          // autoStart nor skippable holds, when neither clickable nor skippable holds, or when
          // ConditionUtils.implicationHolds fails for isFallback and isAllowReplay.
          if (resolution == null || config == null || !config.isAutoStart() && !config.isSkippable()
                  || !config.isClickable() && !config.isSkippable()
                  || !ConditionUtils.implicationHolds(resolution.isFallback(), config.isAllowReplay())) {
            return;
          }

          // A pure playable reports as pure_playable and a non-fallback one as playable; a
          // fallback keeps playable_link_endcard.
          if (resolution.isPure()) {
            reportType = "pure_playable";
          } else if (!resolution.isFallback()) {
            reportType = "playable";
          }

          long baseMillis;
          // A skippable pure playable uses its duration in seconds (5 gives 5000 ms). A skippable
          // non-pure one uses the poll interval, which is already in ms. A non-skippable one uses
          // getNativeCloseStayMillis.
          if (config.isSkippable()) {
            if (resolution.isPure()) {
              baseMillis = Math.max(config.getDuration(), 0) * 1000L;
            } else {
              baseMillis = Math.max(config.getPollIntervalMs(), 0L);
            }
          } else {
            baseMillis = this.getNativeCloseStayMillis(config);
          }

          // PURE_DISCRETE in PHASE1 adds one second: 5000 becomes 6000.
          if (config.getDelayMode() == DynamicLinkConfig.DelayMode.PURE_DISCRETE && config.getTimerState() == DynamicLinkConfig.TimerState.PHASE1) {
            stayMillis = baseMillis + 1000L;
          } else {
            stayMillis = baseMillis;
          }
        }
      } else {
        // A plain endcard is reported only when its URL is in allowedEndcards.
        if ("endcard".equals(templateType) && !this.allowedEndcards.contains(material.getUrl())) {
          return;
        }

        boolean isLastEndcard = TextUtils.equals(this.lastEndcardId, material.getUrl());
        EndcardController endcard = this.activeRenderer instanceof EndcardController ? (EndcardController) this.activeRenderer : null;
        // While the active endcard uses a second endcard and is not in backup mode, only the last
        // endcard is reported.
        if (!isLastEndcard && endcard != null && endcard.useSecondEndcard() && !endcard.isBackupMode()) {
          return;
        }

        if (material.getAdData() != null && AdPlayTimeUtils.isPlayableLink(material.getAdData())) {
          endcardType = "playable_link_endcard";
        } else if (endcard != null && endcard.useSecondEndcard()) {
          endcardType = "double_endcard";
        }

        PlaybackConfig playback = this.coordinator.getPlayback();
        // The last endcard always stays 5000 ms. The playback video's URL stays its max play time
        // in seconds times 1000. Any other URL uses computeSortOrder, clamped to at least zero.
        if (isLastEndcard) {
          stayMillis = 5000L;
        } else if (playback != null && TextUtils.equals(material.getUrl(), playback.getVideoUrl())) {
          stayMillis = Math.max(playback.getMaxPlayTime(), 0) * 1000L;
        } else {
          stayMillis = Math.max(this.computeSortOrder(material), 0);
        }

        reportType = endcardType;
      }

      int reportCode = ReportCodes.codeOf(reportType);
      this.scheduleReport(material.getUrl(), reportCode, stayMillis);
    }
  }

  /**
   * Returns the URL of the first agg_endcard in material-list order, or null when there is no
   * session or no match.
   */
  private String findAggEndcardId() {
    if (adSession == null) {
      return null;
    } else {
      List<MaterialRequest> list = getMaterialList();

      for (int i = 0; i < list.size(); ++i) {
        MaterialRequest material = list.get(i);
        if (material != null && "agg_endcard".equals(material.getTemplateType())) {
          return material.getUrl();
        }
      }

      return null;
    }
  }

  /**
   * Builds "source#campaign#creative". String.valueOf writes null as "null", so source "s1",
   * campaign null and creative "c9" give "s1#null#c9". When all three are null or empty, the key
   * is the AdModel's identity hash in hex, which only that instance will ever produce.
   */
  private String buildPageKey(MaterialRequest material) {
    AdModel adModel = material == null ? null : material.getAdData();
    if (adModel == null) {
      return null;
    } else {
      String creativeId = adModel.getCreativeId();
      String campaignId = adModel.getCampaignId();
      String sourceId = adModel.getSourceId();
      if ((creativeId == null || creativeId.length() == 0) && (campaignId == null || campaignId.length() == 0) && (sourceId == null || sourceId.length() == 0)) {
        return Integer.toHexString(System.identityHashCode(adModel));
      } else {
        return new StringBuilder(String.valueOf(sourceId)).append("#").append(String.valueOf(campaignId)).append("#").append(String.valueOf(creativeId)).toString();
      }
    }
  }

  /**
   * Nothing happens when the URL is null, the material is not clickable, or it is a playable ad.
   * Ad-type materials only record an impression and go to the gesture interceptor. Other
   * materials, unless a playable can be reused, get a new page when their URL has none cached.
   */
  private void handleMaterial(MaterialRequest material) {
    if (material != null && material.getUrl() != null) {
      this.fillAdData(material);
      if (material.isClickable() && !this.isPlayableAd(material)) {
        if (this.isAdType(material)) {
          this.recordAdImpression(material);
          if (this.gestureInterceptor != null) {
            this.gestureInterceptor.accept(material);
          }
        } else if (!this.canReusePlayable(material)) {
          DynamicLinkPage existingPage = this.activePlayers.get(material.getUrl());
          // An agg endcard that is still rendering or hosting is left untouched. A finished one is
          // discarded before the containsKey check below.
          if ("agg_endcard".equals(material.getTemplateType()) && existingPage instanceof EndcardController) {
            EndcardController endcard = (EndcardController) existingPage;
            if (endcard.isStateRendering() || endcard.isStateHost()) {
              return;
            }

            if (endcard.isStateFinished()) {
              this.discardPage(material.getUrl());
            }
          }

          if (this.isAdPage(material) && !this.activePlayers.containsKey(material.getUrl())) {
            this.recordAdImpression(material);
            SessionContext context = this.createPageState(material.getUrl());
            DynamicLinkPage page = this.pageAdFactory.createPage(material, context);
            // The page is cached and marked with status 1 before bindContainer, so a second call
            // for the same URL takes the else branch instead of creating another page.
            this.activePlayers.put(material.getUrl(), page);
            this.adStatusByKey.put(material.getUrl(), 1);
            page.bindContainer(context, null);
            // The lifecycle entry depends on the renderer type: endcards get onEndcardLoaded,
            // playables get onWindowReady, view renderers get onShow, each with the shared
            // pageState.
            if (page instanceof EndcardController) {
              ((EndcardController) page).onEndcardLoaded(this.pageState);
            } else if (page instanceof PlayablePage) {
              ((PlayablePage) page).onWindowReady(this.pageState);
            } else if (page instanceof EndcardViewRenderer) {
              ((EndcardViewRenderer) page).onShow(this.pageState);
            }

            if (this.gestureInterceptor != null) {
              this.gestureInterceptor.accept(material);
            }
          } else {
            this.recordAdImpression(material);
            if (this.gestureInterceptor != null) {
              this.gestureInterceptor.accept(material);
            }
          }
        }
      }
    }
  }

  /**
   * Emits a tick snapshot only when the config is enabled, mapActionName accepts its slot, and the
   * material resolves to a pure playable. The id is "slotId:reward:tick:callbackId"; slot 7 and
   * callback 42 give "7:reward:tick:42".
   */
  private void reportRewardTick(MaterialRequest material) {
    DynamicLinkConfig config = this.coordinator.getConfig();
    if (config != null && config.isEnabled() && this.mapActionName(config.getSlot())) {
      PlayableResolution resolution = this.adEventReporter.getPlayable().resolve(material);
      if (resolution != null && resolution.isPure()) {
        AdModel adModel = material == null ? null : material.getAdData();
        this.showInputPage(PlayableSnapshot.ofPlayable(config, new StringBuilder(String.valueOf(config.getSlot().getSlotId())).append(":reward:tick:").append(config.getCallbackId()).toString(), PlayableSnapshot.RewardSource.ACCEPTED_TICK, this.getAdShowInterval(adModel), this.getAdRewardInfo(adModel), false, config.isAutoStart(), config.isAllowReplay(), this.displayMode, this.computeDisplayFlags()));
      }
    }
  }

  /**
   * Three event shapes count as a close: host/back; topbar/click whose extras value is "close";
   * and a page notify_change (either id) whose extras name is "close" and whose payload value is
   * "close".
   */
  private boolean isCloseEvent(TrackEvent event) {
    if (event == null) {
      return false;
    } else if ("host".equals(event.getTag()) && "back".equals(event.getPageId())) {
      return true;
    } else if ("topbar".equals(event.getTag()) && "click".equals(event.getPageId())) {
      return "close".equals(JsonUtils.optValue(event.getExtras(), "value", null));
    } else {
      return "page".equals(event.getTag()) && ("page.notify_change".equals(event.getPageId()) || "notify_change".equals(event.getPageId())) && "close".equals(JsonUtils.optValue(event.getExtras(), "name", null)) ? "close".equals(JsonUtils.optValue(JsonUtils.optObject(event.getExtras(), "payload"), "value", null)) : false;
    }
  }

  private SessionContext createPageState(String key) {
    // Sequences start at 1 from a zero lastPageSequence and grow with every call, including calls
    // with a null key.
    long sequence = this.lastPageSequence + 1L;
    this.lastPageSequence = sequence;
    // A null key still uses up a sequence number but records nothing, so page events named by it
    // fail isCurrentPageEvent.
    if (key != null) {
      this.pageSequences.put(key, sequence);
      this.pageResumeTimes.put(key, this.resumeStartMs);
    }

    MaterialRequest material = this.findAdByKey(key);
    PlayableResolution playableResolution = this.adEventReporter.getPlayable().resolve(material);
    MetricsSnapshot metricsSnapshot = this.adEventReporter.getPageMetrics().resolve(material);
    PageIdentity identity = new PageIdentity(key, this.createTimeNs, this.resumeStartMs, sequence);
    PlayableEventSink.SessionState sessionState = this.createEndcardConfig(material, identity);
    SessionContext.EndcardHooks endcardHooks = this.createEndcardListener(material, identity);
    // Visibility is bound to the endcard controller only when createEndcardConfig returned a
    // session state.
    if (sessionState != null) {
      this.endcardController.bindVisibility(identity, EndcardPolicy.create(material, this.integrationFlow), sessionState);
    }

    RewardPlayerProvider playerProvider = this.createRewardPlayerProvider(identity, playableResolution);
    SessionContext.MetricsHooks metricsHooks = this.createMetricsHooks(identity, metricsSnapshot);
    SessionContext.Gate gate = new SessionContext.Gate() {
      @Override
      public void onStateChanged(String stateKey, boolean state) {
        AdPageController.this.coordinator.onStateChanged(stateKey, state);
      }

      @Override
      public boolean isEnabled() {
        // The gate reports disabled under the SEGMENTED integration flow.
        return AdPageController.this.integrationFlow != IntegrationFlow.SEGMENTED;
      }

      @Override
      public int getPriority() {
        return AdPageController.this.coordinator.priority();
      }
    };
    SessionContext.Resolver viewResolver = new SessionContext.Resolver() {
      @Override
      public ActionData resolveView(ViewRequest request) {
        // Requests that are not from the current render record get null. Accepted ones produce an
        // action, which is saved against the material found by the request's page key.
        if (!AdPageController.this.isCurrentRenderRecord(request)) {
          return null;
        } else {
          ActionData action = AdPageController.this.dataProvider.createAction(request);
          AdPageController controller = AdPageController.this;
          controller.saveMaterialState(controller.findMaterialByPageKey(request.getPageKey()), action);
          return action;
        }
      }
    };
    // Events raised by the page come back into this controller through handlePageEvent.
    return new SessionContext(this.contextFactory, this.adRegistry, new EventSink() {
      @Override
      public void dispatch(TrackEvent event) {
        AdPageController.this.handlePageEvent(event);
      }
    }, this.bannerController, this.pageState, gate, this.adHolder, this.createTimeNs, this.resumeStartMs, sequence, this.adEventReporter.getMaterial().resolve(this.findAdByKey(key)), this.adEventReporter.getAction().resolve(this.findAdByKey(key)), viewResolver, this.createPlayerCallback(identity), playableResolution, playerProvider, metricsSnapshot, metricsHooks, sessionState, endcardHooks, this.adSession);
  }

  /**
   * Searches segments, then their steps, in order. It returns the first non-empty "id" of a
   * page.goto step, or null when the list is null or holds no such step.
   */
  private String findGotoPageId(List<AdSegment> list) {
    if (list == null) {
      return null;
    } else {
      for (int i = 0; i < list.size(); ++i) {
        AdSegment segment = list.get(i);
        if (segment != null) {
          List<RawPayload> steps = segment.getSteps();

          for (int j = 0; j < steps.size(); ++j) {
            RawPayload step = steps.get(j);
            if (step != null && "page.goto".equals(step.getType()) && step.getJson() != null) {
              String pageId = step.getJson().optString("id", null);
              if (pageId != null && pageId.length() > 0) {
                return pageId;
              }
            }
          }
        }
      }

      return null;
    }
  }

  private void runDelayedTask() {
    if (this.delayedTask != null && this.delayArmed && this.currentPageId != null) {
      // A zero or negative delay runs the task at once and clears the field. A positive delay
      // disarms it and posts it with its start time recorded, so a repeated call does not post it
      // twice while the field stays set.
      if (this.delayMillis <= 0L) {
        Runnable task = this.delayedTask;
        this.delayedTask = null;
        task.run();
      } else {
        this.delayArmed = false;
        this.startTimeMs = SystemClock.elapsedRealtime();
        if (this.handler != null) {
          this.handler.postDelayed(this.delayedTask, this.delayMillis);
        }
      }
    }
  }

  private void handlePageInvisible(TrackEvent event) {
    this.coordinator.onStateChanged("page_invisible", false);
    // A pause only sets interrupted. switchPage later passes that on as onPageInvisible for the
    // newly active page key.
    if (this.isPauseEvent(event)) {
      this.interrupted = true;
    } else {
      this.coordinator.onPageInvisible(event.getEventName());
    }

    this.runDelayedTask();
    if (this.adEventReporter instanceof SegmentedReporterHub) {
      this.updateDisplayState();
    } else {
      this.cancelTimer();
    }

    // The flag is cleared before the backup endcard is tried, so a pending backup is attempted
    // only once.
    if (this.endcardPending) {
      this.endcardPending = false;
      this.tryShowBackupEndcard(this.pendingBackupPageKey);
    }

    this.sendPageEvent(event, true);
  }

  // Page events count only when they carry the current session, sequence and resume time of their page.
  private boolean isCurrentPageEvent(TrackEvent event) {
    if (event != null && "page".equals(event.getTag())) {
      // Sequence 0 can never match, because createPageState starts numbering at 1. Example: a page
      // created with sequence 3 and resume time 1200 rejects an event carrying sequence 2, or
      // carrying 1200 under a different session stamp.
      if (event.getSequence() == 0L) {
        return false;
      } else if (event.getTimestamp() != this.createTimeNs) {
        return false;
      } else {
        Long sequence = this.pageSequences.get(event.getEventName());
        Long resumeTime = this.pageResumeTimes.get(event.getEventName());
        return sequence != null && sequence == event.getSequence() && resumeTime != null && resumeTime == event.getDurationMs();
      }
    } else {
      return true;
    }
  }

  /**
   * Returns the highest binding index plus one. Indexes 0, 2, 1 give 3, an empty list gives 0, and
   * -1 entries never raise the result.
   */
  private int nextPageIndex() {
    List<MaterialRequest> list = getMaterialList();
    int i = -1;

    for (int j = 0; j < list.size(); ++j) {
      i = Math.max(i, getMaterialBindingIndex(list.get(j)));
    }

    ++i;
    return i;
  }

  // While resumed the exit is only flagged; otherwise the previous page is closed and the transition committed.
  private void switchPage() {
    if (this.isResumed && this.primaryRenderer != null) {
      this.pendingExit = true;
    } else {
      // The previous renderer and pending page id are cleared before committing, whether or not a
      // commit happens.
      DynamicLinkPage previousPage = this.primaryRenderer;
      PageModel pendingRoute = this.endcardView;
      this.primaryRenderer = null;
      this.pendingPageId = null;
      DynamicLinkPage currentPage = this.activeRenderer;
      // A commit happens only when there is a previous renderer that differs from the active one.
      // Otherwise only a pending route is cleared.
      if (previousPage != null && previousPage != currentPage) {
        if (this.currentMaterial != null) {
          String pageKey = currentPage == null ? null : currentPage.getPageId();
          MaterialRequest material = this.findAdByKey(pageKey);
          this.reportTransitionStage(material, "transition_committed");
          this.recordTransition(material, pageKey);
          // Whether a reward was granted picks markEnd over markStart; both receive lastStatus and
          // resumeStartMs before resetTransitionState sets lastStatus back to -1.
          if (this.rewardGranted) {
            this.coordinator.markEnd(this.lastStatus, this.resumeStartMs);
          } else {
            this.coordinator.markStart(this.lastStatus, this.resumeStartMs);
          }

          if (this.interrupted) {
            this.coordinator.onPageInvisible(pageKey);
          }

          this.commitProjection(pageKey);
          if (this.awaitingReady) {
            this.coordinator.markReady(pageKey, null);
          }

          if (this.adIndex) {
            this.coordinator.markAdIndex(pageKey, null);
          }
        }

        if (pendingRoute != null) {
          this.onRouteCommitted(pendingRoute);
        }

        // The old page is taken down in this order: state reset, EXIT stage, GOTO listener, index
        // map rebuilt from it, then destroy.
        this.resetTransitionState();
        previousPage.onPageStateEntered(PageStage.EXIT);
        previousPage.setListener(PageCommand.GOTO);
        this.buildIndexMap(previousPage);
        previousPage.onDestroy();
      } else {
        if (pendingRoute != null) {
          this.clearPendingRoute();
        }

      }
    }
  }

  /**
   * Counts distinct non-negative binding indexes: 0, 0, 1, -1 gives 2. With no session it returns
   * 0.
   */
  private int countDistinctPages() {
    if (this.adSession == null) {
      return 0;
    } else {
      List<Integer> seenIndexes = new ArrayList<>();
      List<MaterialRequest> materials = this.getMaterialList();
      int count = 0;

      for (int i = 0; i < materials.size(); ++i) {
        int bindingIndex = this.getMaterialBindingIndex(materials.get(i));
        if (bindingIndex >= 0 && !seenIndexes.contains(bindingIndex)) {
          seenIndexes.add(bindingIndex);
          ++count;
        }
      }

      return count;
    }
  }
}

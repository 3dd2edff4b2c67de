/*
 * Runs one playable ad inside a stage and turns its manager's callbacks into stage events. bind()
 * resets the per-ad state, increments generation, creates a hidden FrameLayout container and
 * builds PlayableMeta; when the business context is available, loadPlayable() obtains a
 * PlayableManager from the factory and attaches the reward, render, load-fail, backup and handoff
 * listeners. onShow() makes the container visible, forwards show and visible calls to the manager,
 * and releases results held back while the ad was not shown or its page was not active. Every
 * callback is checked against the generation it captured and the active page, then sent to both
 * StageEventReporter and PlayableEventDispatcher. SINGLE_AD_TYPED flows hold back load completion
 * until the ad is shown and drive the backup handoff through completeHandoff(); the other flows
 * use session popup flags and checkBackupHandoff(); release() increments generation so that
 * callbacks still in flight are dropped.
 */
package com.bytedance.sdk.openadsdk.playable;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.component.reward.fullscreen.LayoutConfig;
import com.bytedance.sdk.openadsdk.core.PlayableBridge;
import com.bytedance.sdk.openadsdk.core.PlayablePopupListener;
import com.bytedance.sdk.openadsdk.core.ad.data.AdData;
import com.bytedance.sdk.openadsdk.core.model.PlayableModels;
import com.bytedance.sdk.openadsdk.core.store.DataStore;
import com.bytedance.sdk.openadsdk.core.widget.IdleDialog;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;
import com.bytedance.sdk.openadsdk.playable.manager.PlayableManager;
import com.bytedance.sdk.openadsdk.reward.RewardListener;
import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.stage.ad.ClickEvent;
import com.bytedance.sdk.openadsdk.stage.ad.PageContext;
import com.bytedance.sdk.openadsdk.stage.ad.PlayableEventDispatcher;
import com.bytedance.sdk.openadsdk.stage.ad.policy.ClickRegistry;
import com.bytedance.sdk.openadsdk.endcard.flow.FlowType;
import com.bytedance.sdk.openadsdk.endcard.flow.PolicyConfig;
import com.bytedance.sdk.openadsdk.stage.context.AdStageContext;
import com.bytedance.sdk.openadsdk.stage.context.HideContext;
import com.bytedance.sdk.openadsdk.stage.context.PlayableMeta;
import com.bytedance.sdk.openadsdk.stage.context.PlayableSourceResolver;
import com.bytedance.sdk.openadsdk.stage.context.ShowContext;
import com.bytedance.sdk.openadsdk.stage.material.Material;

import io.ktor.http.m_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PlayableController implements StageComponent, StageInteraction {

    private final PlayableManagerFactory managerFactory;
    private final AdData adData;
    private final PlayableEventDispatcher eventDispatcher;
    private final PolicyConfig playableConfig;
    private final ClickRegistry clickRegistry;
    private final DataStore dataStore;
    /**
     * When false, bind() builds the metadata but never loads a manager, and onShow() reports error
     * -1 instead of showing.
     */
    private final boolean contextAvailable;
    private final StageEventReporter eventReporter = new StageEventReporter();
    /**
     * Locked when the backup is shown so that a render success arriving later can be dropped;
     * bind() and release() reset it.
     */
    private final BackupLock backupLock = new BackupLock();
    private AdStageContext adContext;
    private Material adInfo;
    private PlayableMeta playableMeta;
    /**
     * Incremented by every bind() and release(); listeners capture the value current at load time
     * and ignore callbacks once it has moved on.
     */
    private int generation;
    /**
     * Reset to 0 in bind() and pre-incremented for each click, so the first click id of an ad ends
     * in ":click:1".
     */
    private long clickCount;
    private PlayableManagerHolder managerHolder;
    private IdleDialog idleDialog;
    private FrameLayout container;
    private Activity activity;
    private boolean released;
    /**
     * Tracks whether the container has been made visible; shown is separate and marks that the
     * one-time work of the first onShow() is done.
     */
    private boolean visible;
    private boolean shown;
    private boolean loadingHidden;
    private boolean backupComplete;
    private boolean backupPending;
    /**
     * pendingShow, pendingCode, renderStatus and pendingRewarded hold one load failure that
     * arrived while the ad's page was not active, until flushPendingShow() replays it.
     */
    private boolean pendingShow;
    /**
     * Set by the first reported load failure, so at most one playable_load_failed event goes out
     * per bind.
     */
    private boolean errorReported;
    private boolean backupHandoffStarted;
    private boolean handoffCompleted;
    /**
     * pendingLoad and loadResult hold a render result in the single-ad flow until the ad is shown;
     * a loadResult of 0 counts as success.
     */
    private boolean pendingLoad;
    /**
     * Only set in the single-ad flow; once it is true, onLoadComplete() and flushPendingLoad() do
     * nothing more for this bind.
     */
    private boolean playableReady;
    private int pendingCode;
    private int renderStatus;
    private boolean pendingRewarded;
    private int loadResult;

    public PlayableController(
            PlayableManagerFactory managerFactory,
            AdData adData,
            PlayableEventDispatcher eventDispatcher,
            PolicyConfig playableConfig,
            ClickRegistry clickRegistry,
            DataStore dataStore,
            boolean contextAvailable
    ) {
        this.managerFactory = managerFactory;
        this.adData = adData;
        // A null dispatcher makes construction fail with an exception, since nearly every method
        // calls the dispatcher without a null check.
        if (eventDispatcher == null) {
            m_2.B("Playable event dispatcher is required");
            throw null;
        }
        this.eventDispatcher = eventDispatcher;
        // A null config falls back to the legacy policy, so playableConfig is never null and
        // isSingleAdTyped() can read it directly.
        this.playableConfig =
                playableConfig == null ? PolicyConfig.legacy() : playableConfig;
        this.clickRegistry = clickRegistry;
        this.dataStore = dataStore;
        this.contextAvailable = contextAvailable;
    }

    private String getAdIdValue() {
        // Null before the first bind() and after release(); the event helpers pass it on as the ad
        // id unchanged.
        return adInfo == null ? null : adInfo.getId();
    }

    private AdKey getAdModel() {
        // Needs both a context and an ad tracker; a null result makes reportClick() return early.
        return adContext == null || adContext.getAdTracker() == null
                ? null
                : adContext.getAdTracker().getAdKey();
    }

    private PageContext getActivePageContext() {
        return adContext == null ? null : adContext.getPageContext();
    }

    private String getActivePageId() {
        PageContext context = getActivePageContext();
        return context == null ? null : context.getPageId();
    }

    private void recordLoadStart() {
        // Timing is optional: with no context or no recorder, nothing is stamped.
        if (adContext == null || adContext.getTimingRecorder() == null) {
            return;
        }
        adContext.getTimingRecorder().markLoadStart(
                getAdIdValue(),
                System.currentTimeMillis()
        );
    }

    private void recordRenderStart() {
        if (adContext == null || adContext.getTimingRecorder() == null) {
            return;
        }
        // Stamps the render-complete time for the current ad id; it is called on a successful
        // render result and when a prerendered manager is already loaded.
        adContext.getTimingRecorder().markRenderComplete(
                getAdIdValue(),
                System.currentTimeMillis()
        );
    }

    private void recordLoadError(int code, String message) {
        if (adContext == null || adContext.getTimingRecorder() == null) {
            return;
        }
        adContext.getTimingRecorder().markLoadError(
                getAdIdValue(),
                System.currentTimeMillis(),
                code,
                message
        );
    }

    private boolean isSingleAdTyped() {
        return playableConfig.getFlowType() == FlowType.SINGLE_AD_TYPED;
    }

    private int getDurationValue() {
        AdStageContext.Session session =
                adContext == null ? null : adContext.getSession();
        if (session == null) {
            return 0;
        }
        // Negative remaining time is clamped, so -3 seconds is reported as 0, and a missing
        // session also gives 0.
        return Math.max(session.getRemainingSeconds(), 0);
    }

    private boolean isRenderable() {
        // A missing context counts as renderable; only an existing context can veto rendering the
        // idle dialog.
        return adContext == null || adContext.isRenderable();
    }

    // Callbacks that belong to an earlier bind or to a released controller are ignored.
    private boolean isActiveGeneration(int targetGeneration) {
        // Also false whenever the dispatcher is disabled, so disabling it silences every callback
        // that checks the generation.
        return !released
                && eventDispatcher.isEnabled()
                && targetGeneration == generation;
    }

    private boolean isActivePage(int targetGeneration) {
        if (!isActiveGeneration(targetGeneration)) {
            return false;
        }

        // A null page id or ad id counts as a match; only two known, differing ids drop the event,
        // e.g. active page "p2" with ad "p1" reports drop_late_event with activePageId "p2" and
        // returns false.
        String currentPageId = getActivePageId();
        String adId = getAdIdValue();
        if (currentPageId != null && adId != null && !adId.equals(currentPageId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("reason", "inactive_page");
            params.put("activePageId", currentPageId);
            eventReporter.report(adContext, adId, "drop_late_event", params);
            return false;
        }
        return true;
    }

    private boolean isPageMatched() {
        // Same page test as isActivePage() but silent and bound to the current generation, so here
        // only release or a disabled dispatcher fail the generation check.
        if (!isActiveGeneration(generation)) {
            return false;
        }
        String currentPageId = getActivePageId();
        String adId = getAdIdValue();
        return currentPageId == null || adId == null || adId.equals(currentPageId);
    }

    private void sendPlayableEvent(String eventName, int code, String source) {
        // isActivePage() already checks that the dispatcher is enabled; the same properties map
        // goes to the local reporter first and then to the dispatcher.
        if (!eventDispatcher.isEnabled() || !isActivePage(generation)) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("code", code);
        properties.put("source", source);
        eventReporter.report(adContext, getAdIdValue(), eventName, properties);
        eventDispatcher.dispatch(getAdIdValue(), eventName, properties);
    }

    private void sendEventMap(String eventName, Map<String, Object> properties) {
        // Same gate as sendPlayableEvent() but forwards a map built by the caller, used for
        // interaction events that carry JS data.
        if (!eventDispatcher.isEnabled() || !isActivePage(generation)) {
            return;
        }
        eventReporter.report(adContext, getAdIdValue(), eventName, properties);
        eventDispatcher.dispatch(getAdIdValue(), eventName, properties);
    }

    private void markLoadingHidden(String source) {
        // Fires once per bind; later calls from the manager or from JS are ignored once
        // loadingHidden is set.
        if (loadingHidden || !isPageMatched()) {
            return;
        }
        loadingHidden = true;
        sendPlayableEvent("playable_loading_hidden", 0, source);
    }

    private void markHandoffStarted(int code) {
        // Single-ad flow only, and only once per bind; completeHandoff() calls it so that the
        // started event always comes before the completed event.
        if (!isSingleAdTyped() || backupHandoffStarted || !isPageMatched()) {
            return;
        }
        backupHandoffStarted = true;
        sendPlayableEvent("playable_backup_handoff_started", code, "playable_manager");
    }

    private void checkBackupHandoff() {
        // Only for flows other than single-ad, and only after the first show; it completes once
        // the manager says the backup is ready, and it dispatches with null properties and without
        // the local reporter.
        if (isSingleAdTyped() || handoffCompleted || !shown || !isPageMatched()) {
            return;
        }
        PlayableManagerHolder holder = managerHolder;
        PlayableManager manager =
                holder == null ? null : holder.getManager();
        if (manager == null || !manager.isBackupReady()) {
            return;
        }
        // Set before dispatching, so the handoff cannot complete twice even if the manager's
        // handoff callback fires again.
        handoffCompleted = true;
        eventDispatcher.dispatch(
                getAdIdValue(),
                "playable_backup_handoff_completed",
                null
        );
    }

    private void completeHandoff(int code) {
        // Needs a pending backup; backupPending is set by a rewarded load failure or by
        // onBackupShow(), and onShow() retries the call each time the ad is shown.
        if (!isSingleAdTyped() || !backupPending || handoffCompleted || !isPageMatched()) {
            return;
        }
        markHandoffStarted(code);
        // Completes only after the started flag is set, which keeps the event order
        // started-then-completed.
        if (!backupHandoffStarted) {
            return;
        }
        backupPending = false;
        handoffCompleted = true;
        sendPlayableEvent("playable_backup_handoff_completed", code, "playable_manager");
    }

    private void reportLoadFailed(int code, int errorDetail, boolean rewarded) {
        // One-shot per bind through errorReported; the flag is set before any event goes out, so a
        // second failure is ignored even if this one triggers nothing further.
        if (errorReported || !eventDispatcher.isEnabled() || !isPageMatched()) {
            return;
        }
        errorReported = true;
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("errorDetail", errorDetail);
        params.put("source", "playable_manager");
        params.put("backupShown", rewarded);
        params.put(
                "backupEnabled",
                playableMeta != null && PlayableModels.isBackupEnabled(playableMeta.getModel())
        );
        eventReporter.report(adContext, getAdIdValue(), "playable_load_failed", params);
        eventDispatcher.dispatch(getAdIdValue(), "playable_load_failed", params);
        // A rewarded failure means the backup was shown, so it becomes a backup handoff, and in
        // the single-ad flow also a ready signal, instead of a load failure.
        if (rewarded) {
            backupPending = true;
            completeHandoff(code);
            if (isSingleAdTyped()) {
                eventDispatcher.notifyReady(getAdIdValue());
            }
            return;
        }
        // With code 5 and detail 2 the message reads "playable loading failed, reason=5,
        // detail=2".
        eventDispatcher.dispatchLoadFailed(
                getAdIdValue(),
                code,
                "playable loading failed, reason=" + code + ", detail=" + errorDetail
        );
    }

    private void reportError(int code, String message) {
        // The load error is stamped in the timing record even when the event itself is dropped for
        // an inactive page.
        recordLoadError(code, message);
        if (!eventDispatcher.isEnabled() || !isActivePage(generation)) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("code", code);
        properties.put("message", message);
        eventReporter.report(adContext, getAdIdValue(), "render_error", properties);
        eventDispatcher.dispatchError(getAdIdValue(), code, message);
    }

    private void onLoadComplete(int code, boolean success) {
        // In the single-ad flow only the first completion is reported, whether it came directly or
        // through flushPendingLoad().
        if (isSingleAdTyped() && playableReady) {
            return;
        }
        // A failure code still emits playable_loading_complete, but the loading view is marked
        // hidden and ready is notified only on success.
        if (success) {
            markLoadingHidden("playable_manager_loading_complete");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("source", "playable_manager");
        params.put("backupLocked", backupLock.isLocked());
        eventReporter.report(adContext, getAdIdValue(), "playable_loading_complete", params);
        eventDispatcher.dispatch(getAdIdValue(), "playable_loading_complete", params);
        if (isSingleAdTyped()) {
            playableReady = true;
        }
        if (success) {
            eventDispatcher.notifyReady(getAdIdValue());
        }
    }

    private void flushPendingLoad() {
        if (!pendingLoad || playableReady) {
            return;
        }
        // The stored result is read and the flag cleared before reporting, so an immediate second
        // call does nothing.
        int result = loadResult;
        pendingLoad = false;
        onLoadComplete(result, result == 0);
    }

    private void flushPendingShow() {
        if (!pendingShow || !isActiveGeneration(generation) || !isPageMatched()) {
            return;
        }
        // The saved failure is copied and pendingShow cleared first, so replaying it cannot queue
        // it again.
        int code = pendingCode;
        int status = renderStatus;
        boolean rewarded = pendingRewarded;
        pendingShow = false;
        reportLoadFailed(code, status, rewarded);
    }

    private void setPauseState(boolean paused) {
        // The single-ad flow only reports web pause or resume; the other flows also set the
        // session's playable_popup_request flag to match the countdown state.
        if (isSingleAdTyped()) {
            sendPlayableEvent(
                    paused ? "playable_web_pause" : "playable_web_resume",
                    getDurationValue(),
                    "playable_web"
            );
            return;
        }
        AdStageContext.Session session =
                adContext == null ? null : adContext.getSession();
        if (session != null) {
            session.setFlag("playable_popup_request", paused);
        }
        sendPlayableEvent(
                paused ? "playable_popup_countdown_pause" : "playable_popup_countdown_resume",
                getDurationValue(),
                "user_idle_dialog"
        );
    }

    private void setPopupState(boolean showing) {
        // Only flows other than single-ad keep the playable_popup session flag, which mirrors
        // whether the idle dialog is showing.
        if (isSingleAdTyped()) {
            return;
        }
        AdStageContext.Session session =
                adContext == null ? null : adContext.getSession();
        if (session != null) {
            session.setFlag("playable_popup", showing);
        }
    }

    private void dismissPopup(String source) {
        // Used for the dialog's close action: besides the plain dismiss steps it resumes the
        // countdown and, outside the single-ad flow, asks to skip to the next ad.
        notifyPopupEvent("popupDidDismiss");
        setPopupState(false);
        setPauseState(false);
        sendPlayableEvent("dialog_dismiss", 0, source);
        if (!isSingleAdTyped()) {
            sendPlayableEvent("skip_next_ad", 0, source);
        }
    }

    private void notifyPopupEvent(String eventName) {
        // Forwards popup lifecycle events to the page's bridge; without a manager or a bridge the
        // event is lost without notice.
        PlayableManagerHolder holder = managerHolder;
        PlayableManager manager =
                holder == null ? null : holder.getManager();
        PlayableBridge bridge = manager == null ? null : manager.getBridge();
        if (bridge != null) {
            bridge.sendEvent(eventName, null);
        }
    }

    private void showIdleDialog(int activeGeneration) {
        if (!isRenderable()) {
            return;
        }
        // idleDialog is cleared only by release(), so a later bind() without release() keeps the
        // existing dialog and creates no new one.
        if (idleDialog != null || playableMeta == null || playableMeta.getModel() == null
                || !playableMeta.getModel().isIdleDialogEnabled() || getManager() == null) {
            return;
        }
        // Outside the single-ad flow the metadata can suppress the dialog even when the model
        // enables it.
        if (!isSingleAdTyped() && playableMeta.isIdleDialogSuppressed()) {
            return;
        }
        // Stored so that the bridge's later show requests can pass it to the dialog; a host
        // context that is not an Activity disables the dialog.
        activity = findActivity();
        if (activity == null || container == null) {
            return;
        }
        LayoutConfig config = new LayoutConfig(
                activity,
                new MessageHandler(
                        Looper.getMainLooper(),
                        new MessageHandler.Callback() {
                            @Override
                            public void handleMessage(Message message) {
                            }
                        }
                ),
                playableMeta.getModel(),
                adData,
                2
        );
        // Closing through onClose goes via dismissPopup() and also resumes and may skip, while
        // onDismiss only sends the dismiss events.
        idleDialog = new IdleDialog(
                config,
                new IdleDialog.Callback() {
                    @Override
                    public void onClose() {
                        dismissPopup("user_idle_dialog");
                    }

                    @Override
                    public void onShow() {
                        notifyPopupEvent("popupDidShow");
                        setPopupState(true);
                        sendPlayableEvent("dialog_show", 0, "user_idle_dialog");
                    }

                    @Override
                    public void onDismiss() {
                        notifyPopupEvent("popupDidDismiss");
                        setPopupState(false);
                        sendPlayableEvent("dialog_dismiss", 0, "user_idle_dialog");
                    }

                    @Override
                    public void onPause() {
                        setPauseState(true);
                    }

                    @Override
                    public void onResume() {
                        setPauseState(false);
                    }

                    @Override
                    public int getRemainingSeconds() {
                        return getDurationValue();
                    }
                }
        );
        idleDialog.attach(container);
        // The bridge lets the page pause, resume and ask for the dialog; without a bridge the
        // dialog is attached but the page cannot trigger it.
        PlayableBridge bridge = getManager().getBridge();
        if (bridge != null) {
            bridge.setPopupListener(new PlayablePopupListener() {
                @Override
                public void onPause() {
                    setPauseState(true);
                }

                @Override
                public void onResume() {
                    setPauseState(false);
                }

                @Override
                public void handlePopupRequest() {
                    if (idleDialog != null) {
                        idleDialog.handlePopupRequest();
                    }
                }

                @Override
                public int getRemainingSeconds() {
                    return getDurationValue();
                }

                @Override
                public void onPopupRenderFinished() {
                    sendPlayableEvent(
                            "playable_popup_render_finish",
                            0,
                            "user_idle_dialog"
                    );
                }

                @Override
                public void onPopupShowRequested() {
                    // Reports playable_popup_show_fail only when show() returns false; with no
                    // dialog or activity nothing is sent.
                    if (idleDialog != null && activity != null
                            && !idleDialog.show(activity)) {
                        sendPlayableEvent(
                                "playable_popup_show_fail",
                                0,
                                "user_idle_dialog"
                        );
                    }
                }
            });
        }
    }

    private RewardListener createRewardListener(final int generation) {
        // The listener keeps the generation of the load that created it, so a reward from an
        // earlier bind is ignored.
        return new RewardListener() {
            @Override
            public void onReward() {
                if (!isActivePage(generation)) {
                    return;
                }
                sendRewardVerify("send_reward_listener", false);
            }
        };
    }

    private void loadPlayable(final int generation) {
        // Error -2 covers a missing factory, container or metadata; -3 is reported when obtaining
        // the manager throws, and -4 when it yields no manager.
        if (managerFactory == null || container == null || playableMeta == null) {
            reportError(-2, "playable manager source invalid");
            return;
        }
        PlayableManagerHolder holder;
        try {
            PlayableManagerRequest request = new PlayableManagerRequest(
                    adContext,
                    playableMeta,
                    container,
                    createRewardListener(generation),
                    createRenderCallback(generation),
                    playableMeta.getRenderOptions(),
                    adData,
                    dataStore
            );
            // Stamped before the factory call, so the load time includes obtaining the manager.
            recordLoadStart();
            holder = managerFactory.obtain(request);
            // Stored before the null check; a holder without a manager stays in place, and
            // getManager() then returns null.
            managerHolder = holder;
        } catch (Throwable t) {
            ErrorReporter.report(t, "", "", "", 431, "");
            reportError(-3, t.getMessage());
            return;
        }
        if (holder == null || holder.getManager() == null) {
            reportError(-4, "playable manager obtain failed");
            return;
        }
        if (managerHolder.isPrerendered()
                && adContext != null
                && adContext.getTimingRecorder() != null) {
            adContext.getTimingRecorder().markPrerendered(getAdIdValue());
        }
        bindRenderListener(managerHolder.getManager(), generation);
        bindRenderCallback(managerHolder.getManager(), generation);
        // Only flows other than single-ad listen for the handoff signal; single-ad flows finish
        // the handoff through completeHandoff().
        if (!isSingleAdTyped()) {
            managerHolder.getManager().setHandoffCallback(new Runnable() {
                @Override
                public void run() {
                    if (isActiveGeneration(generation)) {
                        checkBackupHandoff();
                    }
                }
            });
        }
        sendPlayableEvent(
                "playable_manager_ready",
                0,
                managerHolder.isPrerendered() ? "prerender" : "normal"
        );
        // A prerendered manager that is already loaded is stamped as rendered and reported ready
        // right away instead of waiting for a render result.
        if (managerHolder.isPrerendered() && managerHolder.isLoaded()
                && isActiveGeneration(generation)) {
            recordRenderStart();
            if (eventDispatcher.isEnabled() && isActivePage(generation)) {
                sendPlayableEvent(
                        "playable_prerender_attached",
                        0,
                        managerHolder.getPrerenderSource()
                );
                eventDispatcher.notifyReady(getAdIdValue());
            }
        }
        // Tried after each load; showIdleDialog() itself decides whether a dialog is created.
        showIdleDialog(generation);
    }

    private void bindRenderListener(
            PlayableManager manager,
            final int generation
    ) {
        manager.setBackupShowListener(new PlayableManager.BackupShowListener() {
            @Override
            public void onBackupShow() {
                // The backup lock is taken for both flows before the flow check, so a render
                // success arriving after the backup appears is dropped in either flow.
                if (!isActiveGeneration(generation)) {
                    return;
                }
                backupLock.lock();
                // The single-ad flow turns the backup into a handoff, which completeHandoff()
                // gates on the page, instead of sending playable_backup_show.
                if (isSingleAdTyped()) {
                    backupPending = true;
                    completeHandoff(0);
                    return;
                }
                if (!isActivePage(generation)) {
                    return;
                }
                sendPlayableEvent(
                        "playable_backup_show",
                        0,
                        "playable_manager"
                );
            }
        });
    }

    private void bindRenderCallback(
            PlayableManager manager,
            final int generation
    ) {
        manager.setRenderListener(new PlayableManager.RenderListener() {
            @Override
            public void onRenderResult(int code) {
                if (!isActiveGeneration(generation)) {
                    return;
                }
                // After the backup is shown, a success that arrives late is dropped unless the
                // lock allows late successes; failures still go through.
                if (backupLock.isLocked() && code == 0 && !backupLock.allowsLateSuccess()) {
                    sendPlayableEvent(
                            "playable_late_render_success_dropped",
                            code,
                            "playable_manager"
                    );
                    return;
                }
                boolean success = code == 0;
                if (backupComplete && !shown) {
                    if (success) {
                        new StringBuilder().append(getAdIdValue()).append("(playable)");
                    } else {
                        new StringBuilder().append(getAdIdValue()).append("(playable)");
                    }
                }
                if (success) {
                    recordRenderStart();
                } else {
                    recordLoadError(
                            code,
                            "playable loading failed, reason=" + code
                    );
                }
                // Single-ad flows report the result only after the playable is shown.
                if (isSingleAdTyped() && !shown) {
                    pendingLoad = true;
                    loadResult = code;
                    return;
                }
                // In the other flows, or once shown, a result for an inactive page is dropped
                // rather than held back.
                if (!isActivePage(generation)) {
                    return;
                }
                onLoadComplete(code, success);
            }
        });
    }

    private PlayableManager.LoadFailListener createRenderCallback(final int generation) {
        // Passed in the manager request; it receives load failures, which may say the backup was
        // shown instead.
        return new PlayableManager.LoadFailListener() {
            @Override
            public void onLoadFailed(int code, int errorDetail, boolean rewarded) {
                if (!isActiveGeneration(generation)) {
                    return;
                }
                // Kept until the page is active again.
                if (!isPageMatched()) {
                    // Only the latest failure is kept; a second failure before the page becomes
                    // active replaces the first.
                    pendingShow = true;
                    pendingCode = code;
                    renderStatus = errorDetail;
                    pendingRewarded = rewarded;
                    return;
                }
                reportLoadFailed(code, errorDetail, rewarded);
            }
        };
    }

    private Activity findActivity() {
        // Only an Activity context is returned; any other context gives null, and showIdleDialog()
        // then does nothing.
        if (adContext == null || adContext.getHost() == null) {
            return null;
        }
        Context context = adContext.getHost().getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private PlayableManager getManager() {
        // Reads the field once so the null check and the call use the same holder.
        PlayableManagerHolder holder = managerHolder;
        return holder == null ? null : holder.getManager();
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void bind(AdStageContext adContext, Material adInfo) {
        // Per-ad flags are cleared here, but shown, idleDialog and managerHolder are reset only by
        // release().
        this.adContext = adContext;
        this.adInfo = adInfo;
        released = false;
        loadingHidden = false;
        visible = false;
        backupComplete = false;
        pendingShow = false;
        pendingCode = 0;
        renderStatus = 0;
        pendingRewarded = false;
        errorReported = false;
        backupHandoffStarted = false;
        handoffCompleted = false;
        backupPending = false;
        pendingLoad = false;
        loadResult = 0;
        playableReady = false;
        clickCount = 0;
        // Moving the generation invalidates every listener captured for an earlier load.
        generation++;
        backupLock.reset();
        // Without a host context the container is not replaced; if it is still null,
        // loadPlayable() reports -2.
        if (adContext != null && adContext.getHost() != null
                && adContext.getHost().getContext() != null) {
            container = new FrameLayout(adContext.getHost().getContext());
            container.setVisibility(View.INVISIBLE);
        }
        // The metadata is built even when the context is unavailable, so onShow() can still make
        // the container visible and report the reason.
        playableMeta = PlayableMeta.create(
                adInfo,
                PlayableSourceResolver.resolve(
                        adInfo,
                        adContext == null ? null : adContext.getPageContext()
                ),
                playableConfig
        );
        if (!contextAvailable) {
            return;
        }
        loadPlayable(generation);
    }

    @Override
    public void onShow(ShowContext runtimeContext) {
        // Visibility changes only once per bind; later calls leave the container as it is.
        if (container != null && !visible) {
            container.setVisibility(View.VISIBLE);
            visible = true;
        }
        if (!contextAvailable) {
            reportError(-1, "playable business context unavailable");
            return;
        }
        PlayableManager manager = getManager();
        if (manager == null) {
            reportError(-1, "playable manager missing");
            return;
        }
        // The manager gets onShow() on every call, while onVisible(), the load timestamp and the
        // show events happen only on the first show.
        manager.onShow();
        if (!shown) {
            recordLoadStart();
            manager.onVisible();
            PlayableManagerHolder holder = managerHolder;
            boolean loadedBeforeShow = holder != null
                    && holder.isLoaded();
            // Outside the single-ad flow, a playable loaded before it is shown hides its loading
            // view at once, since no later completion may arrive for it.
            if (loadedBeforeShow && !isSingleAdTyped()) {
                markLoadingHidden("playable_visible_already_loaded");
            }
            shown = true;
            PlayableManagerHolder holder2 = managerHolder;
            sendPlayableEvent(
                    "playable_show",
                    0,
                    holder2 != null && holder2.isPrerendered() ? "prerender" : "normal"
            );
            // shown is already true here, which reportAdEvent() requires before reporting a show.
            if (clickRegistry != null) {
                reportAdEvent("playable_shown");
            }
            if (isSingleAdTyped()) {
                // A single-ad playable loaded before the show but with no result held back is
                // treated as success 0, so it still reports completion and ready.
                if (loadedBeforeShow && !pendingLoad) {
                    pendingLoad = true;
                    loadResult = 0;
                }
                flushPendingLoad();
            }
        }
        // Every show retries a deferred failure and both handoff paths, since each waits on the
        // page or the shown state.
        flushPendingShow();
        completeHandoff(0);
        checkBackupHandoff();
    }

    @Override
    public void onHide(HideContext runtimeContext) {
        PlayableManager manager = getManager();
        if (manager != null) {
            // Pausing and resuming are forwarded as they are; without a manager they do nothing.
            manager.pause();
        }
    }

    @Override
    public void onResume(ShowContext runtimeContext) {
        PlayableManager manager = getManager();
        if (manager != null) {
            manager.resume();
        }
    }

    @Override
    public void release() {
        released = true;
        // With released set and the generation moved, every listener still held by the manager
        // becomes inactive.
        generation++;
        if (idleDialog != null) {
            idleDialog.destroy();
            idleDialog = null;
        }
        // Because released is already true, the events from setPauseState() are dropped, but the
        // session flags are still cleared since adContext is set to null only further down.
        setPopupState(false);
        setPauseState(false);
        PlayableManagerHolder holder = managerHolder;
        PlayableManager manager =
                holder == null ? null : holder.getManager();
        if (manager != null) {
            manager.destroy();
        }
        if (container != null) {
            container.removeAllViews();
        }
        backupLock.reset();
        managerHolder = null;
        container = null;
        // The dispatcher's listener state is cleared here, so the stage has to supply a listener
        // again through setEventListener() after the next bind.
        eventDispatcher.clear();
        if (clickRegistry != null) {
            clickRegistry.clear();
        }
        adInfo = null;
        playableMeta = null;
        adContext = null;
        activity = null;
        shown = false;
        visible = false;
    }

    public void onJsEvent(String source, JSONObject data) {
        if (source == null) {
            return;
        }
        // This map, with source "video_business" and the optional JS data, is used only by the
        // interaction branch and the default branch.
        Map<String, Object> params = new HashMap<>();
        params.put("source", "video_business");
        if (data != null) {
            params.put("params", data);
        }
        if ("show_endcard".equals(source)) {
            sendPlayableEvent("play_complete", 0, "video_business");
        } else if ("landing_page_error".equals(source)
                || "land_page_fail".equals(source)) {
            sendPlayableEvent("play_error", 0, source);
        } else if ("playable_loading_dismiss".equals(source)) {
            markLoadingHidden(source);
        } else if ("stay_dynamic_by_front_end".equals(source)) {
            sendPlayableEvent("stay_current", 0, source);
        } else if ("skipToNextAd".equals(source)) {
            if (!isSingleAdTyped()) {
                sendPlayableEvent("skip_next_ad", 0, source);
            }
        } else if ("playable_happen_interaction".equals(source)) {
            sendEventMap("playable_interaction", params);
        } else if ("webview_download_click".equals(source)
                || "land_page_touch".equals(source)) {
            // The single-ad flow records these touches as ad clicks with distinct sources, while
            // the other flows only emit video_click.
            if (isSingleAdTyped()) {
                reportClick(
                        "webview_download_click".equals(source)
                                ? ClickEvent.Source.WEB_DOWNLOAD_CALLBACK
                                : ClickEvent.Source.LANDING_TOUCH_CALLBACK,
                        source
                );
            } else {
                sendPlayableEvent("video_click", 0, source);
            }
        } else {
            // Unknown sources are passed on under their own name; the local report is always made,
            // but dispatching requires the active page.
            eventReporter.report(adContext, getAdIdValue(), source, params);
            if (eventDispatcher.isEnabled() && isActivePage(generation)) {
                eventDispatcher.dispatch(getAdIdValue(), source, params);
            }
        }
    }

    public void reportShow() {
        // Single-ad flow only, and still subject to the shown and duplicate checks in
        // reportAdEvent().
        if (!isSingleAdTyped()) {
            return;
        }
        reportAdEvent("video_business_report_show");
    }

    public void onRewardBarClick(AdKey adKey) {
        if (!isSingleAdTyped()) {
            return;
        }
        AdKey currentModel = getAdModel();
        // A null key counts as the current ad; a key that differs from the tracked one is ignored.
        if (adKey == null || adKey.equals(currentModel)) {
            reportClick(
                    ClickEvent.Source.REWARD_BAR_CALLBACK,
                    "reward_bar_click"
            );
        }
    }

    @Override
    public void onPageChanged(PageContext pageContext) {
    }

    public void markBackupComplete() {
        backupComplete = true;
    }

    public void sendRewardVerify(String source, boolean forceVerify) {
        // Single-ad flows add the manager's reward and backup flags, which default to false
        // without a manager, and dispatch as playable_js_reward; the local report always uses
        // playable_reward_verify.
        if (!isActivePage(generation)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("forceVerify", forceVerify);
        if (isSingleAdTyped()) {
            PlayableManagerHolder holder = managerHolder;
            PlayableManager manager =
                    holder == null ? null : holder.getManager();
            params.put(
                    "shouldSendReward",
                    manager != null && manager.shouldSendReward()
            );
            params.put(
                    "backupShown",
                    manager != null && manager.isBackupShown()
            );
        }
        eventReporter.report(adContext, getAdIdValue(), "playable_reward_verify", params);
        eventDispatcher.dispatch(
                getAdIdValue(),
                isSingleAdTyped() ? "playable_js_reward" : "playable_reward_verify",
                params
        );
    }

    @Override
    public boolean onSkipRequested(String where) {
        // Returns true only in the single-ad flow, after dispatching the request; other flows
        // dispatch nothing and return false.
        if (!isSingleAdTyped()) {
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", where);
        eventDispatcher.dispatch(
                getAdIdValue(),
                "playable_skip_requested",
                params
        );
        return true;
    }

    @Override
    public boolean onCloseRequested(String where) {
        // Same pattern as onSkipRequested(), dispatching playable_close_requested in the single-ad
        // flow only.
        if (!isSingleAdTyped()) {
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("source", where);
        eventDispatcher.dispatch(
                getAdIdValue(),
                "playable_close_requested",
                params
        );
        return true;
    }

    @Override
    public boolean isPopupShowing() {
        return idleDialog != null && idleDialog.isShowing();
    }

    @Override
    public boolean isInterceptingBack() {
        return false;
    }

    @Override
    public void setEventListener(StageEventListener listener) {
        // Replaces the dispatcher's listener; release() clears it through eventDispatcher.clear().
        eventDispatcher.setListener(listener);
    }

    @Override
    public void setMuted(boolean muted) {
        PlayableManager manager = getManager();
        if (manager != null) {
            manager.setMuted(muted);
        }
    }

    private void reportClick(ClickEvent.Source sourceType, String action) {
        AdKey adModel = getAdModel();
        if (clickRegistry == null
                || adContext == null
                || adContext.getAdTracker() == null
                || adModel == null) {
            return;
        }
        // Builds a per-ad id such as "k:click:3" for key "k"; the counter advances even when
        // registration or reporting later fails.
        ClickEvent clickEvent = new ClickEvent(
                adModel,
                adModel.getKey() + ":click:" + (++clickCount),
                sourceType,
                action
        );
        // The registry must accept the click before the tracker reports it, and it is marked
        // reported only when the tracker also succeeds.
        if (clickRegistry.tryRegister(clickEvent)
                && adContext.getAdTracker().reportClick(clickEvent)) {
            clickRegistry.markReported(clickEvent);
        }
    }

    private void reportAdEvent(String event) {
        // Requires the first show; the registry decides with the prefetch setting whether a show
        // for this ad key should still be reported.
        if (!shown || clickRegistry == null
                || adContext == null
                || adContext.getAdTracker() == null) {
            return;
        }
        AdKey adModel = getAdModel();
        if (clickRegistry.shouldReportShow(
                adModel,
                playableConfig.isPrefetchEnabled()
        )) {
            adContext.getAdTracker().reportShow(adModel, event);
        }
    }

}

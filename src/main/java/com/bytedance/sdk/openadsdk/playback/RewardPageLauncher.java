package com.bytedance.sdk.openadsdk.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.CallbackHandler;
import com.bytedance.sdk.openadsdk.component.reward.handler.RewardPageHandler;
import com.bytedance.sdk.openadsdk.component.reward.handler.RewardPageHandlerFactory;
import com.bytedance.sdk.openadsdk.component.reward.material.MaterialIntentBinder;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.core.host.RewardHost;
import com.bytedance.sdk.openadsdk.playable.flow.BindingConfig;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Loads a reward page for a material request and returns the RewardPresenter that drives it, or
 * null when there is no activity or ad. load resolves a binding config and a start position, then
 * builds a RewardMaterial on a main-looper handler whose messages go to a RewardCallback. It
 * creates and registers the page handler, prepares and shows it, and only then builds the
 * presenter and hands it to the callback. Until each piece is bound, the RewardCallback drops
 * events through its null checks, so the order of steps in load decides which early events are
 * lost.
 */
public final class RewardPageLauncher implements AdLoader {

    private final com.bytedance.sdk.openadsdk.core.model.AdModel ad;
    private final Activity activity;
    private final Intent intent;
    private final Bundle bundle;
    private final RewardSessionManager callback;

    public RewardPageLauncher(Activity activity,
                              Intent intent,
                              Bundle bundle,
                              RewardSessionManager callback,
                              com.bytedance.sdk.openadsdk.core.model.AdModel ad) {
        this.activity = activity;
        this.intent = intent;
        this.bundle = bundle;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public RewardController load(com.bytedance.sdk.openadsdk.endcard.SessionContext context,
                              com.bytedance.sdk.openadsdk.adsource.MaterialRequest request) {
        // A null request leaves the ad null, which makes load return null below.
        com.bytedance.sdk.openadsdk.core.model.AdModel currentAd = (request == null) ? null : request.getAdData();
        BindingConfig params = resolveRewardParams(context, request, currentAd);
        // Config and start position are resolved before the null check, from possibly null inputs;
        // both helpers accept nulls.
        final int startPosition = resolveRewardFlag(context, request, currentAd);

        // Returns null rather than throwing when the page cannot be built.
        if (activity == null || currentAd == null) {
            return null;
        }

        // The callback must exist before the handler that delivers to it; it gets the material,
        // page handler and presenter later through setters.
        final RewardCallback callbackRef = new RewardCallback(startPosition);
        CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), callbackRef);
        final RewardMaterial rewardView = new RewardMaterial(activity, handler, currentAd, callbackRef, 1);
        rewardView.newFlow = true;
        applyRewardState(rewardView, currentAd, params);
        // Unlike RewardLaunchFactory, the index here is resolved from the actual request.
        rewardView.setBindingIndex(params.resolveIndex(request));

        MaterialIntentBinder.bind(rewardView, intent, bundle);
        RewardPageHandler stateHandler = RewardPageHandlerFactory.create(rewardView);
        // The page handler is stored on the material before it is attached, bound, prepared and
        // shown.
        rewardView.pageHandler = stateHandler;
        callbackRef.bindMaterial(rewardView, stateHandler);

        if (callback != null) {
            // The request is non-null here, because a null request would have left currentAd null
            // and returned earlier.
            callback.putSession(request.getUrl(), rewardView);
        }
        rewardView.pageHandlerHolder.attach(stateHandler);
        // Binding gives the page handler the callback and the message handler before prepare and
        // show run.
        stateHandler.bind(callbackRef, handler);
        stateHandler.prepare();
        // The presenter does not exist yet, so timeout messages, render events and other
        // presenter-bound calls arriving during prepare or show are dropped by the callback.
        stateHandler.show();

        // Uses the same config as the page, so a ONE_TO_N or null config gives a handler that
        // discards events.
        EventHandler eventHandler = new EventHandlerFactory().createHandler(params, context);
        final RewardPresenter flowController =
                new RewardPresenter(rewardView, stateHandler, eventHandler);

        // Setting the presenter last is what turns on forwarding of timeouts, render events,
        // clicks and playback errors.
        callbackRef.setFlowController(flowController);
        return flowController;
    }

    // Returns the chain size only for segmented pages of a closable request in the same ad chain.
    private int resolveRewardFlag(com.bytedance.sdk.openadsdk.endcard.SessionContext runtimeSession,
                                         com.bytedance.sdk.openadsdk.adsource.MaterialRequest request,
                                         com.bytedance.sdk.openadsdk.core.model.AdModel currentAd) {
        // The page config is looked up by the ad; without one the page is not treated as
        // segmented.
        com.bytedance.sdk.openadsdk.pageflow.PlayablePageConfig config = com.bytedance.sdk.openadsdk.pageflow.WeakAdCache.getConfig(currentAd);
        boolean splitScreen = config != null && config.getMode() == com.bytedance.sdk.openadsdk.pageflow.DisplayMode.SEGMENTED;
        // A null closable value counts as not closable, because only Boolean.TRUE matches.
        boolean closable = request != null && Boolean.TRUE.equals(request.getClosable());
        boolean sameAdChain = com.bytedance.sdk.openadsdk.pageflow.AdChain.isSameAdChain(
                runtimeSession == null ? null : runtimeSession.getRuntime(), request);

        if (splitScreen && closable && sameAdChain && currentAd != null && currentAd.getChainInfo() != null) {
            // The result becomes the callback's startPosition, which startVideo applies only when
            // it is above zero and the ad has chain info.
            return com.bytedance.sdk.openadsdk.pageflow.AdChain.getMaxChainSize();
        }
        return 0;
    }

    private static BindingConfig resolveRewardParams(
            com.bytedance.sdk.openadsdk.endcard.SessionContext runtimeSession,
            com.bytedance.sdk.openadsdk.adsource.MaterialRequest request,
            com.bytedance.sdk.openadsdk.core.model.AdModel currentAd) {
        // A slot config from the session takes precedence over anything derived from the request
        // or ad.
        BindingConfig params = runtimeSession == null ? null : runtimeSession.getSlotConfig();
        if (params != null) {
            return params;
        }

        boolean rewardVideoEnabled = currentAd != null && currentAd.isRewardFlow();
        // The fallback config takes the second flag from the request's clickable state and the
        // third from the ad's reward flow, with the first always false.
        return new BindingConfig(false,
                request != null && request.isClickable(),
                rewardVideoEnabled);
    }


    /**
     * Also called by RewardLaunchFactory. A null view or ad leaves the view's flags unchanged.
     * With a config, isReward comes from params.isIndexed(); without one, from the ad. For
     * example, isReward true and reward type 39 set rewardType39 true and rewardType40 false;
     * isReward false clears both whatever the type.
     */
    public static void applyRewardState(RewardMaterial rewardView,
                                 com.bytedance.sdk.openadsdk.core.model.AdModel currentAd,
                                 BindingConfig params) {
        if (rewardView == null || currentAd == null) {
            return;
        }
        boolean isReward = params == null
                ? currentAd.isRewardFlow()
                : params.isIndexed();
        int rewardType = currentAd.getRewardType();
        rewardView.rewardFlow = isReward;
        rewardView.rewardType39 = isReward && rewardType == 39;
        rewardView.rewardType40 = isReward && rewardType == 40;
    }

    /**
     * Shared target for handler messages and host callbacks. startPosition is fixed at
     * construction; the material, page handler and presenter are filled in later by load, and each
     * callback checks them for null first.
     */
    private static final class RewardCallback implements CallbackHandler.MessageCallback, RewardHost.Callback {

        private final int startPosition;

        private RewardMaterial rewardView;
        private RewardPageHandler stateHandler;
        private RewardPresenter flowController;

        private RewardCallback(int startPosition) {
            this.startPosition = startPosition;
        }

        public void bindMaterial(RewardMaterial rewardView, RewardPageHandler stateHandler) {
            this.rewardView = rewardView;
            this.stateHandler = stateHandler;
        }

        public void setFlowController(RewardPresenter flowController) {
            this.flowController = flowController;
        }

        @Override
        public void onHandleMessage(Message msg) {
            // Message 300 goes only to the presenter as a legacy timeout and is never passed to
            // the page handler; a null message falls through to the page handler.
            if (msg != null && msg.what == 300) {
                if (flowController != null) {
                    flowController.onLegacyTimeout();
                }
                return;
            }
            if (stateHandler != null) {
                stateHandler.handleMessage(msg);
            }
        }

        @Override
        public void onRenderEvent(String type, JSONObject data) {
            if (flowController != null) {
                flowController.onRenderEvent(type, data);
            }
        }

        @Override
        public void onSaveState(Bundle bundle) {
        }

        private FrameLayout getContainer() {
            if (rewardView == null || rewardView.ad == null) {
                return null;
            }
            // The alternate layout is used only when the ad asks for it and it exists; otherwise
            // the main layout's container is used.
            if (rewardView.ad.usesAltLayout() && rewardView.altLayout != null) {
                return rewardView.altLayout.getVideoContainer();
            }
            return rewardView.layout == null ? null : rewardView.layout.getVideoContainer();
        }

        private void reportError(int code, String message) {
            if (flowController != null) {
                flowController.onPlayerError(code, message);
            }
        }

        @Override
        public void onPauseChanged(boolean force) {
        }

        @Override
        public void onMuteChanged(boolean force) {
        }

        @Override
        public void onVisibilityChanged(boolean force) {
        }

        @Override
        public boolean startVideo(long position, boolean force) {
            // Returns false only when the callback is not fully bound; every later outcome,
            // including failures, returns true and reports errors through the presenter.
            if (rewardView == null || rewardView.player == null || stateHandler == null) {
                return false;
            }

            FrameLayout container = getContainer();
            if (container == null) {
                // Error -1 means no container was found; playback is not attempted.
                reportError(-1, "missing video container");
                return true;
            }

            if (startPosition > 0 && rewardView.ad != null && rewardView.ad.getChainInfo() != null) {
                rewardView.player.setStartPosition(startPosition);
            }
            rewardView.player.attach(container, rewardView.getPlayerConfig());
            // This call's result is discarded; prepareVideo runs again below, and that second
            // result is what gets passed to start.
            rewardView.prepareVideo();

            if (flowController != null) {
                // The presenter is told playback is starting before start is called, and the start
                // time is marked after, whether or not start succeeded.
                flowController.startPlayback();
            }

            boolean started = rewardView.player.start(
                    position,
                    force,
                    rewardView.prepareVideo(),
                    stateHandler);

            if (flowController != null) {
                flowController.markStartTime();
            }

            if (!started) {
                // A failed start releases the player before reporting error -2.
                rewardView.player.release();
                reportError(-2, "video start failed");
            }
            return true;
        }

        @Override
        public View getVideoView() {
            return (rewardView == null || rewardView.player == null)
                    ? null
                    : rewardView.player.getVideoView();
        }

        @Override
        public void onPause() {
        }

        @Override
        public List<com.bytedance.sdk.openadsdk.core.model.AdModel> getRelatedAds() {
            // An empty list is returned when the material, ad, ad group or the group's list is
            // missing.
            List<com.bytedance.sdk.openadsdk.core.model.AdModel> ads = Collections.emptyList();
            if (rewardView == null || rewardView.ad == null) {
                return ads;
            }
            return (rewardView.ad.getAdGroup() == null || rewardView.ad.getAdGroup().getAds() == null)
                    ? ads
                    : rewardView.ad.getAdGroup().getAds();
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onStateChanged(int state) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onRewardBarClick() {
            if (flowController != null) {
                // Reward bar clicks are only tracked under a fixed legacy event name; no other
                // action is taken.
                flowController.trackLegacyEvent("legacy_reward_bar_click");
            }
        }

        @Override
        public void onDownloadClick() {
            if (flowController != null) {
                flowController.onDownloadClick();
            }
        }

        @Override
        public void onSkipPending() {
            if (flowController != null) {
                flowController.markSkipPending();
            }
        }

        @Override
        public void onShow() {
            if (flowController != null) {
                flowController.onLegacyShow();
            }
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void pauseVideo() {
            if (rewardView != null && rewardView.player != null) {
                rewardView.player.pause();
            }
        }

        @Override
        public void onVideoComplete() {
            if (flowController != null) {
                flowController.onVideoComplete();
            }
        }
    }
}

/*
 * Builds one RewardPlaybackController per load call, choosing a single-page playable setup or an
 * empty page source from the session's render config. When a RewardSession is present, it supplies
 * the CallbackBridge, the TemplateView and the report tracker source; otherwise a plain bridge is
 * created and the playable-only parts stay null. The bridge is bound to the controller only after
 * the controller is built. From then on, callbacks from the player or message handler reach the
 * controller as named events, flags, page updates or a resume call. Before bind, or after unbind,
 * every forwarding callback in the bridge does nothing.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.bytedance.sdk.component.utils.HandlerWrapper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.player.callback.PlayerEventListener;
import com.bytedance.sdk.openadsdk.core.view.TemplateView;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.reward.pageflow.EmptyPageSource;
import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;
import com.bytedance.sdk.openadsdk.reward.pageflow.PageSource;
import com.bytedance.sdk.openadsdk.reward.pageflow.SinglePageSource;
import com.bytedance.sdk.openadsdk.playable.flow.PlayableReportTracker;
import com.bytedance.sdk.openadsdk.reward.pageflow.render.config.AdType;
import com.bytedance.sdk.openadsdk.reward.pageflow.render.config.RenderConfig;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.endcard.SessionContext;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class RewardAdFactory implements AdLoader {
    private final RenderResolver delegate;
    private final RewardSession sdkManager;

    /**
     * Uses a PlayableClickHandler as the render resolver.
     */
    public RewardAdFactory(RewardSession sdkManager) {
        this(new PlayableClickHandler(), sdkManager);
    }

    public RewardAdFactory(RenderResolver delegate, RewardSession sdkManager) {
        this.delegate = delegate;
        this.sdkManager = sdkManager;
    }

    /**
     * Without a session, load never attaches or creates a view. A playable load therefore comes
     * out with isPrepared false, no template view and no report tracker.
     */
    public RewardAdFactory() {
        this(new PlayableClickHandler(), null);
    }

    @Override
    public PlaybackController load(SessionContext sessionContext, final MaterialRequest materialRequest) {
        // A null session or a session without a config falls back to RenderConfig.defaultConfig().
        RenderConfig renderConfig = sessionContext == null ? null : sessionContext.getRenderConfig();
        if (renderConfig == null) {
            renderConfig = RenderConfig.defaultConfig();
        }
        // The null checks on the session and page holder guard the dereferences at the page
        // identity and page source steps. Both run only when isPlayable is true.
        boolean isPlayable = renderConfig.getAdType() == AdType.SINGLE_AD_TYPED
                && sessionContext != null
                && sessionContext.getPageHolder() != null;
        // attach is called on every load that has a session, not only playable ones. A null
        // request passes null for both the url and the ad data.
        CallbackBridge bridge = sdkManager == null
                ? null
                : sdkManager.attach(
                        materialRequest == null ? null : materialRequest.getUrl(),
                        materialRequest == null ? null : materialRequest.getAdData());
        // Playable sessions are only ready once the session handed out a bridge.
        boolean isPrepared = !isPlayable || bridge != null;
        // The fallback bridge ensures the controller always receives a bridge and the bind call
        // below never hits null. It does not change isPrepared, which was already computed.
        if (bridge == null) {
            bridge = new CallbackBridge();
        }
        // The page identity, template view, single page source and tracker are built only for
        // playable loads. Others get an EmptyPageSource and nulls.
        PageIdentity pageIdentity = isPlayable ? sessionContext.getPageHolder().getIdentity() : null;
        TemplateView templateView = isPlayable && sdkManager != null ? sdkManager.createView(pageIdentity) : null;
        PageSource pageSource = isPlayable ? new SinglePageSource(sessionContext.getPageHolder()) : new EmptyPageSource();
        PlayableReportTracker reportTracker = isPlayable && sdkManager != null
                ? new PlayableReportTracker(sdkManager)
                : null;
        RewardPlaybackController holder = new RewardPlaybackController(delegate, bridge, pageSource, renderConfig, reportTracker, templateView, isPrepared);
        // The bridge exists before the controller, so the back-reference can only be set once the
        // controller is constructed.
        bridge.bind(holder);
        return holder;
    }

    /**
     * Adapts handler and player callbacks to the currently bound controller. Callbacks it does not
     * use are left empty or return fixed values.
     */
    static final class CallbackBridge implements HandlerWrapper.MessageCallback, PlayerEventListener {

        /**
         * Null until bind and after unbind. While null, incoming callbacks are dropped.
         */
        private RewardPlaybackController target;

        public CallbackBridge() {
        }

        public void bind(RewardPlaybackController holder) {
            target = holder;
        }

        public void unbind() {
            target = null;
        }

        @Override
        public void onBundle(Bundle bundle) {
        }

        @Override
        public void onMessage(Message msg) {
        }

        @Override
        public void onEvent(String tag, JSONObject object) {
            // Reading the field once into a local means an unbind between the check and the call
            // cannot turn the call into a null dereference.
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent(tag, object);
            }
        }

        @Override
        public void onVideoStatus(boolean isValid) {
            RewardPlaybackController holder = target;
            if (holder != null) {
                // The validity is forwarded as the "video_business" flag rather than as an event.
                holder.dispatchFlag( "video_business", isValid);
            }
        }

        @Override
        public boolean onTimeout(long timeout, boolean compliance) {
            // Timeouts are never handled here. Returning false leaves them to the caller.
            return false;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void onSound(boolean sound) {
        }

        public void onTemplate(PageIdentity identity) {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.updatePage(identity);
            }
        }

        @Override
        public void onNoop() {
        }

        @Override
        public void onNullTemplate() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                // A missing template clears the controller's page by passing a null identity.
                holder.updatePage((PageIdentity) null);
            }
        }

        @Override
        public void onFrontEnd() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                // Always sends false for the "front_end" flag.
                holder.dispatchFlag( "front_end", false);
            }
        }

        @Override
        public void onStayDynamic() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "stay_dynamic_by_front_end", null);
            }
        }

        @Override
        public void onShowEndcard() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "show_endcard", null);
            }
        }

        @Override
        public void onCommonCallback(int methodType) {
            RewardPlaybackController holder = target;
            if (holder != null) {
                JSONObject data = new JSONObject();
                try {
                    // If the put fails, the failure is reported with code 102 and the event is
                    // still dispatched with whatever the object holds.
                    data.put("methodType", methodType);
                } catch (Throwable t) {
                    ErrorReporter.report(t, "", "", "", 102, "");
                }
                holder.dispatchEvent( "common_callback", data);
            }
        }

        @Override
        public List<AdModel> getAdList() {
            // Always returns the shared empty list, which cannot be modified.
            return Collections.emptyList();
        }

        @Override
        public void onLoadingDismiss() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "playable_loading_dismiss", null);
            }
        }

        @Override
        public void onPlayableInteraction(boolean result) {
            RewardPlaybackController holder = target;
            if (holder != null) {
                JSONObject data = new JSONObject();
                try {
                    // Same failure handling as the common callback, reported under code 207.
                    data.put("happenInteraction", result);
                } catch (Throwable t) {
                    ErrorReporter.report(t, "", "", "", 207, "");
                }
                holder.dispatchEvent( "playable_happen_interaction", data);
            }
        }

        @Override
        public void onWebDownloadClick() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "webview_download_click", null);
            }
        }

        @Override
        public void onLegacyShow() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "legacy_show_callback", null);
            }
        }

        @Override
        public void onLandPageTouch() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "land_page_touch", null);
            }
        }

        @Override
        public void onLandPageError() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "landing_page_error", null);
            }
        }

        @Override
        public void onLandPageFail() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                holder.dispatchEvent( "land_page_fail", null);
            }
        }

        @Override
        public void onResume() {
            RewardPlaybackController holder = target;
            if (holder != null) {
                // The resume callback is forwarded as a direct call, not as an event.
                holder.resume();
            }
        }
    }
}

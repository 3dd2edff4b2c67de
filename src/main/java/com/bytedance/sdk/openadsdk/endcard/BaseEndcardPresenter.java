/*
 * Hosts an endcard page: it builds a PageRenderer from the RenderState material through the
 * session's ProviderRouter, places the renderer's view full-size in the session container, and
 * forwards lifecycle calls (prerender, commands, stage enter and leave, visibility, destroy) to
 * that renderer. Renderer callbacks return through a weakly held proxy, which turns them into
 * "page" TrackEvents for the session sink and into render metrics. Until a renderer exists, the
 * forwarding calls skip it. onDestroy releases the renderer and view and clears the state flags.
 */
package com.bytedance.sdk.openadsdk.endcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.b9;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.page.pageflow.MapUtils;
import com.bytedance.sdk.openadsdk.pageflow.PrerenderState;
import com.bytedance.sdk.openadsdk.pageflow.TrackEvent;
import com.bytedance.sdk.openadsdk.page.playback.PageEventListener;
import com.bytedance.sdk.openadsdk.page.playback.PageRenderer;
import com.bytedance.sdk.openadsdk.page.playback.PageVisibilityCallback;
import com.bytedance.sdk.openadsdk.playback.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseEndcardPresenter implements DynamicLinkPage {

    /**
     * Supplies the container, settings, event sink, metrics and timing values used across the
     * class; any of these may be null, and each use checks for that.
     */
    private final SessionContext presenterContext;
    /**
     * Its material key and ad type become the page id and type, and its fields fill the renderer
     * request.
     */
    private final RenderState materialBinding;

    /**
     * Set by bindContainer and cleared by onDestroy.
     */
    private boolean adLoaded;
    /**
     * Set on stage enter; cleared on stage leave, on a command and on destroy.
     */
    private boolean interacted;
    /**
     * Set on prerender; cleared on a command and on destroy.
     */
    private boolean rendered;
    /**
     * The renderer view currently placed in the container; null before it is attached and after it
     * is detached.
     */
    private View renderView;
    private PageRenderer renderer;

    public BaseEndcardPresenter(SessionContext presenterContext, RenderState materialBinding) {
        this.presenterContext = presenterContext;
        this.materialBinding = materialBinding;
    }

    /**
     * Marks the page loaded, builds the renderer only when shouldRenderOnInit allows, then
     * dispatches page.init. The constructor's context and binding are used rather than the
     * arguments.
     */
    @Override
    public void bindContainer(SessionContext presenterContext, RenderState materialBinding) {
        this.adLoaded = true;
        if (shouldRenderOnInit()) {
            createRenderer();
        }
        presenterContext("page.init", null);

    }

    @Override
    public void setEventListener(PrerenderState state) {
        rendered = true;
        if (renderer != null) {
            renderer.onPrerender(state);
        }
    }

    /**
     * Hands the command to the renderer first, then clears both the rendered and interacted flags.
     */
    @Override
    public void setListener(PageCommand payload) {
        if (renderer != null) {
            renderer.onCommand(payload);
        }
        rendered = false;
        interacted = false;
    }

    @Override
    public void setPageState(PageStage reason) {
        interacted = true;
        if (renderer != null) {
            renderer.onStageEnter(reason);
        }
    }

    /**
     * Only renderers that also implement PageVisibilityCallback receive the visibility value;
     * others ignore it.
     */
    @Override
    public void setAutoPlay(boolean visible) {
        if (renderer instanceof PageVisibilityCallback) {
            ((PageVisibilityCallback) renderer).setVisible(visible);
        }
    }

    /**
     * Forwards the stage to the renderer's onStageLeave and clears the interacted flag that
     * setPageState set.
     */
    @Override
    public void onPageStateEntered(PageStage reason) {
        if (renderer != null) {
            renderer.onStageLeave(reason);
        }
        interacted = false;
    }

    /**
     * Destroys and drops the renderer before removing its view from the parent, then resets all
     * three flags so the presenter reads as unloaded.
     */
    @Override
    public void onDestroy() {
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        detachView();
        adLoaded = false;
        rendered = false;
        interacted = false;
    }

    // ==================== Getters ====================

    public View getRenderView() {
        return renderView;
    }

    public PageRenderer getRenderer() {
        return renderer;
    }

    public RenderState getMaterialBinding() {
        return materialBinding;
    }

    /**
     * Subclasses can return false to skip renderer creation during bindContainer.
     */
    public boolean shouldRenderOnInit() {
        return true;
    }

    // ==================== Public APIs ====================

    /**
     * Complete the endcard page
     */
    public void finishPage(String reason, int extra) {
        // The payload holds the reason plus the extra value under "code"; for example
        // ("play_error", 3) gives reason=play_error, code=3.
        Map<String, Object> payload = b9.o("reason", reason);
        payload.put("code", extra);
        presenterContext("page.finish", payload);
    }

    /**
     * Notify container of internal state changes
     */
    public void notifyChange(String eventName, Map<String, Object> params) {
        // Wraps the event in a name/payload map and dispatches it as page.notify_change; params
        // may be null and is passed through as given.
        Map<String, Object> payload = new HashMap<>();
        payload.put("name", eventName);
        payload.put("payload", params);
        presenterContext("page.notify_change", payload);
    }

    @Override
    public boolean isPlayableReady() {
        // True only when the renderer implements PageVisibilityCallback and reports ready; a null
        // renderer gives false.
        return renderer instanceof PageVisibilityCallback
                && ((PageVisibilityCallback) renderer).isReady();
    }

    public SessionContext getPresenterContext() {
        return presenterContext;
    }

    @Override
    public PageVisibilityCallback getPageModel() {
        if (renderer instanceof PageVisibilityCallback) {
            return (PageVisibilityCallback) renderer;
        }
        return null;
    }

    @Override
    public String getPageId() {
        return materialBinding == null ? null : materialBinding.getMaterialKey();
    }

    @Override
    public String getPageType() {
        return materialBinding == null ? null : materialBinding.getAdType();
    }

    /**
     * 获取组件的序号
     */
    public int getMaterialIndex() {
        // Reads payload.materialBinding.index and returns it one-based: index 0 gives 1 and index
        // 4 gives 5. A missing payload, a missing object or a negative index gives -1.
        JSONObject mPayload = materialBinding == null ? null : materialBinding.getPayload();
        JSONObject bindingJson = mPayload == null ? null : mPayload.optJSONObject("materialBinding");
        int index = bindingJson == null ? -1 : bindingJson.optInt("index", -1);
        return index >= 0 ? index + 1 : -1;
    }

    private void attachViewToContainer() {
        // Nothing is attached without a renderer, a context or a container.
        if (renderer == null || presenterContext == null || presenterContext.getContext() == null) {
            return;
        }
        View view = renderer.getView();
        ViewGroup container = presenterContext.getContext().getContainer();
        if (view == null || container == null) {
            return;
        }
        // A view may have only one parent, so it is removed from any earlier ViewGroup; without
        // this, addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A FrameLayout gets its own LayoutParams type and other containers get
        // MarginLayoutParams; both fill the parent.
        if (container instanceof FrameLayout) {
            container.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            container.addView(view, new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Remembered so that detachView and getRenderView can reach the view later.
        renderView = view;
    }

    /**
     * Copies the binding fields into a MaterialRequest and asks the session's ProviderRouter for a
     * renderer; it does nothing when the context, its settings or the binding is missing.
     */
    private void createRenderer() {
        if (presenterContext == null || presenterContext.getSettings() == null
                || materialBinding == null) {
            return;
        }
        ProviderRouter provider = presenterContext.getSettings();
        MaterialRequest request = new MaterialRequest();
        request.setUrl(materialBinding.getMaterialKey());
        request.setTemplateType(materialBinding.getAdType());
        request.setAdData(materialBinding.getMaterial());
        request.setExtras(materialBinding.getPayload());
        request.setConfig(materialBinding.getExtraJson());
        request.setClickable(materialBinding.isSkipEnabled());
        request.setRenderType(materialBinding.getSlotType());
        request.setClosable(materialBinding.getClickUrl());
        // resolveProvider may return null, in which case no listener is set, no state is set and
        // no view is attached.
        renderer = provider.resolveProvider(presenterContext, request);
        if (renderer != null) {
            // The proxy is registered before setPageState, so any event the renderer raises from
            // that call already has a listener.
            renderer.setEventListener(new RenderEventProxy(this));
        }
        if (renderer != null) {
            renderer.setPageState(presenterContext, request);
            attachViewToContainer();
        }

    }

    // ==================== 内部代理类 ====================

    /**
     * Internal proxy to convert PageEventListener callbacks to presenter calls
     */
    private static final class RenderEventProxy implements PageEventListener {

        /**
         * Held weakly so the renderer's listener does not keep the presenter reachable; each
         * callback returns early once the reference is cleared.
         */
        private final WeakReference<BaseEndcardPresenter> providerRef;

        private RenderEventProxy(BaseEndcardPresenter provider) {
            this.providerRef = new WeakReference<>(provider);
        }

        /**
         * play_complete finishes with code 0, and play_error and play_timeout finish with the
         * map's code. start_timeout records a render error and then finishes. render_timeout
         * records an error but only notifies. Every other name, including show_next_ad and
         * hide_next_ad, becomes a notify_change under its own name.
         */
        @Override
        public void logEventWithParams(String tag, String event, Map<String, Object> params) {
            BaseEndcardPresenter provider = providerRef.get();
            if (provider == null) {
                return;
            }
            if ("play_complete".equals(event)) {
                provider.finishPage("play_complete", 0);
            } else if ("play_error".equals(event)) {
                provider.finishPage("play_error", codeOf(params));
            } else if ("play_timeout".equals(event)) {
                provider.finishPage("play_timeout", codeOf(params));
            } else if ("start_timeout".equals(event)) {
                provider.notifyRenderError(tag, codeOf(params), "start_timeout");
                provider.finishPage("start_timeout", codeOf(params));
            } else if ("render_timeout".equals(event)) {
                provider.notifyRenderError(tag, codeOf(params), "render_timeout");
                provider.notifyChange("render_timeout", params);
            } else if ("show_next_ad".equals(event)) {
                provider.notifyChange("show_next_ad", params);
            } else if ("hide_next_ad".equals(event)) {
                provider.notifyChange("hide_next_ad", params);
            } else {
                provider.notifyChange(event, params);
            }
        }

        /**
         * Records the error in metrics, then emits a render_error change carrying the code and
         * message.
         */
        @Override
        public void logEventWithCode(String event, int errorCode, String message) {
            BaseEndcardPresenter provider = providerRef.get();
            if (provider == null) {
                return;
            }
            provider.notifyRenderError(event, errorCode, message);
            Map<String, Object> row = new HashMap<>();
            row.put("code", errorCode);
            row.put("message", message);
            provider.notifyChange("render_error", row);
        }

        /**
         * Stamps the render finish time in metrics and emits render_finish with no payload.
         */
        @Override
        public void logEvent(String event) {
            BaseEndcardPresenter provider = providerRef.get();
            if (provider != null) {
                provider.notifyRenderFinish(event);
                provider.notifyChange("render_finish", null);
            }
        }

        /**
         * Any reported error finishes the page as play_error with the given code; the stage and
         * message are not passed on.
         */
        @Override
        public void logError(String stage, int errorCode, String message) {
            BaseEndcardPresenter provider = providerRef.get();
            if (provider != null) {
                provider.finishPage("play_error", errorCode);
            }
        }

        /**
         * Reads "code" from params through MapUtils, defaulting to 0 when it is absent.
         */
        private int codeOf(Map<String, Object> params) {
            return MapUtils.optInt(params, "code",
                    0);
        }
    }

    /**
     * Safe to call repeatedly; after the first call renderView is null and later calls return at
     * once.
     */
    private void detachView() {
        if (renderView == null) {
            return;
        }
        if (renderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        renderView = null;
    }

    // ==================== Page-level Events ====================

    private void presenterContext(String suffix, Map<String, Object> payload) {
        // Builds a TrackEvent in the "page" category from the page id, the payload and the session
        // timing; without a context or sink, the event is dropped.
        if (presenterContext == null || presenterContext.getSink() == null) {
            return;
        }
        TrackEvent event = TrackEvent.create(
                "page",
                suffix,
                getPageId(),
                payload,
                presenterContext.getLoadTimeout(),
                presenterContext.getStartTime(),
                presenterContext.getLogExtra());
        presenterContext.getSink().dispatch(event);
    }

    private void notifyRenderFinish(String event) {
        if (presenterContext != null && presenterContext.getMetrics() != null) {
            // Timestamps are wall-clock milliseconds from System.currentTimeMillis.
            presenterContext.getMetrics().onRenderFinish(event, System.currentTimeMillis());

        }
    }

    private void notifyRenderError(String event, int errorCode, String errorMsg) {
        if (presenterContext != null && presenterContext.getMetrics() != null) {
            presenterContext.getMetrics().onRenderError(event, System.currentTimeMillis(), errorCode, errorMsg, presenterContext.getLogExtra());

        }
    }

}

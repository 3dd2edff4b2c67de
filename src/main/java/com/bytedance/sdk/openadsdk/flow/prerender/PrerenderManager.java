/*
 * Keeps at most two prerendered template views, keyed by request, ad and creative id, so a later
 * page can reuse a view rendered ahead of time. prerender checks the material and its cached page
 * config, stores a PrerenderTask, then starts a RenderRequest whose callbacks move the task to
 * success or failure and notify its listeners. Callers look a task up with findTask or take it
 * with removeTask. Eviction, key replacement and releaseByMaterial release tasks, resetting their
 * request on the main thread. Code holding both locks takes the cache lock first.
 */
package com.bytedance.sdk.openadsdk.flow.prerender;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTemplateInfo;
import com.bytedance.sdk.openadsdk.core.template.render.RenderRequest;
import com.bytedance.sdk.openadsdk.core.template.listener.RenderListener;
import com.bytedance.sdk.openadsdk.material.IssueSeverity;
import com.bytedance.sdk.openadsdk.material.PreflightIssue;
import com.bytedance.sdk.openadsdk.flow.route.PageLifecycleCallback;
import com.bytedance.sdk.openadsdk.pageflow.PlayablePageConfig;
import com.bytedance.sdk.openadsdk.pageflow.WeakAdCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/** 预渲染缓存与复用管理。 */
public final class PrerenderManager {
    /**
     * Insertion order makes the first entry the oldest, which putTask evicts once more than two
     * tasks are held. Every access synchronizes on this map.
     */
    private final LinkedHashMap<String, PrerenderTask> cache = new LinkedHashMap<>();

    /**
     * One prerender attempt. state moves from PENDING to SUCCESS or FAILED through the render
     * callbacks, and to RELEASED from any state. RELEASED is final, and callbacks after it are
     * ignored. Bundle and material are held weakly, so the task does not keep them alive.
     */
    public final class PrerenderTask {
        private final String key;
        private final long createTime;
        private final WeakReference<AdBundle> dataRef;
        private final WeakReference<AdModel> materialRef;
        private final int widthThreshold;
        private final int heightThreshold;
        private final List<RenderListener> listeners = new ArrayList<>();
        private long updateTime;
        /**
         * Set by finish once the task is handed over. A failure arriving after that skips the
         * failure report.
         */
        private boolean materialReady;
        /**
         * Set only by removeTask. It is volatile because destroyIfDisplayed reads it without the
         * lock.
         */
        private volatile boolean displayed;

        private int state = STATE_PENDING;
        private View view;
        private PrerenderError failure;
        private RenderRequest renderRequest;

        static final int STATE_PENDING = 1;
        static final int STATE_SUCCESS = 2;
        static final int STATE_FAILED = 3;
        static final int STATE_RELEASED = 4;

        public PrerenderTask(String key, AdBundle data, AdModel material, int widthThreshold, int heightThreshold) {
            this.key = key;
            this.dataRef = new WeakReference<>(data);
            this.materialRef = new WeakReference<>(material);
            this.createTime = System.currentTimeMillis();
            // Negative thresholds become 0. A height of 0 later makes the failure report use the
            // bundle's item count instead.
            this.widthThreshold = Math.max(widthThreshold, 0);
            this.heightThreshold = Math.max(heightThreshold, 0);
        }

        public String getKey() {
            return key;
        }

        public void setRenderRequest(RenderRequest renderRequest) {
            synchronized (this) {
                if (state != STATE_RELEASED) {
                    this.renderRequest = renderRequest;
                    return;
                }
            }
            if (renderRequest != null) {
                release(renderRequest);
            }
        }

        /**
         * A pending task queues the listener. A finished task replays its stored outcome at once,
         * outside the lock. A released task, or a success with a null view, drops the listener.
         */
        public void addListener(RenderListener listener) {
            if (listener == null) {
                return;
            }
            View successView = null;
            PrerenderError failedTask = null;
            synchronized (this) {
                if (state == STATE_PENDING) {
                    listeners.add(listener);
                    return;
                }
                if (state == STATE_SUCCESS) {
                    successView = view;
                } else if (state == STATE_FAILED) {
                    failedTask = failure;
                }
            }
            if (successView != null) {
                listener.onRenderSuccess(successView);
                return;
            }
            if (failedTask != null) {
                listener.onRenderFail(failedTask.getCode(), failedTask.getMessage());
            }
        }

        public synchronized void removeListener(RenderListener listener) {
            listeners.remove(listener);
        }

        /**
         * Listeners are copied and cleared under the lock, then called outside it. Each listener
         * hears at most once, and no listener code runs while the lock is held.
         */
        public void onViewReady(View renderedView) {
            AdModel model = materialRef.get();
            ArrayList<RenderListener> callbackList;
            synchronized (this) {
                if (state == STATE_RELEASED) {
                    return;
                }
                this.view = renderedView;
                state = STATE_SUCCESS;
                updateTime = System.currentTimeMillis();
                callbackList = new ArrayList<>(listeners);
                listeners.clear();
            }
            PrerenderManager.describeMaterial(model);
            for (int i = 0; i < callbackList.size(); i++) {
                callbackList.get(i).onRenderSuccess(renderedView);
            }
        }

        /**
         * Stores the error for listeners that register later. If finish has not run yet, the
         * failure is also written into the page config before any listener is told.
         */
        public void fail(int code, String message) {
            AdModel model = materialRef.get();
            boolean wasReady;
            ArrayList<RenderListener> callbackList;
            synchronized (this) {
                if (state == STATE_RELEASED) {
                    return;
                }
                this.failure = new PrerenderError(code, message);
                state = STATE_FAILED;
                updateTime = System.currentTimeMillis();
                wasReady = this.materialReady;
                callbackList = new ArrayList<>(listeners);
                listeners.clear();
            }
            PrerenderManager.describeMaterial(model);
            if (!wasReady) {
                reportPrerenderFailed();
            }
            for (int i = 0; i < callbackList.size(); i++) {
                callbackList.get(i).onRenderFail(code, message);
            }
        }

        /**
         * Does nothing once the bundle or material has been collected. Otherwise it adds a fatal
         * issue to the material's cached page config, creating a static config if none exists. It
         * then hands the bundle to takeEndcardAd and marks it render-failed.
         */
        private void reportPrerenderFailed() {
            AdBundle data = dataRef.get();
            AdModel material = materialRef.get();
            if (data == null || material == null) {
                return;
            }
            List<PreflightIssue> issues = new ArrayList<>();
            PrerenderError lastFailure = failure;
            issues.add(new PreflightIssue(
                    IssueSeverity.FATAL,
                    "topbar_prerender_failed",
                    lastFailure == null ? "Dynamic Link TopBar prerender failed." : lastFailure.getMessage(),
                    null,
                    null
            ));
            PlayablePageConfig current = WeakAdCache.get(material);
            int localWidth = widthThreshold;
            // E.g. with heightThreshold 0 and a bundle of 3 items, the config gets height 3.
            int localHeight = heightThreshold > 0 ? heightThreshold : countItems(data);
            PlayablePageConfig route = current == null
                    ? PlayablePageConfig.createStatic("topbar_prerender_failed", issues, localWidth, localHeight)
                    : current.copyWithItems("topbar_prerender_failed", issues, localWidth, localHeight);
            WeakAdCache.put(material, route);
            PageLifecycleCallback.takeEndcardAd(data, "topbar_prerender_failed");
            data.markRenderFailed();
            PrerenderManager.describeMaterial(material);
        }

        private int countItems(AdBundle data) {
            return data == null || data.getItems() == null ? 0 : data.getItems().size();
        }

        private String stateName(int state) {
            if (state == STATE_PENDING) {
                return "PENDING";
            }
            if (state == STATE_SUCCESS) {
                return "SUCCESS";
            }
            if (state == STATE_FAILED) {
                return "FAILED";
            }
            if (state == STATE_RELEASED) {
                return "RELEASED";
            }
            return String.valueOf(state);
        }

        /**
         * Only the first call acts: it drops listeners, view, failure and request. The request is
         * reset after the lock is left.
         */
        public void markReleased(String reason) {
            RenderRequest requestToRelease;
            synchronized (this) {
                if (state == STATE_RELEASED) {
                    return;
                }
                state = STATE_RELEASED;
                listeners.clear();
                view = null;
                failure = null;
                requestToRelease = renderRequest;
                renderRequest = null;
            }
            if (requestToRelease != null) {
                release(requestToRelease);
            }
        }

        /**
         * Only tasks taken through removeTask are released here. Any other task is left as is and
         * false is returned.
         */
        public boolean destroyIfDisplayed() {
            if (!displayed) {
                return false;
            }
            markReleased("display_destroy");
            return true;
        }

        /**
         * Marks the task as handed over, which stops a later fail from writing a failure report.
         */
        public void finish() {
            synchronized (this) {
                materialReady = true;
            }
            stateName(getState());
        }

        public synchronized View getView() {
            return view;
        }

        public synchronized PrerenderError getFailure() {
            return failure;
        }

        public synchronized RenderRequest getRenderRequest() {
            return renderRequest;
        }

        public synchronized int getState() {
            return state;
        }

        public boolean isSuccess() {
            synchronized (this) {
                return state == STATE_SUCCESS;
            }
        }

        public boolean isFailed() {
            synchronized (this) {
                return state == STATE_FAILED;
            }
        }

        public boolean isPending() {
            synchronized (this) {
                return state == STATE_PENDING;
            }
        }
    }

    private static final PrerenderManager INSTANCE = new PrerenderManager();

    private PrerenderManager() {
    }

    public static PrerenderManager getInstance() {
        return INSTANCE;
    }

    /** 生成 reqId#adId#creativeId 复合 key。 */
    public static String buildKey(AdModel material) {
        if (material == null
                || TextUtils.isEmpty(material.getReqId())
                || TextUtils.isEmpty(material.getAdId())
                || TextUtils.isEmpty(material.getCreativeId())) {
            return "";
        }
        return material.getReqId() + "#" + material.getAdId() + "#" + material.getCreativeId();
    }

    public static String describeMaterial(AdModel material) {
        if (material == null) {
            return "null";
        }
        return "{reqId=" + material.getReqId()
                + ", adId=" + material.getAdId()
                + ", creativeId=" + material.getCreativeId()
                + ", slotType=" + material.getSlotType()
                + ", oneSlotMultiple=" + material.getOneSlotMultiple()
                + ", conversionLink=" + material.getConversionLink()
                + ", hasReportShow=" + material.hasReportShow()
                + ", hasShowCallback=" + material.hasShowCallback()
                + "}";
    }

    /**
     * Matches by key, then by identity. A task is returned only while it still weakly holds this
     * very AdModel, so another instance with the same ids, or a collected material, gives null.
     */
    public PrerenderTask findTask(AdModel material) {
        String key = buildKey(material);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (cache) {
            PrerenderTask task = cache.get(key);
            return task != null && task.materialRef.get() == material ? task : null;
        }
    }

    /**
     * Takes the task out of the cache for display, so eviction and releaseByMaterial no longer
     * reach it. It is also marked displayed and finished. finish takes the task lock inside the
     * cache lock.
     */
    public PrerenderTask removeTask(AdModel material) {
        String key = buildKey(material);
        PrerenderTask task;
        synchronized (cache) {
            task = cache.get(key);
            if (task == null || task.materialRef.get() != material) {
                return null;
            }
            cache.remove(key);
            task.displayed = true;
            task.finish();
        }
        return task;
    }

    /**
     * The caller must hold the cache lock. A task under the same key is released first, then the
     * map is trimmed to two entries. E.g. with A and B cached, adding C releases A.
     */
    private void putTask(String key, PrerenderTask task) {
        PrerenderTask old = cache.remove(key);
        if (old != null) {
            old.markReleased("override_same_key");
        }
        cache.put(key, task);
        while (cache.size() > 2) {
            Map.Entry<String, PrerenderTask> eldest = cache.entrySet().iterator().next();
            cache.remove(eldest.getKey());
            eldest.getValue().markReleased("capacity_limit");
        }
    }

    private void logMaterial(String action, String key, AdModel material) {
        describeMaterial(material);
    }

    /**
     * Renders only when the material exists, DSL is enabled, the cached page config is a dynamic
     * link, the template info is valid, the key is non-empty and an SDK context exists. Any failed
     * check returns without caching or rendering.
     */
    public void prerender(AdBundle data) {
        AdModel material = data == null ? null : data.getAdModel();
        if (material == null) {
            logMaterial("missing_material", null, null);
            return;
        }
        String key = buildKey(material);
        if (!material.isDslEnabled()) {
            logMaterial("disabled_by_dsl", key, material);
            return;
        }
        PlayablePageConfig route = WeakAdCache.get(material);
        if (route == null || !route.isDynamicLink()) {
            logMaterial("route_not_dynamic_link:" + (route == null ? "null" : route.getType()), key, material);
            return;
        }
        AdTemplateInfo info = material.getTemplateInfo();
        if (info == null || !info.isValid()) {
            logMaterial("invalid_tpl_info", key, material);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            logMaterial("invalid_key", key, material);
            return;
        }
        if (SdkContext.getContext() == null) {
            logMaterial("context_null", key, material);
            return;
        }

        // The route's count and limit become the task's width and height thresholds. The task is
        // cached before rendering starts, so findTask and addListener can reach it while it is
        // still pending.
        PrerenderTask task = new PrerenderTask(key, data, material, route.getCount(), route.getLimit());
        synchronized (cache) {
            putTask(key, task);
        }
        describeMaterial(material);

        JSONArray skipConfig = route.getSkipConfig().toJsonArray();
        RenderRequest request = new RenderRequest(
                SdkContext.getContext(),
                material,
                info.getTemplateId(),
                info.getTemplateUrl(),
                info.getTemplateVersion(),
                skipConfig
        );
        // The request is attached before render is called, so a release during rendering can still
        // reset it.
        task.setRenderRequest(request);
        if (task.getState() == PrerenderTask.STATE_RELEASED) {
            return;
        }
        // Both callbacks only forward to the task, which ignores them once released.
        request.render(new RenderListener() {
            @Override
            public void onRenderSuccess(View view) {
                task.onViewReady(view);
            }

            @Override
            public void onRenderFail(int errorCode, String errorMsg) {
                task.fail(errorCode, errorMsg);
            }
        }, 0);
    }

    /**
     * Uses the same identity lookup as findTask. An unknown or mismatched material is ignored.
     */
    public void finishTask(AdModel material) {
        PrerenderTask task = findTask(material);
        if (task != null) {
            task.finish();
        }
    }

    /**
     * Removes and releases the task only while it holds this exact material. A task already taken
     * by removeTask is not found.
     */
    public void releaseByMaterial(AdModel material) {
        String key = buildKey(material);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PrerenderTask task;
        synchronized (cache) {
            task = cache.get(key);
            if (task == null || task.materialRef.get() != material) {
                return;
            }
            cache.remove(key);
        }
        task.markReleased("release_by_material");
    }

    /**
     * reset always runs on the main thread: inline when already there, otherwise posted through
     * MainHandler.
     */
    private static void releaseOnMainThread(final RenderRequest request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.reset();
            return;
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                request.reset();
            }
        });
    }

    public static void release(RenderRequest request) {
        releaseOnMainThread(request);
    }
}

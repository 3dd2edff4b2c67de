/*
 * Loads native ads along two paths that share PreloadController's static maps. The static preload
 * checks and fills its per-unit cache, settings and source queues, then warms a video cache. The
 * instance method requestAd refreshes unit settings, rebuilds the controller's source and timeout
 * queues and starts loading. initController must run first on an instance, because registerView
 * and requestAd do nothing while adController is null. registerView then binds click listeners to
 * the shown views and sends the impression once, while the vu0 listener's b flag marks a load in
 * flight so a second requestAd is refused or re-posted to the main thread.
 */
package com.mbridge.msdk.mbnative.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.ml.f;
import com.google.android.gms.internal.ads.vu0;
import com.google.android.gms.internal.measurement.r6;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.click.ClickTracker;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.adcache.AdCacheManager;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.internal.codec2.CommonUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.RequestSettings;
import com.mbridge.msdk.internal.codec2.SharedInstances;
import com.mbridge.msdk.internal.dispatch2.ActionRunnable;
import com.mbridge.msdk.internal.nativead.AdClickListener;
import com.mbridge.msdk.internal.nativead.NativeAdController;
import com.mbridge.msdk.internal.nativead.PreloadController;
import com.mbridge.msdk.internal.preload.PreloadListener;
import com.mbridge.msdk.internal.report.ErrorReporter;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SettingRequester;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.internal.source.AdSource;
import com.mbridge.msdk.internal.source.AdSourceFactory;
import com.mbridge.msdk.internal.storage.CampaignDao;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.NativeAdData;
import com.mbridge.msdk.setting.UnitSetting;
import com.mbridge.msdk.videocommon.download.UnitCacheManager;
import com.mbridge.msdk.videocommon.listener.VideoEventListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLoader {

    /**
     * Bound to the main looper, so the request re-posted by requestAd runs on the UI thread
     * whichever thread called it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Its b flag doubles as the in-flight marker that requestAd sets and checks; it may stay null,
     * which skips that guard.
     */
    public vu0 loadListener;
    /**
     * Null until initController runs; registerView and requestAd both return without effect while
     * it is null.
     */
    public NativeAdController adController;

    public NativeAdLoader() {
    }

    public NativeAdLoader(vu0 nativeListener) {
        loadListener = nativeListener;
    }

    /**
     * Static preload keyed by the "unit_id" entry of params; templateType picks one of two cache
     * slots, 0 or 1, whose keys look like "<type>_<unitId>". Exceptions inside are reported
     * through ErrorReporter and swallowed, and within this method the listener's onFailure is
     * called only when the unit has no sources.
     */
    public static void preload(Map<String, Object> params, int templateType) {
        int logLevel = Defaults.logLevel;
        PreloadController task = new PreloadController();
        task.sourceQueue = null;
        task.timeoutQueue = null;
        task.frameNum = 0;
        Context context = SdkController.getInstance().context;
        RequestSettings settings = SharedInstances.settings;
        // Both executor flags default to true, and a throwing settings lookup leaves that default
        // in place.
        boolean useSharedExecutor = true;
        try {
            useSharedExecutor = settings.getBoolean("c_t_l_t_p", true, true);
        } catch (Exception e) {
        }
        if (useSharedExecutor) {
            // When the first flag holds, f.c() is called and neither executor below is built.
            f.c();
        } else {
            boolean useFixedPool = true;
            try {
                useFixedPool = SharedInstances.settings.getBoolean("c_t_p_t_l", true, true);
            } catch (Exception e) {
            }
            if (useFixedPool) {
                // Sized at twice the processor count plus one for both core and maximum, e.g. 4
                // cores give 9 threads; core threads may time out after 15 s idle, and
                // DiscardPolicy drops rejected tasks without an error.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(Runtime.getRuntime()
                        .availableProcessors() * 2 + 1, Runtime.getRuntime()
                        .availableProcessors() * 2 + 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                        new ThreadPoolExecutor.DiscardPolicy());
                threadPoolExecutor.allowCoreThreadTimeOut(true);
            } else {
                // No core threads and Integer.MAX_VALUE as the maximum, with the same 15 s
                // keep-alive and discard-on-reject policy.
                ThreadPoolExecutor threadPoolExecutordis = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L,
                        TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
                        new ThreadPoolExecutor.DiscardPolicy());
                threadPoolExecutordis.allowCoreThreadTimeOut(true);
            }
        }
        new WeakReference<>(context);
        // Looper.prepare throws if the thread already owns a looper, so it runs only when none
        // exists, before task.handler is built on this thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        task.handler = new r6((byte) 1);
        try {
            task.params = params;
            task.cancelled = false;
            // Without a "unit_id" entry the method ends here and no listener is told.
            if (params.containsKey("unit_id")) {
                String unitID = (String) params.get("unit_id");
                // a cached result for the other template type blocks this preload unless this type is cached too
                if ((!PreloadController.campaignCache.containsKey((templateType + 1) % 2 + "_" + unitID) || PreloadController.campaignCache.containsKey(templateType + "_" + unitID)) && !TextUtils.isEmpty(unitID)) {
                    // These casts assume Boolean, Integer and String values; a value of another
                    // type throws ClassCastException, which the outer catch reports, abandoning
                    // the preload.
                    if (params.containsKey("isPreloadImg")) {
                        task.preloadImage = (Boolean) params.get("isPreloadImg");
                    }
                    if (task.clickTracker == null) {
                        task.clickTracker = new ClickTracker(SdkController.getInstance().context, unitID);
                    } else {
                        task.clickTracker.unitId = unitID;
                    }

                    if (params.containsKey("ad_frame_num")) {
                        task.frameNum = (Integer) params.get("ad_frame_num");
                    }

                    if (params.containsKey("catetory")) {
                        task.category = (String) params.get("catetory");
                    }

                    // When the unit is already flagged as preloading, the first key of its cached
                    // map is read as a millisecond timestamp and compared with cacheTimeout
                    // seconds from the app config, or from the default config when there is none.
                    if (PreloadController.preloadingUnits.containsKey(unitID) && ((Boolean) PreloadController.preloadingUnits.get(unitID)).booleanValue()) {
                        boolean canUse = false;
                        Map<Long, List<CampaignEntity>> map = (Map<Long, List<CampaignEntity>>) PreloadController.campaignCache.get(templateType + "_" + unitID);
                        SplashConfig gv = ComponentHolder.getInstance().getAppConfig(SdkController.getInstance().getAppId());
                        if (map != null && map.size() > 0) {
                            long t = map.keySet().iterator().next();
                            // With cacheTimeout 3600 an entry is stale once 3,600,000 ms have
                            // passed; canUse becomes true only for a stale entry.
                            if (System.currentTimeMillis() - t >= (gv != null ? gv.cacheTimeout : ComponentHolder.getInstance().getDefaultAppConfig().cacheTimeout) * 1000L) {
                                canUse = true;
                            }
                            // A fresh cache ends a templateType 1 preload without notifying
                            // anyone, while templateType 0 carries on; a stale one removes
                            // campaignCache's entry for this template type and unit before reloading.
                            if (!canUse) {
                                if (templateType == 1) {
                                    return;
                                }
                            } else {
                                PreloadController.campaignCache.remove(templateType + "_" + unitID);
                            }
                        }
                    }
                    // Set before any request is made, so a later preload for this unit goes
                    // through the cache-age check above.
                    PreloadController.preloadingUnits.put(unitID, true);
                    try {
                        // Clamped to 1..10, e.g. 0 becomes 1 and 25 becomes 10; a non-Integer
                        // value throws before assignment and leaves the default of 1.
                        task.adNum = 1;
                        if (params.containsKey("ad_num")) {
                            task.adNum = (Integer) params.get("ad_num");
                            if (task.adNum < 1) {
                                task.adNum = 1;
                            }
                            if (task.adNum > 10) {
                                task.adNum = 10;
                            }
                        }
                    } catch (Exception e) {
                        logLevel = Defaults.logLevel;
                    }
                    // Records the clamped count per unit in the shared adNumMap.
                    PreloadController.adNumMap.put(unitID, task.adNum);
                    PreloadListener listenerw = null;
                    // The caller's listener is wrapped in a new PreloadListener; a missing or null
                    // entry leaves listenerw null.
                    if (params.containsKey("preload_result_listener")) {
                        Object obj1 = params.get("preload_result_listener");
                        if (obj1 != null) {
                            PreloadListener listener = (PreloadListener) obj1;
                            listenerw = new PreloadListener(listener);
                        }
                    }
                    String k = SdkController.getInstance().getAppId();
                    String l = SdkController.getInstance().getAppKey();
                    // The app id and key from params replace the SDK's own only when "app_id",
                    // "app_key" and "key_word" are all present; the key_word value itself is never
                    // read here.
                    if (params.containsKey("app_id") && params.containsKey("app_key") && params.containsKey("key_word")) {
                        k = (String) params.get("app_id");
                        l = (String) params.get("app_key");
                    }

                    if (task.settingRequester == null) {
                        task.settingRequester = new SettingRequester((byte) 0);
                    }
                    // Settings are requested first and then read from ComponentHolder; a null
                    // result falls back to UnitSetting.getDefault, so unitSetting is non-null from
                    // here on.
                    task.settingRequester.request(SdkController.getInstance().context, k, l, unitID);
                    task.unitSetting = ComponentHolder.getInstance().getUnitSetting(k, unitID);
                    if (task.unitSetting == null) {
                        task.unitSetting = UnitSetting.getDefault(unitID);
                    }
                    // Empty string when the extra key is absent, null or empty.
                    String str = !params.containsKey(SdkConfig.extraKey) || (params.get(SdkConfig.extraKey)) == null || TextUtils.isEmpty((String) params.get(SdkConfig.extraKey)) ? "" : (String) params.get(SdkConfig.extraKey);
                    task.sourceList = task.unitSetting.adSourceList;
                    task.timeoutList = task.unitSetting.timeoutList;
                    // delayList is the same list object as timeoutList, not a copy.
                    task.delayList = task.timeoutList;
                    // An empty or missing source list skips all loading and goes to onFailure at
                    // the end.
                    if (task.sourceList != null && task.sourceList.size() > 0) {
                        task.sourceQueue = new LinkedList();
                        Iterator it = task.sourceList.iterator();
                        while (it.hasNext()) {
                            Integer inum = (Integer) it.next();
                            task.sourceQueue.add(inum);
                        }
                        if (task.delayList != null && task.delayList.size() > 0) {
                            task.timeoutQueue = new LinkedList();
                            Iterator it1 = task.delayList.iterator();
                            while (it1.hasNext()) {
                                // Seconds become milliseconds, e.g. 3 becomes 3000L, kept in the
                                // same order as sourceQueue so each position pairs a source with
                                // its timeout.
                                Integer time = ((Integer) it1.next()) * 1000;
                                task.timeoutQueue.add(Long.valueOf(time));
                            }
                        }
                        // Source 1 is tried up front only for templateType 0, with the timeout at
                        // its own index, e.g. sources [2, 1] and timeouts [5, 8] give 8000 ms; a
                        // shorter timeout list throws here and the catch skips the rest of this
                        // block.
                        if (task.sourceList.contains(1) && templateType == 0) {
                            try {
                                long timeout = ((Integer) task.timeoutList.get(task.sourceList.indexOf(1))) * 1000;
                                synchronized (task) {
                                    try {
                                        task.loadFromSource(1, templateType, timeout, listenerw, unitID, str, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // After that load, source 1 is asked for cached campaigns with
                                // count 0, and a non-empty list reports success through
                                // notifyResult before the general preload starts.
                                int index = 1;
                                AdSource SourceRPC = AdSourceFactory.getSource(index);
                                if (SourceRPC != null) {
                                    List<CampaignEntity> listQ = SourceRPC.loadCampaigns(0, unitID);
                                    if (listQ != null && listQ.size() > 0) {
                                        PreloadController.notifyResult(true, listenerw);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Runs for both template types, after the source-1 shortcut, using the
                        // queues built above.
                        task.startPreload(templateType, unitID, str, listenerw);
                        // For example adNumFactor 3 and adNum 2 store 6 as the unit's total.
                        int adNum = task.unitSetting != null ? task.unitSetting.adNumFactor * task.adNum : 1;
                        PreloadController.totalAdNumMap.put(unitID, adNum);
                        try {
                            // Reading MBMediaView.classMarker inside this Throwable catch means
                            // any failure loading that class, or in the reflective calls below,
                            // ends the video warm-up quietly without undoing the preload already
                            // started.
                            int temType = MBMediaView.classMarker;
                            d_2.o(SdkController.getInstance().context, unitID);
                            CommonUtils.initialize();
                            if (!TextUtils.isEmpty(unitID)) {
                                // Stored campaigns are cleaned up before the cached list is read.
                                CampaignDao.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context)).cleanUp();
                                String bigInfo = null;
                                if (params.containsKey("native_info")) {
                                    bigInfo = (String) params.get("native_info");
                                }
                                int bigTemplateLoadCount = 0;
                                // Takes ad_num from the first entry whose id is 2, e.g.
                                // [{"id":3,"ad_num":5},{"id":2,"ad_num":3}] gives 3; a parse error
                                // is reported and leaves 0.
                                if (bigInfo != null) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(bigInfo);
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject infoOb = (JSONObject) jsonArray.opt(i);
                                                int ad_type = infoOb.optInt("id", 0);
                                                if (2 == ad_type) {
                                                    bigTemplateLoadCount = infoOb.optInt("ad_num");
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        ErrorReporter.report(e);
                                        logLevel = Defaults.logLevel;
                                    }
                                }
                                // A missing or non-positive count falls back to the clamped adNum.
                                if (bigTemplateLoadCount <= 0) {
                                    bigTemplateLoadCount = task.adNum;
                                }
                                List<CampaignEntity> listA1 = task.getCachedCampaigns(bigTemplateLoadCount, unitID);
                                if (listA1 != null) {
                                    List<CampaignEntity> arrayList = new ArrayList<>();
                                    for (int i = 0; i < listA1.size(); i++) {
                                        CampaignEntity campaign = listA1.get(i);
                                        // Only campaigns with a non-empty videoUrl are passed to
                                        // the video cache.
                                        if (!TextUtils.isEmpty(campaign.videoUrl)) {
                                            arrayList.add(campaign);
                                        }
                                    }
                                    if (arrayList.size() > 0) {
                                        // the video cache is reached through its method names
                                        Object cacheManager = UnitCacheManager.class.getMethod("getInstance").invoke(null);
                                        // The lookup must match createUnitCache(Context, String,
                                        // CopyOnWriteArrayList, int, VideoEventListener) exactly
                                        // or NoSuchMethodException ends the warm-up; it is called
                                        // with 1 and a null listener, then load runs on the same
                                        // instance for the same unit.
                                        Class<?>[] parameterTypes = {Context.class, String.class, CopyOnWriteArrayList.class,
                                                int.class, VideoEventListener.class};
                                        UnitCacheManager.class.getMethod("createUnitCache", parameterTypes)
                                                .invoke(cacheManager, SdkController.getInstance().context, unitID,
                                                        new CopyOnWriteArrayList<>(arrayList), 1, null);
                                        UnitCacheManager.class.getMethod("load", String.class)
                                                .invoke(cacheManager, unitID);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            logLevel = Defaults.logLevel;
                        }
                    } else if (listenerw != null) {
                        listenerw.onFailure();
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception from the preload is reported and swallowed.
            ErrorReporter.report(e);
            logLevel = Defaults.logLevel;
        }
    }

    /**
     * Replaces any previous controller and passes it the loadListener held at this moment;
     * registerView and requestAd do nothing until this has run.
     */
    public final void initController(Context context, HashMap<String, Object> adTrackingInfo) {
        adController = new NativeAdController(loadListener, adTrackingInfo, context);
    }

    /**
     * Binds one shown ad to its views: its source gets onShow, a notice is cached, click listeners
     * go on the main view and then the extra views, and an impression is sent unless already
     * reported. Any exception ends the work silently.
     */
    public final void registerView(View view, NativeAdData nativeAdData, List<View> views) {
        if (adController != null) {
            try {
                // nativeAdData must be a CampaignEntity; anything else throws ClassCastException,
                // caught below, so nothing is bound.
                adController.prepareView(view, (CampaignEntity) nativeAdData);
                AdSourceFactory.getSource(nativeAdData.adType).onShow(adController.unitId, nativeAdData, adController.placementId);
                CampaignEntity nativeCampaignEntity = (CampaignEntity) nativeAdData;
                Class<?> nativeVideoTypeClass;
                // Probes MBMediaView; if the class cannot be touched, nativeVideoTypeClass is null
                // and no view is treated as a media view.
                try {
                    nativeVideoTypeClass = MBMediaView.class;
                    int marker = MBMediaView.classMarker;
                } catch (Throwable e) {
                    nativeVideoTypeClass = null;
                }
                // Cached before the media-view checks, so the notice is recorded even when binding
                // stops early.
                AdCacheManager.addNoticeToCache(nativeCampaignEntity, adController.unitId, "native");
                if (view != null) {
                    // An MBMediaView as the main view returns at once: the extra views get no
                    // listeners and no impression is sent from here.
                    if (nativeVideoTypeClass != null && nativeVideoTypeClass.isInstance(view)) {
                        return;
                    }
                    kotlin.math.a_2.j(view, nativeCampaignEntity.requestId, nativeCampaignEntity.localRequestId, null);
                    // The main view's listener is built with (byte) 0 and each extra view's with
                    // (byte) 1.
                    view.setOnClickListener(new AdClickListener(adController, nativeCampaignEntity, (byte) 0));
                }

                if (views != null && views.size() > 0) {
                    Iterator<View> iterator = views.iterator();

                    while (iterator.hasNext()) {
                        View clickView = iterator.next();
                        if (nativeVideoTypeClass != null && nativeVideoTypeClass.isInstance(clickView)) {
                            // An MBMediaView in the list is skipped and binding goes on with the
                            // later views, e.g. [button, media, image] binds the button and the
                            // image; the impression still follows.
                            continue;
                        }

                        kotlin.math.a_2.j(clickView, nativeCampaignEntity.requestId, nativeCampaignEntity.localRequestId, null);
                        clickView.setOnClickListener(new AdClickListener(adController, nativeCampaignEntity, (byte) 1));
                    }
                }

                // Checked on the entity itself, so calling registerView again sends nothing once
                // the entity is flagged; each send is logged at error level with tag "i".
                if (!nativeCampaignEntity.impressionReported) {
                    adController.sendImpression(nativeCampaignEntity, view, views);
                    Log.e("i", "sendImpression" + nativeCampaignEntity);
                }
            } catch (Exception e) {
                int logLevel = Defaults.logLevel;
            }
        }

    }

    /**
     * Starts a load for the controller's unit under the given placement. A load already in flight
     * is refused; otherwise settings are refreshed, native_info is parsed once, then local
     * campaigns or the first source are tried before all sources are queued and the timed load
     * starts.
     */
    public final void requestAd(String placementID) {
        // Never changed below, so requestFromSource always receives 0.
        int adLoadFrameNum = 0;
        if (adController != null) {
            if (loadListener != null) {
                // On the main thread the duplicate request is reported through onAdLoadError and
                // dropped; from another thread ActionRunnable(this, 14) is posted to the main
                // handler and nothing else runs now.
                if (loadListener.b) {
                    if (CipherUtil.isMainThread()) {
                        String message = "current request is loading";
                        loadListener.onAdLoadError(message);
                        loadListener.b = true;
                        return;
                    } else {
                        mainHandler.post(new ActionRunnable(this, (byte) 14));
                        return;
                    }
                }
                // Marked in flight before any work, so a second call before the flag clears takes
                // the branch above.
                loadListener.b = true;
            }
            // Per-request state is reset so results from an earlier request do not carry over.
            adController.loadFailed = false;
            adController.loadCompleted = false;
            adController.placementId = placementID;
            // listener.c is true only for a non-empty placement id.
            adController.listener.c = !TextUtils.isEmpty(placementID);
            // sessionCache is static, so this clears it for every controller, not just this one.
            if (NativeAdController.sessionCache != null && NativeAdController.sessionCache.size() > 0) {
                NativeAdController.sessionCache.clear();
            }
            if (PreloadController.preloadingUnits != null && PreloadController.preloadingUnits.containsKey(adController.unitId)) {
                Boolean isPreloading = (Boolean) PreloadController.preloadingUnits.get(adController.unitId);
                if (Boolean.TRUE.equals(isPreloading)) {
                }
            }
            // Same override rule as preload: all three keys must be present.
            String k = SdkController.getInstance().getAppId();
            String l = SdkController.getInstance().getAppKey();
            if (adController.params.containsKey("app_id") && adController.params.containsKey("app_key") && adController.params.containsKey("key_word")) {
                k = (String) adController.params.get("app_id");
                l = (String) adController.params.get("app_key");
            }

            adController.settingRequester.request(adController.context, k, l, adController.unitId);
            adController.unitSetting = ComponentHolder.getInstance().getUnitSetting(k, adController.unitId);
            if (adController.unitSetting == null) {
                adController.unitSetting = UnitSetting.getDefault(adController.unitId);
            }

            // Computed before requestAdNum is reset to adNum below, so it uses the value left from
            // earlier; e.g. adNumFactor 2 and a previous requestAdNum of 3 store 6.
            int adFrameNum = adController.unitSetting.adNumFactor * adController.requestAdNum;
            PreloadController.totalAdNumMap.put(adController.unitId, adFrameNum);
            adController.sourceList = adController.unitSetting.adSourceList;
            adController.timeoutList = adController.unitSetting.timeoutList;
            adController.overrideAdNum = adController.unitSetting.overrideAdNum;
            adController.loadMode = adController.unitSetting.loadMode;

            adController.requestAdNum = adController.adNum;
            // An empty or missing source list marks the load failed and reports it, but only when
            // a listener exists.
            if (adController.sourceList != null && adController.sourceList.size() != 0) {
                boolean webviewIsAvailable = false;
                try {
                    // A throwing check counts as unavailable, which reports an error and loads
                    // nothing.
                    webviewIsAvailable = com.facebook.internal.a0.f(SdkController.getInstance().context);
                } catch (Exception e) {
                }
                if (!webviewIsAvailable) {
                    if (adController.listener != null) {
                        String msg = "webview is not available";
                        adController.listener.onAdLoadError(msg);
                    }
                } else {
                    JSONArray infoArray = null;
                    // Parsed only while nativeInfo is null, so only the first request per
                    // controller reads native_info; ids 2 and 3 record their ad_num, and a
                    // positive overrideAdNum rewrites it in the JSON.
                    if (adController.params.containsKey("native_info") && adController.nativeInfo == null) {
                        adController.nativeInfo = (String) adController.params.get("native_info");
                        if (adController.nativeInfo != null) {
                            try {
                                infoArray = new JSONArray(adController.nativeInfo);
                                JSONObject infoOb;
                                if (infoArray.length() > 0) {
                                    for (int i = 0; i < infoArray.length(); i++) {
                                        infoOb = (JSONObject) infoArray.opt(i);
                                        int ad_type = infoOb.optInt("id", 0);
                                        if (2 == ad_type) {
                                            adController.bigTemplateAdNum = infoOb.optInt("ad_num");
                                            // The recorded count is read before the rewrite:
                                            // entries id 2 ad_num 1 and id 3 ad_num 4 with
                                            // override 5 keep big 1 and extra 4, giving max 4,
                                            // while the stored JSON says 5 for both.
                                            if (adController.overrideAdNum > 0) {
                                                infoOb.remove("ad_num");
                                                infoOb.put("ad_num", adController.overrideAdNum);
                                            }
                                        } else if (3 == ad_type) {
                                            adController.extraTemplateAdNum = infoOb.optInt("ad_num");
                                            if (adController.overrideAdNum > 0) {
                                                infoOb.remove("ad_num");
                                                infoOb.put("ad_num", adController.overrideAdNum);
                                            }
                                        }
                                    }
                                }
                                adController.maxTemplateAdNum = Math.max(adController.bigTemplateAdNum, adController.extraTemplateAdNum);
                                // On JSONException nativeInfo keeps the raw string, along with any
                                // counts parsed before the error.
                                adController.nativeInfo = infoArray.toString();
                            } catch (JSONException e) {
                                ErrorReporter.report(e);
                                int logLevel = Defaults.logLevel;
                            }
                        }
                    }
                    // Local campaigns are tried first unless source 1 is listed but not first;
                    // e.g. [1, 2] tries local campaigns and stops if deliverCampaigns succeeds,
                    // while [2, 1] skips them.
                    if (adController.sourceList.contains(1) && ((Integer) adController.sourceList.get(0)) != 1
                            || !adController.deliverCampaigns(adController.getLocalCampaigns(adController.unitId))) {
                        adController.pendingLoad = true;
                        Iterator iterator;
                        long timeout;
                        int index;
                        // The first source is loaded at once, asking for maxTemplateAdNum when it
                        // is 2 and native_info was given, else adNum; a successful delivery ends
                        // the request.
                        if (adController.sourceList.contains(1) && ((Integer) adController.sourceList.get(0)) != 1) {
                            index = (Integer) adController.sourceList.get(0);
                            AdSource sourceRPC = AdSourceFactory.getSource(index);
                            if (index == 2 && adController.params.containsKey("native_info")) {
                                adController.requestAdNum = adController.maxTemplateAdNum;
                            } else {
                                adController.requestAdNum = adController.adNum;
                            }
                            if (sourceRPC != null) {
                                List<CampaignEntity> campaignList = sourceRPC.loadCampaigns(adController.requestAdNum, adController.unitId);
                                List<CampaignEntity> listLocal = adController.filterCampaigns(campaignList);
                                List<CampaignEntity> adProvider = adController.applySource(index, listLocal);
                                if (adController.deliverCampaigns(adProvider)) {
                                    return;
                                }
                            }
                            // Otherwise source 1 is requested with its matching timeout; an index
                            // or cast failure is swallowed and loading continues below.
                            adController.pendingLoad = false;
                            try {
                                timeout = (Integer) adController.timeoutList.get(adController.sourceList.indexOf(1)) * 1000;
                                synchronized (adController) {
                                    adController.requestFromSource(1, adLoadFrameNum, adController.placementId, timeout);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Message 1 fires after loadTimeout seconds, e.g. 10 gives 10000 ms, and
                        // is posted before the queues are rebuilt and loading starts.
                        adController.timeoutHandler.sendEmptyMessageDelayed(1, adController.unitSetting.loadTimeout * 1000);
                        if (adController.sourceList != null && adController.sourceList.size() > 0) {
                            // Queues are emptied and refilled from the lists in order; a null
                            // queue is left null and receives nothing.
                            if (adController.sourceQueue != null && adController.sourceQueue.size() > 0) {
                                adController.sourceQueue.clear();
                            }

                            iterator = adController.sourceList.iterator();
                            while (iterator.hasNext()) {
                                index = (Integer) iterator.next();
                                if (adController.sourceQueue != null) {
                                    adController.sourceQueue.add(index);
                                }
                            }
                        }
                        if (adController.timeoutList != null && adController.timeoutList.size() > 0) {
                            if (adController.timeoutQueue != null && adController.timeoutQueue.size() > 0) {
                                adController.timeoutQueue.clear();
                            }

                            iterator = adController.timeoutList.iterator();
                            while (iterator.hasNext()) {
                                // Seconds become milliseconds, matching the source at the same
                                // position.
                                timeout = (Integer) iterator.next() * 1000;
                                if (adController.timeoutQueue != null) {
                                    adController.timeoutQueue.add(timeout);
                                }
                            }
                        }
                        // Starts the queued load at position 0 for the current placement.
                        adController.startLoad(0, adController.placementId);
                    }
                }
            } else {
                if (adController.listener != null) {
                    adController.loadFailed = true;
                    String message = "do not have sorceList";
                    adController.listener.onAdLoadError(message);
                }
            }
        }

    }
}

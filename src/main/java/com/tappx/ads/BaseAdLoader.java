/*
 * Drives one ad load for a placement. load checks that a WebView can be created, that a placement
 * id is set and that the network is up, then calls the subclass hook startLoad before it looks for
 * a result. An interstitial slot is first looked up in a shared memory cache. Otherwise a load
 * task already waiting in the timer group hands over its stored slot, or a new task is scheduled.
 * Results reach subclasses through cacheAndDeliver and onAdLoaded, and failures through onError.
 * placementId and adSize must be set before load is called.
 */
package com.tappx.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Iterator;
import java.util.logging.Level;

public abstract class BaseAdLoader {
    /**
     * Stored as a byte. In the cache key 1, 2 and 3 become BANNER, INTERSTITIAL and
     * REWARDED_VIDEO, and only 2 turns caching on.
     */
    public final byte adType;
    public final Context context;
    public final AdContext config;
    /**
     * Null until a load gets past the WebView check, then set to 0.
     */
    public Float loadProgress;
    /**
     * Built in the constructor from five service-locator components, and given this loader through
     * its h field.
     */
    public final com.google.firebase.crashlytics.internal.persistence.d_2 loader;
    public final MemoryCache memoryCache;
    public final PermissionChecker permissions;
    public final ProgressState webViewHelper;
    /**
     * When true, cacheAndDeliver still caches the slot but skips the log line and onAdLoaded.
     */
    public boolean silent = false;
    public String placementId = null;
    public com.tappx.sdk.android.a_2 listener = null;
    public String adSize = null;
    /**
     * Rebuilt on every load and cacheAndDeliver, and null for any ad type other than 2.
     */
    public String cacheKey = null;

    public abstract void onAdLoaded(AdSlotData adSlotData);

    public abstract void onError(com.tappx.sdk.android.b_2 error);

    public abstract void startLoad();

    public BaseAdLoader(Context context, int adType) {
        ComponentHolder.getInstance(context).createDisplayHelper();
        ProgressState progressState = new ProgressState(context);
        ServiceLocator serviceLocator = ServiceLocator.getInstance(context);
        this.loader = new com.google.firebase.crashlytics.internal.persistence.d_2((AdRequestManager) serviceLocator.secondaryLoader.a(), (ConfigSource) serviceLocator.configLoader.a(), (TimerGroup) serviceLocator.dataLoader.a(), (AdService) serviceLocator.tertiaryLoader.a(), (LifecycleHandler) serviceLocator.sessionLoader.a());
        this.config = (AdContext) ServiceLocator.getInstance(context).primaryLoader.a();
        ServiceLocator locator = ServiceLocator.getInstance(context);
        this.permissions = new PermissionChecker(locator.context);
        this.context = context;
        this.adType = (byte) adType;
        this.webViewHelper = progressState;
        this.loadProgress = null;
        // Gives the request loader a reference back to this instance.
        this.loader.h = this;
        this.memoryCache = (MemoryCache) ServiceLocator.getInstance(context).memoryLoader.a();
    }

    /**
     * Runs its checks in order and stops at the first failure, which it reports through onError. A
     * null requestConfig is replaced by a default one, which is then stored as listener.
     */
    public void load(com.tappx.sdk.android.a_2 requestConfig) {
        // Creating a WebView fails when the device has no usable WebView implementation.
        try {
            try {
                new WebView((Context) this.webViewHelper.value).destroy();
            } catch (Throwable throwable) {
                throw new Exception(throwable);
            }
        } catch (Exception e) {
            onError(com.tappx.sdk.android.b_2.NO_FILL);
            return;
        }
        // Progress only starts once a WebView could be created.
        this.loadProgress = Float.valueOf(0.0f);
        TappxLog.logMessage(Level.FINE, NodeHelper.decode("mo5jy7IL/t1GLb3J/P8gjQ"), new Object[0]);
        if (requestConfig == null) {
            requestConfig = new com.tappx.sdk.android.a_2();
        }
        this.listener = requestConfig;
        try {
            // A missing placement id reports DEVELOPER_ERROR. The SdkException is caught at once,
            // and all it does is end the load.
            if (this.placementId == null) {
                TappxLog.logError(NodeHelper.decode("ql/gpRHeskeYCNYrbDS7nxNb5jI2ynHn201S0j/Gqul8JUVryuBrMPjdaYQ+79ST"));
                onError(com.tappx.sdk.android.b_2.DEVELOPER_ERROR);
                throw new SdkException();
            }
        } catch (SdkException e) {
            return;
        }
        PermissionChecker checker = this.permissions;
        // Connectivity is checked only when ACCESS_NETWORK_STATE is granted. No active network, or
        // one that is not connected, gives NETWORK_ERROR, and without the permission the load goes
        // ahead unchecked.
        if (PermissionUtils.hasPermission(checker.context, "android.permission.ACCESS_NETWORK_STATE")) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) checker.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                onError(com.tappx.sdk.android.b_2.NETWORK_ERROR);
                return;
            }
        }
        // startLoad runs before any cache or task lookup, so subclasses see it even when the
        // result comes from the cache.
        startLoad();
        byte type = this.adType;
        String key = null;
        // Only interstitials are looked up in the memory cache.
        if (type == 2) {
            // For placement p1 with size 320x480 the key is p1:320x480:INTERSTITIAL. Inside this
            // branch type is always 2, so the other names in the chain are never chosen.
            key = new StringBuilder().append(this.placementId).append(":").append(this.adSize).append(":")
                    .append(type != 1 ? type != 2 ? type != 3 ? "null" : "REWARDED_VIDEO" : "INTERSTITIAL" : "BANNER")
                    .toString();
        }
        this.cacheKey = key;
        MemoryCache cache = this.memoryCache;
        AdSlotData cached = null;
        if (key != null) {
            // The read is made under the map's lock. A hit skips the request path and goes
            // straight to cacheAndDeliver.
            synchronized (cache.entries) {
                CacheEntry entry = (CacheEntry) cache.entries.get(key);
                if (entry != null) {
                    cached = entry.data;
                }
            }
        }
        if (cached != null) {
            cacheAndDeliver(cached);
            return;
        }
        com.google.firebase.crashlytics.internal.persistence.d_2 requestLoader = this.loader;
        String placement = this.placementId;
        String size = this.adSize;
        byte requestType = this.adType;
        TimerGroup timerGroup = (TimerGroup) requestLoader.d;
        LoadCallback loadCallback = new LoadCallback(requestLoader, placement, size, requestType, requestConfig);
        // A task already waiting for the same type, config, placement and size is used before any
        // new request is made.
        LoadTask task = timerGroup.findTask(requestType, requestConfig, placement, size);
        if (task != null) {
            com.mbridge.msdk.internal.u3.c store;
            // The stored slot is taken and cleared under the task's lock, so two loaders cannot
            // both deliver it.
            synchronized (task) {
                store = task.cachedStore;
                task.cachedStore = null;
            }
            // A non-empty slot is delivered, each item's tracking request is sent through the
            // task's tracker, and the task is rescheduled with no delay. An empty or absent slot
            // gives onLoaded(null).
            if (store != null && !((AdSlotData) store.c_3).items.isEmpty()) {
                loadCallback.onLoaded((AdSlotData) store.c_3);
                Iterator it = ((AdSlotData) store.c_3).items.iterator();
                while (it.hasNext()) {
                    ResponseBody2 trackingRequest = ((BaseAd) it.next()).trackingRequest;
                    if (trackingRequest != null) {
                        task.tracker.track(trackingRequest);
                    }
                }
                task.schedule(0L);
                return;
            }
            loadCallback.onLoaded(null);
            return;
        }
        // Maps the type index to a request format. At index 0, size 728x90 gives 2, 300x250 gives
        // 3 and any other size gives 1. Index 2 gives 5 and every other index gives 4. For
        // example, 728X90 at index 0 gives 2, because the match ignores case.
        int typeIndex = AdRequestHelper.ordinal(requestType);
        int format = 3;
        if (typeIndex != 0) {
            format = typeIndex != 2 ? 4 : 5;
        } else if ("728x90".equalsIgnoreCase(size)) {
            format = 2;
        } else if (!"300x250".equalsIgnoreCase(size)) {
            format = 1;
        }
        LoadRequest loadRequest = new LoadRequest(placement, requestConfig, format);
        // The task list is scanned and extended under its own lock, so two loads at once for the
        // same placement and format add only one task.
        synchronized (timerGroup.tasks) {
            // A new task is only started when no task for the same placement and format is pending.
            boolean pending = false;
            Iterator it2 = timerGroup.tasks.iterator();
            while (it2.hasNext()) {
                LoadRequest otherRequest = ((LoadTask) it2.next()).request;
                if (loadRequest.placementId.equals(otherRequest.placementId) && loadRequest.format == otherRequest.format) {
                    pending = true;
                    break;
                }
            }
            if (!pending) {
                com.lanletra.LoadTaskDependencies dependencies = timerGroup.dependencies;
                LoadTask newTask = new LoadTask(loadRequest, (NodeHelper) dependencies.target, (AdStateHolder) dependencies.input, (AdContext) dependencies.resource, (Handler) dependencies.output);
                // The new task is scheduled 10000 ms out, then listed as pending.
                newTask.schedule(10000L);
                timerGroup.tasks.add(newTask);
            }
        }
        // Every path that does not hand over a stored slot tells the callback that no slot is
        // available yet.
        loadCallback.onLoaded(null);
    }

    /**
     * Caches an interstitial slot when it is allowed, then passes the slot to onAdLoaded unless
     * silent is set. The key is rebuilt the same way load builds it.
     */
    public final void cacheAndDeliver(AdSlotData adSlotData) {
        byte type = this.adType;
        String key = null;
        if (type == 2) {
            key = new StringBuilder().append(this.placementId).append(":").append(this.adSize).append(":")
                    .append(type != 1 ? type != 2 ? type != 3 ? "null" : "REWARDED_VIDEO" : "INTERSTITIAL" : "BANNER")
                    .toString();
        }
        this.cacheKey = key;
        MemoryCache cache = this.memoryCache;
        // Slots are only kept in memory when every item is a web ad.
        if (key != null && !adSlotData.items.isEmpty()) {
            Iterator it = adSlotData.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // An existing entry for the key is kept, not replaced, so its expiry stays as
                    // first set.
                    if (!cache.entries.containsKey(key)) {
                        Iterator it2 = adSlotData.items.iterator();
                        // The lifetime is the smallest positive ttlMillis among the items, and
                        // zero or negative values are ignored. If none is positive, 180000 ms is
                        // used. For ttls of 60000 and 0 the entry lives 60000 ms.
                        long ttl = Long.MAX_VALUE;
                        while (it2.hasNext()) {
                            long itemTtl = ((BaseAd) it2.next()).ttlMillis;
                            if (itemTtl > 0) {
                                ttl = Math.min(ttl, itemTtl);
                            }
                        }
                        if (ttl == Long.MAX_VALUE) {
                            ttl = 180000;
                        }
                        long expiresAt = System.currentTimeMillis() + ttl;
                        synchronized (cache.entries) {
                            cache.entries.put(key, new CacheEntry(adSlotData, expiresAt));
                        }
                        // The expiry task is posted 100 ms past the lifetime, so it runs only
                        // after expiresAt has passed.
                        cache.handler.postDelayed(cache.expiryTask, ttl + 100);
                    }
                    break;
                } else if (!(((BaseAd) it.next()) instanceof WebAdParams)) {
                    break;
                }
            }
        }
        if (this.silent) {
            return;
        }
        TappxLog.logMessage(Level.FINE, NodeHelper.decode("ftLVnAFo4UVdmS7TEXHP3z1+tuYsCsVdhGwkH7sMMCI"), new Object[0]);
        onAdLoaded(adSlotData);
    }

    /**
     * Maps a code by its ordinal: 0 NO_FILL, 1 SERVER_ERROR, 2 DEVELOPER_ERROR, 3 INTERNAL_ERROR,
     * 5 NETWORK_ERROR and 6 AD_ERROR. 4 and every other value give UNSPECIFIED.
     */
    public static com.tappx.sdk.android.b_2 toErrorCode(int code) {
        int index = AdRequestHelper.ordinal(code);
        return index != 0 ? index != 1 ? index != 2 ? index != 3 ? index != 5 ? index != 6 ? com.tappx.sdk.android.b_2.UNSPECIFIED : com.tappx.sdk.android.b_2.AD_ERROR : com.tappx.sdk.android.b_2.NETWORK_ERROR : com.tappx.sdk.android.b_2.INTERNAL_ERROR : com.tappx.sdk.android.b_2.DEVELOPER_ERROR : com.tappx.sdk.android.b_2.SERVER_ERROR : com.tappx.sdk.android.b_2.NO_FILL;
    }
}

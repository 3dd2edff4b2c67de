/*
 * Decides whether a stored splash campaign can be shown, and starts loading what it needs.
 * getValidCampaign purges this unit's old records and takes the first stored campaign. It checks
 * the campaign's age against its own ttl or the config window, then calls prepareResources, which
 * starts video caching, page loading and image fetches for the MBSplashView. applyMarkFlags then
 * chooses template or raw HTML rendering, and checkCampaignReady later reads the readiness flags
 * those loads set on the view. The shared database is created statically and recreated whenever it
 * is null.
 */
package com.mbridge.msdk.internal.splash;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.download.download.ResourceCacheHandler;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.frequency.CampaignDatabase;
import com.mbridge.msdk.splash.view.MBSplashView;
import com.mbridge.msdk.videocommon.download.UnitCacheManager;
import com.tappx.ads.h5;
import com.unity3d.services.core.device.p_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SplashAdHelper {
    public static CampaignDatabase database = CampaignDatabase.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context));

    public static void applyMarkFlags(CampaignEntity campaignEntity) {
        // A resource URL, or an HTML path containing the template marker, selects template mode;
        // anything else is rendered as raw HTML. The two flags are always set to opposite values.
        if (!TextUtils.isEmpty(campaignEntity.resourceUrl) || (!TextUtils.isEmpty(campaignEntity.htmlPath) && campaignEntity.htmlPath.contains("<MBTPLMARK>"))) {
            campaignEntity.useTemplate = true;
            campaignEntity.useRawHtml = false;
        } else {
            campaignEntity.useTemplate = false;
            campaignEntity.useRawHtml = true;
        }
    }

    public static boolean checkCampaignReady(CampaignEntity campaignEntity, MBSplashView splashView) {
        if (splashView == null) {
            return false;
        }
        // The video flag matters only when there is a video URL. The page flag then applies when
        // there is either a resource URL or an HTML path.
        boolean ready = !TextUtils.isEmpty(campaignEntity.videoUrl) ? splashView.videoReady : true;
        if (ready && !TextUtils.isEmpty(campaignEntity.resourceUrl)) {
            ready = splashView.h5Ready;
        }
        if (ready && TextUtils.isEmpty(campaignEntity.resourceUrl) && !TextUtils.isEmpty(campaignEntity.htmlPath)) {
            ready = splashView.h5Ready;
        }
        // A campaign with neither a resource URL nor an HTML path is never ready.
        if (TextUtils.isEmpty(campaignEntity.resourceUrl) && TextUtils.isEmpty(campaignEntity.htmlPath)) {
            ready = false;
        }
        // When an image is required, its flag alone decides the result, overriding the video and
        // page checks. A missing image URL fails.
        if (!campaignEntity.imageRequired) {
            return ready;
        }
        if (TextUtils.isEmpty(campaignEntity.imageUrl)) {
            return false;
        }
        return splashView.imageReady;
    }

    public static CampaignEntity getValidCampaign(MBSplashView splashView, String placementId, String unitId, String bidToken, boolean loadFlag, int loadMode, boolean allowExpired, boolean checkOnly) {
        if (database == null) {
            database = CampaignDatabase.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context));
        }
        SplashConfig config = com.bytedance.gmm.gmm.es.a_2.a(ComponentHolder.getInstance());
        if (config == null) {
            config = ComponentHolder.getInstance().getDefaultSplashConfig();
        }
        // Both config values are in seconds. For example, 1800 becomes 1,800,000 ms.
        long validMillis = config.campaignValidSeconds * 1000L;
        long expireMillis = config.getRecordExpireSeconds() * 1000L;
        CampaignDatabase campaignDatabase = database;
        if (campaignDatabase == null) {
            campaignDatabase = CampaignDatabase.getInstance(DatabaseHelper.getInstance(SdkController.getInstance().context));
            database = campaignDatabase;
        }
        // The purge runs while holding the shared database object's lock.
        synchronized (campaignDatabase) {
            try {
                // Drop stored campaigns of this unit that are older than the record expiry
                long threshold = System.currentTimeMillis() - expireMillis;
                String[] args = {String.valueOf(threshold), unitId};
                if (campaignDatabase.a2() != null) {
                    campaignDatabase.a2().delete("campaign", "ts< ? and unitid= ? ", args);
                }
            } catch (Exception e) {
                if (SdkConfig.DEBUG) {
                    e.getLocalizedMessage();
                    int level = Defaults.DEFAULT_VALUE;
                }
            }
        }
        // Only the first returned campaign is considered. The query is told whether a bid token is
        // present.
        ArrayList campaigns = database.queryCampaigns(unitId, !TextUtils.isEmpty(bidToken));
        if (campaigns != null && campaigns.size() > 0) {
            CampaignEntity campaignEntity = (CampaignEntity) campaigns.get(0);
            if (TextUtils.isEmpty(campaignEntity.resourceUrl) && TextUtils.isEmpty(campaignEntity.htmlPath)) {
                return null;
            }
            // Freshness uses the campaign's ttl when it is positive, otherwise the config window.
            // For example, ttl 600 with timestamp t expires at t + 600,000 ms.
            long now = System.currentTimeMillis();
            long oldestValid = now - validMillis;
            long ttlSeconds = campaignEntity.ttlSeconds;
            // Without allowExpired, a stale campaign is rejected before any resource work starts.
            if (!allowExpired) {
                long timestamp = campaignEntity.timestamp;
                if ((ttlSeconds > 0 ? ttlSeconds * 1000L + timestamp < now : timestamp < oldestValid)
                        || !prepareResources(splashView, campaignEntity, placementId, unitId, loadFlag, loadMode, checkOnly)) {
                    return null;
                }
                applyMarkFlags(campaignEntity);
            } else {
                long timestamp = campaignEntity.timestamp;
                if (ttlSeconds > 0 ? ttlSeconds * 1000L + timestamp >= now : timestamp >= oldestValid) {
                    if (!prepareResources(splashView, campaignEntity, placementId, unitId, loadFlag, loadMode, checkOnly)) {
                        return null;
                    }
                    applyMarkFlags(campaignEntity);
                } else {
                    // An expired campaign can still pass if isUsable accepts it for the two
                    // windows. Its resources are prepared first either way.
                    if (!prepareResources(splashView, campaignEntity, placementId, unitId, loadFlag, loadMode, checkOnly) || !campaignEntity.isUsable(validMillis, expireMillis)) {
                        return null;
                    }
                    applyMarkFlags(campaignEntity);
                }
            }
            return campaignEntity;
        }
        return null;
    }

    public static boolean prepareResources(
            MBSplashView splashView,
            CampaignEntity campaign,
            String placementId, String unitId, boolean loadFlag, int loadMode, boolean checkOnly) {
        // The view's readiness flags start false for each preparation. The loads started below set
        // them again.
        boolean result = false;
        splashView.imageReady = false;
        splashView.videoReady = false;
        splashView.h5Ready = false;
        boolean ready;
        if (!TextUtils.isEmpty(campaign.videoUrl)) {
            // Video counts as ready when the unit cache already holds this campaign's cache key.
            if (!splashView.videoReady && !UnitCacheManager.getInstance().isReady(unitId, campaign.cacheKey)) {
                ready = false;
            } else {
                ready = true;
            }
            if (!ready) {
                SplashVideoReadyListener splashVideoReadyListener = new SplashVideoReadyListener(splashView);
                CopyOnWriteArrayList<CampaignEntity> campaignList = new CopyOnWriteArrayList<>();
                campaignList.add(campaign);
                // Creates a unit cache for this campaign alone, with a listener that sets the
                // view's video flag when loading ends. Loading is started only if the cache is
                // still not ready; ready stays false for this call either way.
                UnitCacheManager.getInstance().createUnitCache(SdkController.getInstance().context, unitId, campaignList, 297, splashVideoReadyListener);
                if (!UnitCacheManager.getInstance().isReady(unitId, campaign.cacheKey)) {
                    UnitCacheManager.getInstance().load(unitId);
                } else {
                    splashView.setVideoReady(true);
                }
            } else {
                splashView.setVideoReady(true);
            }
        } else {
            ready = true;
        }
        // A resource URL must resolve to a cached copy, or readiness fails. With checkOnly set,
        // the load is skipped and only availability is reported.
        if (!TextUtils.isEmpty(campaign.resourceUrl) && !splashView.h5Ready) {
            String cachedUrl = ResourceCacheHandler.getInstance().resolveCachedUrl(campaign.resourceUrl);
            if (!TextUtils.isEmpty(cachedUrl)) {
                if (!checkOnly) {
                    androidx.media3.datasource.cache.d_2 builder = new androidx.media3.datasource.cache.d_2();
                    builder.e = unitId;
                    builder.d = placementId;
                    builder.f = campaign;
                    builder.g = cachedUrl;
                    builder.b = loadFlag;
                    builder.c_3 = (byte) loadMode;
                    SplashCacheLoader.INSTANCE.load(splashView, builder, null);
                }
            } else {
                ready = false;
            }
        }
        if (TextUtils.isEmpty(campaign.resourceUrl) && !TextUtils.isEmpty(campaign.htmlPath) && !splashView.h5Ready) {
            String htmlPath = campaign.htmlPath;
            String fileUrl;
            try {
                File file = new File(htmlPath);
                if (file.exists()) {
                    fileUrl = "file:///" + file.getAbsolutePath();
                } else {
                    fileUrl = "";
                }
            } catch (Throwable th) {
                // Any failure while resolving the file leaves the URL empty.
                try {
                    throw th;
                } catch (Exception e) {
                    e.getMessage();
                }
                fileUrl = "";
            }
            if (!TextUtils.isEmpty(fileUrl)) {
                if (!checkOnly) {
                    androidx.media3.datasource.cache.d_2 builder2 = new androidx.media3.datasource.cache.d_2();
                    builder2.e = unitId;
                    builder2.d = placementId;
                    builder2.f = campaign;
                    builder2.g = fileUrl;
                    builder2.b = loadFlag;
                    builder2.c_3 = (byte) loadMode;
                    SplashCacheLoader.INSTANCE.load(splashView, builder2, null);
                }
            } else {
                ready = false;
            }
        }
        // Image handling can return early and ignore the video and page result. An empty image URL
        // returns false. If p_2.r accepts the image URL, the image is marked ready and true is
        // returned. Otherwise the image, and the icon when present, are passed to p_2.o with
        // callbacks, and the earlier readiness is returned.
        if (campaign.imageRequired) {
            if (TextUtils.isEmpty(campaign.imageUrl) || splashView.imageReady) {
                return result;
            }
            Context context = SdkController.getInstance().context;
            p_2 device = p_2.i();
            String imageUrl = campaign.imageUrl;
            if (p_2.r(imageUrl)) {
                splashView.setImageReady(true);
                return true;
            }
            Context context2 = SdkController.getInstance().context;
            p_2 deviceAgain = p_2.i();
            String imageUrl2 = campaign.imageUrl;
            h5 imageCallback = new h5(null, splashView, (byte) 18);
            p_2.o(imageUrl2, imageCallback);
            if (!TextUtils.isEmpty(campaign.iconUrl)) {
                Context context3 = SdkController.getInstance().context;
                p_2 deviceRef = p_2.i();
                String iconUrl = campaign.iconUrl;
                com.google.firebase.heartbeatinfo.e_2 iconCallback = new com.google.firebase.heartbeatinfo.e_2((byte) 29);
                p_2.o(iconUrl, iconCallback);
            }
        }
        result = ready;
        return result;
    }
}

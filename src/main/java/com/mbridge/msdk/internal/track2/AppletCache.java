/*
 * One concurrent map serves two roles. As an EventFilter it caches a FilterResult per event name,
 * and as a campaign cache it holds an AppletInitPool per request id, campaign id and unit id. Both
 * kinds of key live in the same map. Exceptions are swallowed; the debug branch only reads the
 * message and the log level.
 */
package com.mbridge.msdk.internal.track2;

import android.text.TextUtils;

import com.mbridge.msdk.DebugFlags;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.Campaign;
import com.mbridge.msdk.internal.logging.Logger;
import com.mbridge.msdk.internal.setting.Setting;
import com.mbridge.msdk.internal.setting.SettingManager;
import com.mbridge.msdk.scheme.applet.AppletInitPool;
import com.moloco.sdk.internal.publisher.m0;

import java.util.concurrent.ConcurrentHashMap;

public final class AppletCache implements EventFilter {

    public final ConcurrentHashMap cache;

    /**
     * Every type value builds the same empty map, so the argument does not change behaviour.
     */
    public AppletCache(byte type) {
        switch (type) {
            case 1:
                this.cache = new ConcurrentHashMap<>();
                break;
            default:
                this.cache = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * A null campaign is ignored, and an absent key leaves the map unchanged.
     */
    public final void remove(Campaign campaign) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        if (campaign == null) {
            return;
        }
        try {
            // The key joins request id, campaign id and unit id with underscores, e.g. "r1", "7"
            // and "u" give "r1_7_u".
            String key = campaign.getRequestId() + "_" + campaign.id + "_" + campaign.unitId;
            if (concurrentHashMap.containsKey(key)) {
                concurrentHashMap.remove(key);
            }
        } catch (Exception e10) {
            if (DebugFlags.enabled) {
                e10.getMessage();
                int level = Logger.level;
            }
        }
    }

    /**
     * Replaces any pool already stored under the campaign's key. A null campaign throws inside the
     * try and is swallowed, so nothing is stored.
     */
    public final void put(AppletInitPool appletInitPool, Campaign campaign) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        try {
            String key = campaign.getRequestId() + "_" + campaign.id + "_" + campaign.unitId;
            if (concurrentHashMap.containsKey(key)) {
                concurrentHashMap.remove(key);
            }
            concurrentHashMap.put(key, appletInitPool);
        } catch (Exception e10) {
            if (DebugFlags.enabled) {
                e10.getMessage();
                int level = Logger.level;
            }
        }
    }

    @Override // com.mbridge.msdk.internal.track2.EventFilter
    public final boolean accept(EventRecord eventRecord) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        String str = eventRecord.name;
        if (!TextUtils.isEmpty(str)) {
            try {
                FilterResult filterResult;
                if (concurrentHashMap.containsKey(str)) {
                    filterResult = (FilterResult) concurrentHashMap.get(str);
                } else {
                    Setting setting = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
                    // Without a setting every event is allowed
                    filterResult = new FilterResult(setting == null ? true : m0.s(setting, str));
                    if (setting != null) {
                        concurrentHashMap.put(str, filterResult);
                    }
                }
                if (filterResult != null && filterResult.allowed) {
                    return true;
                }
            } catch (Exception e10) {
                if (DebugFlags.enabled) {
                    int level = Logger.level;
                }
            }
        }
        return false;
    }

    /**
     * Returns the pool cached for the campaign key, or builds one from the campaign, its unit id
     * and request id and caches it. A null campaign or any exception gives null.
     */
    public final AppletInitPool get(Campaign campaign) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        if (campaign == null) {
            return null;
        }
        try {
            String key = campaign.getRequestId() + "_" + campaign.id + "_" + campaign.unitId;
            if (concurrentHashMap.containsKey(key)) {
                return (AppletInitPool) concurrentHashMap.get(key);
            }
            AppletInitPool appletInitPool = new AppletInitPool(campaign, campaign.unitId, campaign.getRequestId());
            concurrentHashMap.put(key, appletInitPool);
            return appletInitPool;
        } catch (Exception e10) {
            if (DebugFlags.enabled) {
                e10.getMessage();
                int level = Logger.level;
            }
            return null;
        }
    }
}

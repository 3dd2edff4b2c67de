/*
 * Keeps process-wide, in-memory ad caches in static maps. Per-type maps hold per-unit lists of
 * tagged notices, and getCacheJson serialises them as JSON. Separate maps hold capped string
 * lists, per-unit string pairs, and timed response records keyed by ad type then unit.
 * initTimedCache decides from config whether timedEntries is loaded from the campaign database or
 * started empty; putTimedEntry and removeTimedEntry then edit it. All state is static and shared;
 * only the string, list and timed maps are concurrent, and the per-type HashMaps are
 * unsynchronised.
 */
package com.mbridge.msdk.internal.adcache;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.internal.frequency.CampaignDatabase;
import com.mbridge.msdk.internal.logging.SdkLog;
import com.mbridge.msdk.internal.w3.TaggedValue;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.internal.setting.SplashConfig;
import com.mbridge.msdk.internal.storage.EntryResult;
import com.mbridge.msdk.internal.storage.ResponseRecord;

import io.ktor.util.pipeline.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares one set of caches.
 */
public abstract class AdCacheManager {
    /**
     * Each per-type map goes from unit id to a list of notice entries; addNoticeToCache keeps each
     * list to at most 20 entries.
     */
    public static final HashMap<String, List<TaggedValue>> bannerCache;
    public static final HashMap<String, List<TaggedValue>> h5NativeCache;

    public static final HashMap<String, List<TaggedValue>> interactiveCache;
    public static final HashMap<String, List<TaggedValue>> interstitialCache;

    public static final HashMap<String, List<TaggedValue>> nativeCache;
    public static final HashMap<String, List<TaggedValue>> rewardCache;
    public static final HashMap<String, List<TaggedValue>> reserveCache;
    public static final HashMap<String, List<TaggedValue>> splashCache;
    /**
     * No adType string in addNoticeToCache or getCacheJson selects this map; getCacheJson reads it
     * only when adType is empty and no earlier map in its search holds the unit.
     */
    public static final HashMap<String, List<TaggedValue>> extraCache;
    /**
     * Unit id to key/value pairs, created lazily by putStringEntry and read by getStringEntry.
     */
    public static ConcurrentHashMap<String, ConcurrentHashMap<String, String>> stringCache;
    public static HashMap<String, List<TaggedValue>> pendingCache = new HashMap<>();
    /**
     * Key to a capped list of strings, created lazily by appendCapped.
     */
    public static ConcurrentHashMap<String, CopyOnWriteArrayList<String>> listCache;
    /**
     * Ad type to (unit id to record); null until initTimedCache or putTimedEntry assigns it.
     */
    public static ConcurrentHashMap<String, Map<String, ResponseRecord>> timedEntries;

    /**
     * Captured once when the class loads; mode 2 of initTimedCache passes it to the database so
     * rows from before this process started are dealt with.
     */
    public static final long startTimeMillis = System.currentTimeMillis();

    static {
        bannerCache = new HashMap<>();
        h5NativeCache = new HashMap<>();
        interactiveCache = new HashMap<>();
        interstitialCache = new HashMap<>();
        nativeCache = new HashMap<>();
        rewardCache = new HashMap<>();
        reserveCache = new HashMap<>();
        splashCache = new HashMap<>();
        extraCache = new HashMap<>();
    }

    /**
     * 按配置中的缓存模式初始化定时缓存：1 从数据库加载，2 按启动时间处理数据库并建立空缓存。
     */
    public static void initTimedCache() {
        // Every failure here, including a missing context or config, ends quietly with no change
        // to timedEntries.
        try {
            Context context = SdkController.getInstance().context;
            if (context != null) {
                SplashConfig config = ComponentHolder.getInstance().getConfig(SdkController.getInstance().getAppId());
                // Falls back to the default config when the app has none; mode 0, and any mode
                // other than 1 or 2, leaves timedEntries untouched.
                int mode = (config != null ? config : ComponentHolder.getInstance().getDefaultConfig()).cacheMode;
                CampaignDatabase db;
                db = CampaignDatabase.getInstance(DatabaseHelper.getInstance(context));
                if (mode != 0) {
                    if (mode == 1) {
                        if (db == null) {
                            return;
                        }

                        try {
                            // Replaces any existing map wholesale with what the database holds,
                            // dropping entries added earlier in this process.
                            timedEntries = db.loadTimedEntries();
                            return;
                        } catch (Throwable e) {
                            e.getMessage();
                            int level = SdkLog.level;
                        }
                    } else {
                        try {
                            if (mode == 2) {
                                if (db != null) {
                                    // The database step is skipped when there is no database, but
                                    // an empty map is still created below.
                                    db.clearBefore(startTimeMillis);
                                }

                                // Keeps entries already added by putTimedEntry rather than
                                // replacing them.
                                if (timedEntries == null) {
                                    timedEntries = new ConcurrentHashMap<>();
                                }
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                            int level = SdkLog.level;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
            int level = SdkLog.level;
        }
    }

    /**
     * 根据 adType 获取对应的广告缓存数据，返回 JSON 格式字符串。
     *
     * @param unitId 广告单元 id
     */
    public static String getCacheJson(String unitId, String adType) {
        // With no matching cache or unit the method returns "[]".
        JSONArray result = new JSONArray();
        boolean noType = TextUtils.isEmpty(adType);

        byte typeIndex = -1;
        HashMap<String, List<TaggedValue>> cache;
        // With no type given, the first map in this fixed order that holds the unit wins, so a
        // unit present in two maps is read from the earlier one.
        if (noType) {
            if (nativeCache.containsKey(unitId)) {
                cache = nativeCache;
            } else if (rewardCache.containsKey(unitId)) {
                cache = rewardCache;
            } else if (interactiveCache.containsKey(unitId)) {
                cache = interactiveCache;
            } else if (extraCache.containsKey(unitId)) {
                cache = extraCache;
            } else if (interstitialCache.containsKey(unitId)) {
                cache = interstitialCache;
            } else if (bannerCache.containsKey(unitId)) {
                cache = bannerCache;
            } else if (splashCache.containsKey(unitId)) {
                cache = splashCache;
            } else {
                if (!h5NativeCache.containsKey(unitId)) {
                    cache = null;
                } else {
                    cache = h5NativeCache;
                }
            }
        } else {
            // adType is only read from here on, so an unknown string keeps typeIndex at -1, giving
            // a null cache and an empty array.
            switch (adType) {
                case "native":
                    typeIndex = 0;
                    break;
                case "reward":
                    typeIndex = 1;
                    break;
                case "banner":
                    typeIndex = 2;
                    break;
                case "splash":
                    typeIndex = 3;
                    break;
                case "h5_native":
                    typeIndex = 4;
                    break;
                case "interactive":
                    typeIndex = 5;
                    break;
                case "interstitial":
                    typeIndex = 6;
            }

            switch (typeIndex) {
                case 0:
                    cache = nativeCache;
                    break;
                case 1:
                    cache = rewardCache;
                    break;
                case 2:
                    cache = bannerCache;
                    break;
                case 3:
                    cache = splashCache;
                    break;
                case 4:
                    cache = h5NativeCache;
                    break;
                case 5:
                    cache = interactiveCache;
                    break;
                case 6:
                    cache = interstitialCache;
                    break;
                default:
                    cache = null;
            }
        }

        try {
            // Needs a selected cache, a passing k_2.p check on unitId, and the unit present in
            // that cache.
            if (cache != null && k_2.p(unitId) && cache.containsKey(unitId)) {
                List<TaggedValue> cacheList = cache.get(unitId);
                if (cacheList != null && cacheList.size() > 0) {
                    for (int j = 0; j < cacheList.size(); ++j) {
                        JSONObject json = new JSONObject();
                        // Each entry becomes an object with its key under "2" and its string value
                        // under "1"; two cached entries give an array of two such objects, in
                        // insertion order.
                        json.put("2", cacheList.get(j).key);
                        json.put("1", cacheList.get(j).stringValue);
                        result.put(json);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * 将数据追加到列表缓存中，超出上限时移除较早的数据。
     *
     * @param limit 列表最大长度
     * @param key 缓存键
     * @param pv 要追加的值
     */
    public static void appendCapped(int limit, String key, String pv) {
        try {

            // Empty key or value is ignored, so an empty string is never stored.
            if (!TextUtils.isEmpty(pv) && !TextUtils.isEmpty(key)) {
                if (listCache == null) {
                    listCache = new ConcurrentHashMap<>();
                }

                CopyOnWriteArrayList<String> list;
                if (listCache.containsKey(key)) {
                    list = listCache.get(key);
                    // The value is appended before trimming, so the list briefly exceeds the
                    // limit.
                    list.add(pv);
                } else {
                    list = new CopyOnWriteArrayList<>();
                    list.add(pv);
                    listCache.put(key, list);
                }

                // Example: limit 3 and a list that reaches 4 after the add gives preCutCount 1, so
                // index 0 (the oldest) is removed and 3 remain.
                int preCutCount = list.size() - limit;
                if (preCutCount >= 0) {
                    for (int i = 0; i < preCutCount; i++) {
                        list.remove(0);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int level = SdkLog.level;
        }
    }

    /**
     * 添加缓存广告。
     *
     * @param campaign 广告实体对象
     * @param unitId 广告单元 id
     */
    public static void addNoticeToCache(CampaignEntity campaign, String unitId, String adType) {
        HashMap<String, List<TaggedValue>> cache;
        byte typeIndex = -1;

        // adType must be non-null: switching on a null string throws before the try below and is
        // not caught.
        switch (adType) {
            case "native":
                typeIndex = 0;
                break;
            case "reward":
                typeIndex = 1;
                break;
            case "banner":
                typeIndex = 2;
                break;
            case "splash":
                typeIndex = 3;
                break;
            case "h5_native":
                typeIndex = 4;
                break;
            case "interactive":
                typeIndex = 5;
                break;
            case "interstitial":
                typeIndex = 6;
        }

        switch (typeIndex) {
            case 0:
                cache = nativeCache;
                break;
            case 1:
                cache = rewardCache;
                break;
            case 2:
                cache = bannerCache;
                break;
            case 3:
                cache = splashCache;
                break;
            case 4:
                cache = h5NativeCache;
                break;
            case 5:
                cache = interactiveCache;
                break;
            case 6:
                cache = interstitialCache;
                break;
            default:
                cache = null;
        }

        try {
            // Nothing is stored without a campaign, a known type and a non-empty notice key.
            if (campaign != null && cache != null && !TextUtils.isEmpty(campaign.noticeKey)) {
                TaggedValue entry = new TaggedValue(campaign.noticeKey, campaign.getRequestIdNotice());
                // The first notice for a unit creates its list and returns, so the cap check below
                // only runs on later calls.
                if (!cache.containsKey(unitId)) {
                    ArrayList<TaggedValue> taggedValues = new ArrayList<>();
                    taggedValues.add(entry);
                    cache.put(unitId, taggedValues);
                    return;
                }

                List<TaggedValue> list = cache.get(unitId);
                // Example: a list already holding 20 drops its oldest entry at index 0 before the
                // new one is appended, so it stays at 20.
                if (list != null && list.size() == 20) {
                    list.remove(0);
                }

                if (list != null) {
                    list.add(entry);
                }
            }
        } catch (Throwable e) {
            e.getMessage();
            int level = SdkLog.level;
        }
    }

    /**
     * 添加 string 类型缓存。
     *
     * @param unitId 广告单元id
     * @param key 缓存键
     * @param value 缓存值
     */
    public static void putStringEntry(String unitId, String key, String value) {
        try {

            // All three strings must be non-empty, otherwise the call does nothing.
            if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (stringCache == null) {
                    stringCache = new ConcurrentHashMap<>();
                }

                // A unit with no map yet, or mapped to null, gets a new map holding the pair; a unit
                // that already has a map gets the pair added to it.
                if (!stringCache.containsKey(unitId)) {
                    ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                    map.put(key, value);
                    stringCache.put(unitId, map);
                } else if (stringCache.get(unitId) == null) {
                    ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                    map.put(key, value);
                    stringCache.put(unitId, map);
                } else {
                    stringCache.get(unitId).put(key, value);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int level = SdkLog.level;
        }

    }

    /**
     * 获取 string 类型缓存。
     *
     * @param unitId 广告单元id
     * @param key 缓存键
     */
    public static EntryResult getStringEntry(String unitId, String key) {
        // When nothing matches, the result keeps its default fields; status is set to 1 only when
        // the key is found.
        EntryResult entryResult = new EntryResult();

        try {
            if (!TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(key)) {
                if (stringCache != null && stringCache.containsKey(unitId)) {
                    ConcurrentHashMap map = stringCache.get(unitId);
                    if (map != null && map.containsKey(key)) {
                        entryResult.status = 1;
                        entryResult.value = (String) map.get(key);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int level = SdkLog.level;
        }

        return entryResult;
    }

    /**
     * 移除缓存管理的具体广告。
     *
     * @param adType 广告类型
     * @param key 广告唯一标识
     */
    public static void removeTimedEntry(String adType, String key) {
        if (!TextUtils.isEmpty(adType)) {
            if (timedEntries != null && timedEntries.containsKey(adType)) {
                // An empty key removes every record for the ad type at once.
                if (TextUtils.isEmpty(key)) {
                    timedEntries.remove(adType);
                } else {
                    Map<String, ResponseRecord> map = timedEntries.get(adType);
                    if (map != null && map.containsKey(key)) {
                        // After removing the record for this unit, the loop drops every other
                        // record in the same map that has the same key field. Example: units A and
                        // B both hold key "x", so removing A also removes B.
                        ResponseRecord response = map.remove(key);
                        if (response != null) {
                            try {
                                String responseKey = response.key;
                                if (!TextUtils.isEmpty(responseKey)) {
                                    Iterator<Map.Entry<String, ResponseRecord>> iterator = map.entrySet().iterator();

                                    while (iterator.hasNext()) {
                                        Map.Entry<String, ResponseRecord> next = iterator.next();
                                        ResponseRecord value = next.getValue();
                                        if (responseKey.equals(value.key)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                                int level = SdkLog.level;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 将数据缓存到 Map 中。
     *
     * @param timestamp 广告缓存时间
     * @param unitId 广告唯一标识
     * @param item 要记录的值
     * @param id 记录标识
     */
    public static void putTimedEntry(long timestamp, long cacheExpiry, String adType, String unitId, String item, String id) {
        if (timedEntries == null) {
            timedEntries = new ConcurrentHashMap<>();
        }

        try {
            // Records are grouped by ad type, then by unit id within that type.
            if (timedEntries.containsKey(adType)) {
                Map<String, ResponseRecord> recordMap = timedEntries.get(adType);
                if (recordMap != null) {
                    ResponseRecord response = recordMap.get(unitId);
                    // The first item for a unit creates a record whose item list starts with just
                    // this item.
                    if (response == null) {
                        ResponseRecord response2 = new ResponseRecord();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(item);
                        response2.items = list;
                        response2.startTime = timestamp;
                        response2.endTime = cacheExpiry;
                        response2.key = id;
                        recordMap.put(unitId, response2);
                    } else {
                        // For an existing record the item is appended, and the times and id are
                        // overwritten by this call. When the record's item list is null, the whole
                        // update is skipped.
                        ArrayList items = response.items;
                        if (items != null) {
                            response.startTime = timestamp;
                            response.endTime = cacheExpiry;
                            items.add(item);
                            response.key = id;
                        }
                    }
                }
            } else {
                // A new ad type gets its own concurrent map holding this single record.
                ArrayList<String> items = new ArrayList<>();
                items.add(item);
                Map<String, ResponseRecord> recordMap = new ConcurrentHashMap<>();
                ResponseRecord record = new ResponseRecord();
                record.items = items;
                record.startTime = timestamp;
                record.endTime = cacheExpiry;
                record.key = id;
                recordMap.put(unitId, record);
                timedEntries.put(adType, recordMap);
            }
        } catch (Throwable e) {
            e.getMessage();
            int level = SdkLog.level;
        }
    }
}

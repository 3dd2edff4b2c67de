/*
 * Static helpers that read typed values from a callback map. The top level holds entries such as
 * ids, action, error_msg and reward_info, and numeric fields sit in a nested map under result.
 * Absent or unreadable entries produce defaults instead of exceptions: null for objects, an empty
 * string for text and zero for numbers.
 */
package com.mbridge.msdk.config.manager.callback;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.HashMap;
import java.util.Map;

public final class ResultExtractor {

    public static MBridgeIds getIds(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Object obj = map.get("ids");
        if (obj instanceof MBridgeIds) {
            return (MBridgeIds) obj;
        }
        return null;
    }

    public static String getAction(Map<String, Object> map) {
        return getString(map, "action");
    }

    public static String getErrorMsg(Map<String, Object> map) {
        return getString(map, "error_msg");
    }

    /**
     * Looks the key up in the nested result map, not at the top level. Numbers are truncated with
     * intValue, and other values are parsed from their string form. So "42" gives 42, while "4.2"
     * or "abc" give 0.
     */
    public static int getInt(Map<String, Object> map, String str) {
        Map<String, Object> resultMap = getResultMap(map);
        if (str == null) {
            return 0;
        }
        Object obj = resultMap.get(str);
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj != null) {
            try {
                return Integer.parseInt(String.valueOf(obj));
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    /**
     * Same lookup as getInt but widened to long. A value such as "9000000000" parses here,
     * although getInt would return 0 for it.
     */
    public static long getLong(Map<String, Object> map, String str) {
        Map<String, Object> resultMap = getResultMap(map);
        if (str == null) {
            return 0L;
        }
        Object obj = resultMap.get(str);
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        if (obj != null) {
            try {
                return Long.parseLong(String.valueOf(obj));
            } catch (NumberFormatException e) {
            }
        }
        return 0L;
    }

    /**
     * Reads the top-level map directly. Any non-null value is converted with String.valueOf, so
     * the number 5 returns "5".
     */
    public static String getString(Map<String, Object> map, String str) {
        if (map == null || str == null) {
            return "";
        }
        Object obj = map.get(str);
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * A null map, a missing result or a non-map result yields a new empty HashMap. This lets
     * getInt and getLong call get without null checks, but entries put into it are not stored
     * back.
     */
    public static Map<String, Object> getResultMap(Map<String, Object> map) {
        if (map == null) {
            return new HashMap();
        }
        Object obj = map.get("result");
        return obj instanceof Map ? (Map) obj : new HashMap();
    }

    public static RewardInfo getRewardInfo(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Object obj = map.get("reward_info");
        if (obj instanceof RewardInfo) {
            return (RewardInfo) obj;
        }
        return null;
    }
}

/*
 * Turns one raw trigger map into immutable settings that TriggerTask copies: event id, interval,
 * repeat mode, tag and on/off flag. Each value is looked up by a key from d_2.x and read through
 * String.valueOf. Numbers that are missing, empty or unparsable become 0.
 */
package com.mbridge.msdk.config.component.time;

import android.text.TextUtils;

import com.mbridge.msdk.internal.request.Cacheable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.Map;

/**
 * 触发器的单个配置项，由配置字典解析而来。
 */
public final class TriggerConfig implements Cacheable {

    /** 事件 ID */
    public final String eventId;

    /** 触发间隔（毫秒），配置中以秒为单位 */
    public final long intervalMillis;

    /** 触发器循环模式。1=循环 */
    public final int repeatMode;

    /** 事件标签 */
    public final String tag;

    /** 触发器开关，配置为 "1" 时开启 */
    public final boolean enabled;

    /**
     * An empty map gives a null id and tag, zero interval and mode, and disabled. A null map
     * throws NullPointerException at isEmpty.
     */
    public TriggerConfig(Map<String, Object> rawData) {
        if (rawData.isEmpty()) {
            eventId = null;
            intervalMillis = 0;
            repeatMode = 0;
            tag = null;
            enabled = false;
            return;
        }

        Object objKey = rawData.get(d_2.x("110"));
        eventId = objKey != null ? String.valueOf(objKey) : null;

        // 解析间隔（秒），转为毫秒
        long parsedInterval = 0;
        Object objInterval = rawData.get(d_2.x("152"));
        if (objInterval != null) {
            String strInterval = String.valueOf(objInterval);
            if (!TextUtils.isEmpty(strInterval)) {
                try {
                    // The 1000L forces long arithmetic, so "5" gives 5000 ms without int overflow.
                    // "1.5" throws and leaves 0, while "-2" passes through as -2000.
                    parsedInterval = Integer.parseInt(strInterval) * 1000L;
                } catch (NumberFormatException e) {
                    parsedInterval = 0;
                }
            }
        }

        // 解析循环模式，1=循环
        int parsedRepeat = 0;
        Object objRepeat = rawData.get(d_2.x("153"));
        if (objRepeat != null) {
            String strRepeat = String.valueOf(objRepeat);
            if (!TextUtils.isEmpty(strRepeat)) {
                try {
                    parsedRepeat = Integer.parseInt(strRepeat);
                } catch (NumberFormatException e) {
                    // 解析失败时保持为 0
                }
            }
        }

        // 循环模式下间隔非正时按 1000ms 兜底
        if (parsedRepeat == 1 && parsedInterval <= 0) {
            // Without this, a repeating task with an interval of 0 or -3000 would be reposted with
            // no delay after every run.
            parsedInterval = 1000L;
        }
        intervalMillis = parsedInterval;
        repeatMode = parsedRepeat;

        // 解析 tag
        Object objTag = rawData.get(d_2.x("100"));
        tag = objTag != null ? String.valueOf(objTag) : null;

        // 解析 enabled: "1"=true, 其他=false
        Object objEnabled = rawData.get(d_2.x("221"));
        // A missing key stringifies to "null" and so disables the trigger. An Integer 1 enables it
        // just like the string "1".
        boolean parsedEnabled = "1".equals(String.valueOf(objEnabled));
        enabled = parsedEnabled;
    }
}

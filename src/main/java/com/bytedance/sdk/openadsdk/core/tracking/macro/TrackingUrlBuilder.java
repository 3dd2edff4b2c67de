/*
 * Fills placeholders in a list of tracking URL templates with per-request values. The constructor
 * seeds the cache-buster, timestamp, app package name, player state and server-side flag. Chained
 * setters then add the error code, playhead, impression id and asset URI, and they skip null,
 * empty or negative input. buildUrls walks every template and every macro, replacing bracketed
 * names (or the bare impression-id name) with the stored value, or removing them when no value was
 * set. Timestamp formatting shares one static date formatter across all builders.
 */
package com.bytedance.sdk.openadsdk.core.tracking.macro;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.tracking.error.ErrorInfo;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.utils.TimeZoneUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackingUrlBuilder {
    // 核心存储：宏 -> 值
    private final Map<TrackingMacro, String> macroValues;
    /**
     * Kept as passed in, not copied; buildUrls reads it at call time and needs it non-null.
     */
    private final List<String> urlTemplates;

    /**
     * When true, formatTimestamp appends a signed two-digit hour offset.
     */
    private static boolean includeTimezone = false;
    /**
     * Created lazily on the first timestamp and then reused by every builder.
     */
    private static SimpleDateFormat dateFormat;

    // Builder初始化
    public TrackingUrlBuilder(List<String> urlTemplates, AdModel item) {
        this.urlTemplates = urlTemplates;
        this.macroValues = new HashMap<>();
        // 初始化默认值
        macroValues.put(TrackingMacro.CACHEBUSTING, generateCacheBuster());
        macroValues.put(TrackingMacro.TIMESTAMP, formatTimestamp());
        // Needs SdkContext to already hold a context; the package name fills APPBUNDLE.
        macroValues.put(TrackingMacro.APPBUNDLE, SdkContext.getContext().getPackageName());
        // Defaults to empty, so the placeholder is stripped unless the item's video source type is
        // 3, 7 or 8; a null item keeps the default.
        macroValues.put(TrackingMacro.PLAYERSTATE, "");
        if (item != null) {
            int videoSourceType = item.getVideoSourceType();
            if (videoSourceType == 3 || videoSourceType == 7 || videoSourceType == 8) {
                macroValues.put(TrackingMacro.PLAYERSTATE, "fullscreen");
            }
        }
        // SERVERSIDE is always "0" from this builder; no setter changes it.
        macroValues.put(TrackingMacro.SERVERSIDE, "0");
    }

    /**
     * 设置错误码（映射到ERRORCODE宏）
     *
     * @param errorInfo ErrorInfo对象
     * @return 链式调用
     */
    public TrackingUrlBuilder setErrorCode(ErrorInfo errorInfo) {
        // A null error leaves ERRORCODE unset, so buildUrls replaces its placeholder with nothing.
        if (errorInfo != null) {
            // 存储到ERRORCODE宏
            macroValues.put(TrackingMacro.ERRORCODE, errorInfo.getCode());
        }
        return this;
    }

    /**
     * 设置播放进度
     *
     * @param milliseconds 播放进度（毫秒）
     * @return 链式调用
     */
    public TrackingUrlBuilder setContentPlayhead(long milliseconds) {
        // Negative input is ignored, keeping any earlier playhead; zero is accepted.
        if (milliseconds >= 0) { // 过滤无效进度
            String playhead = formatPlayhead(milliseconds);
            if (!TextUtils.isEmpty(playhead)) {
                macroValues.put(TrackingMacro.CONTENTPLAYHEAD, playhead);
            }
        }
        return this;
    }

    /**
     * 设置impressionId（对应__MRC_IMPRESSION_ID__宏）
     *
     * @param impressionId 展示ID
     * @return 链式调用
     */
    public TrackingUrlBuilder setImpressionId(String impressionId) {
        // Null or empty ids are ignored rather than clearing an earlier value.
        if (!TextUtils.isEmpty(impressionId)) {
            macroValues.put(TrackingMacro.__MRC_IMPRESSION_ID__, impressionId);
        }
        return this;
    }

    /**
     * 设置素材地址（URL编码后存储）
     *
     * @param assetUri 素材地址
     * @return 链式调用
     */
    public TrackingUrlBuilder setAssetUri(String assetUri) {
        if (!TextUtils.isEmpty(assetUri)) {
            try {
                // Encoding keeps characters such as ? and & in the asset address from breaking the
                // outer URL's query.
                String encode = URLEncoder.encode(assetUri, "UTF-8");
                assetUri = encode;
            } catch (Throwable throwable) {
                // If encoding fails, the raw address is stored instead.
                ErrorReporter.report(throwable, "", "", "", 146, "");
            }
            macroValues.put(TrackingMacro.ASSETURI, assetUri);
        }
        return this;
    }

    /**
     * 辅助方法：将毫秒拆分为时、分、秒、毫秒后格式化
     */
    private String formatPlayhead(long milliseconds) {
        // Splits the time into fields, e.g. 3723456 ms gives 1 h, 2 min, 3 s, 456 ms.
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = milliseconds / (1000 * 60) % 60;
        long seconds = milliseconds / 1000 % 60;
        long millis = milliseconds % 1000;
        return String.format(Locale.getDefault(), "", hours, minutes, seconds, millis);
    }

    // 格式化时间戳
    private String formatTimestamp() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("", Locale.getDefault());
        }
        final String str = dateFormat.format(new Date());
        if (!includeTimezone) {
            return str;
        }
        final int gap = TimeZoneUtils.getTimeZoneOffset();
        // Offset examples: 8 becomes "+08", 11 "+11", -5 "-05", -11 "-11"; the zero pads keep two
        // digits.
        if (gap >= 0) {
            if (gap < 10) {
                return str + "+0" + gap;
            } else {
                return str + "+" + gap;
            }
        } else if (gap <= -10) {
            return str + gap;
        } else {
            return str + "-0" + (-gap);
        }
    }

    // 生成缓存键
    private String generateCacheBuster() {
        // Random number from 0 to 100000000, drawn once per builder, so repeated buildUrls calls
        // on one builder reuse it.
        return String.format(Locale.US, "", Math.round(Math.random() * 100000000));
    }

    /**
     * 解析所有宏并生成最终URL列表
     *
     * @return 处理后的URL列表
     */
    public List<String> buildUrls() {
        List<String> resultUrls = new ArrayList<>();

        for (String template : urlTemplates) {
            // Null or empty templates are dropped, so the result can be shorter than the input
            // list.
            if (TextUtils.isEmpty(template)) continue;

            String processedUrl = template;

            // Macros are replaced in enum order, each on the output of the previous replacement;
            // unset macros become empty strings.
            for (TrackingMacro macro : TrackingMacro.values()) {
                String value = macroValues.get(macro);
                if (value == null) value = "";
                // 该宏在模板中不带方括号
                if (macro == TrackingMacro.__MRC_IMPRESSION_ID__) {
                    // replaceAll treats the name as a regular expression; this name has no special
                    // characters and is matched without brackets.
                    processedUrl = processedUrl.replaceAll(macro.name(), value);
                    continue;
                }
                // Brackets are escaped because replaceAll takes a regex, where unescaped brackets
                // would form a character class and match single letters.
                String replacement = "\\[" + macro.name() + "\\]";
                processedUrl = processedUrl.replaceAll(replacement, value);
            }
            resultUrls.add(processedUrl);
        }
        return resultUrls;
    }
}

/*
 * Groups static helpers that keep no state of their own. Lookup methods turn a small 1-based code
 * into a fixed byte or string label, and all but t and u throw for unknown codes. One method is an
 * integer scale formula, and two build a new f carrying one or two key/value pairs. The rest are
 * one-line wrappers that join a prefix with a value and pass the text to an oq, a Set, a HashMap
 * or a logger.
 */
package com.inmobi.ads.rendering;

import com.inmobi.media.h4;
import com.inmobi.media.oq;
import com.inmobi.media.ye0;
import com.ironsource.O5;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.utils.Logger;
import com.moloco.sdk.acm.f;

import java.util.HashMap;
import java.util.Set;

public abstract class a_2 {
    /**
     * Codes 1 through 8 map to bytes falling by one from -101 to -108, so code 3 returns -103.
     */
    public static byte a(int code) {
        switch (code) {
            case 1:
                return (byte) -101;
            case 2:
                return (byte) -102;
            case 3:
                return (byte) -103;
            case 4:
                return (byte) -104;
            case 5:
                return (byte) -105;
            case 6:
                return (byte) -106;
            case 7:
                return (byte) -107;
            case 8:
                return (byte) -108;
            default:
                // throw null raises a NullPointerException, so any code outside 1 to 8, including
                // 0 and negatives, fails instead of returning a default; every switch lookup below
                // ends the same way.
                throw null;
        }
    }

    /**
     * Accepts only codes 1 to 3; for example code 2 returns "failed" and code 4 throws.
     */
    public static String b(int code) {
        switch (code) {
            case 1:
                return "opened";
            case 2:
                return "failed";
            case 3:
                return "no_link";
            default:
                throw null;
        }
    }

    public static String c(int code) {
        switch (code) {
            case 1:
                return "compose";
            case 2:
                return "view";
            default:
                throw null;
        }
    }

    /**
     * Accepts codes 1 to 3 only, mapping them in order to the three attach labels.
     */
    public static String d(int code) {
        switch (code) {
            case 1:
                return "first";
            case 2:
                return "reattach";
            case 3:
                return "lifecycle_restart";
            default:
                throw null;
        }
    }

    public static String e(int code) {
        switch (code) {
            case 1:
                return "frame_accurate";
            case 2:
                return "polling";
            case 3:
                return "view_visibility";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 6 return fixed message text verbatim, so callers that compare or log these
     * strings get exactly these literals.
     */
    public static String f(int code) {
        switch (code) {
            case 1:
                return "ViewOption is null";
            case 2:
                return "Context is null";
            case 3:
                return "layout xml name is null";
            case 4:
                return "Campaign size only one";
            case 5:
                return "view create error";
            case 6:
                return "rootview is null";
            default:
                throw null;
        }
    }

    /**
     * Codes run without gaps from 1 to 83, for example 12 gives "create_ad"; 0 or 84 throws like
     * the other lookups.
     */
    public static String g(int code) {
        switch (code){
            case 1:
                return "ilrd_privacy_state";
            case 2:
                return "ilrd_privacy_suppressed";
            case 3:
                return "sdk_init_attempt";
            case 4:
                return "sdk_init_success";
            case 5:
                return "sdk_init_failure";
            case 6:
                return "sdk_perform_init_attempt";
            case 7:
                return "sdk_fetch_init_attempt";
            case 8:
                return "sdk_init_cache_read";
            case 9:
                return "sdk_init_cache_write";
            case 10:
                return "sdk_init_cache_clear";
            case 11:
                return "sdk_init_failure_different_app_key";
            case 12:
                return "create_ad";
            case 13:
                return "load_ad_attempted";
            case 14:
                return "load_ad_success";
            case 15:
                return "load_ad_failed";
            case 16:
                return "native_ad_load_attempted";
            case 17:
                return "native_ad_load";
            case 18:
                return "bid_token_get_request";
            case 19:
                return "bid_token_get_response";
            case 20:
                return "bid_token_fetch";
            case 21:
                return "bid_token_duration_crossed_1s";
            case 22:
                return "bid_token_duration_crossed_3s";
            case 23:
                return "sbt_fetch";
            case 24:
                return "sbt_cached";
            case 25:
                return "sbt_api_fetch";
            case 26:
                return "sbt_async_fetch";
            case 27:
                return "bid_token_build";
            case 28:
                return "cbt_cached";
            case 29:
                return "show_ad_attempted";
            case 30:
                return "show_ad_success";
            case 31:
                return "show_ad_failed";
            case 32:
                return "ad_clicked";
            case 33:
                return "ad_clicked_deduped";
            case 34:
                return "crash_detected";
            case 35:
                return "moloco_crash_detected";
            case 36:
                return "crash_report_sent";
            case 37:
                return "sdk_feature_enabled";
            case 38:
                return "moloco_anr_detected";
            case 39:
                return "crash_reporting_internal_error";
            case 40:
                return "webview_load_ad";
            case 41:
                return "webview_html_ad_error";
            case 42:
                return "webview_html_ad_retry_attempt";
            case 43:
                return "webview_html_ad_ignored_error";
            case 44:
                return "webview_event_handled";
            case 45:
                return "webview_event_multiple_handlers";
            case 46:
                return "webview_page_load_start";
            case 47:
                return "webview_page_load_end";
            case 48:
                return "webview_page_load_finish_callback";
            case 49:
                return "webview_required_content_loaded";
            case 50:
                return "store_launch_started";
            case 51:
                return "store_launch_complete";
            case 52:
                return "template_bridge_notify_ready_invoked";
            case 53:
                return "template_bridge_notify_ready_completed";
            case 54:
                return "template_bridge_view_visible_invoked";
            case 55:
                return "template_bridge_view_visible_completed";
            case 56:
                return "fullscreen_webview_activity_create";
            case 57:
                return "reward_issued";
            case 58:
                return "unknown_creative_type";
            case 59:
                return "webview_not_available";
            case 60:
                return "vast_show_file_not_exists";
            case 61:
                return "software_rendering_detected";
            case 62:
                return "exoplayer_error";
            case 63:
                return "ad_hidden";
            case 64:
                return "native_ad_compose_not_available";
            case 65:
                return "native_ad_destroyed_view_reattached";
            case 66:
                return "fullscreen_ad_compose_not_available";
            case 67:
                return "creative_rendering_check";
            case 68:
                return "banner_non_html_adm";
            case 69:
                return "bid_response_upload_attempt";
            case 70:
                return "bid_response_upload_success";
            case 71:
                return "bid_response_upload_failure";
            case 72:
                return "bid_session_started";
            case 73:
                return "bid_session_resumed";
            case 74:
                return "bid_session_expired";
            case 75:
                return "video_visibility_playback_change";
            case 76:
                return "app_set_id_fetch";
            case 77:
                return "vast_player_created";
            case 78:
                return "vast_video_outcome";
            case 79:
                return "vast_video_stall";
            case 80:
                return "ad_click_dropped";
            case 81:
                return "ad_click_navigation";
            case 82:
                return "fullscreen_ad_teardown";
            case 83:
                return "custom_tabs_launch_failure";
            default:
                throw null;
        }
    }

    /**
     * Adds offset to base, multiplies, then uses Java integer division, which truncates toward
     * zero: (10 + 2) * 3 / 5 is 36 / 5, giving 7. The product can overflow int and wrap before
     * dividing, and a divisor of 0 throws ArithmeticException.
     */
    public static int h(int base, int offset, int multiplier, int divisor) {
        return (base + offset) * multiplier / divisor;
    }

    /**
     * A new f is built on every call, so pairs from one call never appear on another call's
     * object; key and value go to a exactly as given.
     */
    public static f i(String traceName, String key, String value) {
        f moloco_trace = new f(traceName);
        moloco_trace.a(key, value);
        return moloco_trace;
    }

    /**
     * Same as i but with two pairs, passed to a in argument order, key1 first.
     */
    public static f j(
            String traceName, String key1, String value1, String key2, String value2) {
        f moloco_trace = new f(traceName);
        moloco_trace.a(key1, value1);
        moloco_trace.a(key2, value2);
        return moloco_trace;
    }

    /**
     * The raw HashMap gets no compile-time type check; value is autoboxed and stored under
     * charKey, replacing any earlier entry for an equal key. The returned c has no link to the map
     * and is only boxed and handed back.
     */
    public static Character k(
            char value, HashMap map, Character charKey, char c) {
        map.put(charKey, value);
        return c;
    }

    /**
     * Whatever item.c() returns is added; if the set already holds an equal element the add
     * changes nothing, so duplicates collapse.
     */
    public static void l(O5 item, Set destinationSet) {
        destinationSet.add(item.c());
    }

    /**
     * Builds prefix followed by the decimal int, for example prefix "n=" and value 5 give "n=5",
     * and passes it with key to e on destinationMap.
     */
    public static void m(String prefix, int value, oq destinationMap, String key) {
        destinationMap.e(key, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Differs from m in calling a rather than e; the handle becomes text through String.valueOf,
     * so a null handle contributes the text "null".
     */
    public static void n(String prefix, h4 handle, oq destinationMap, String key) {
        destinationMap.a(key, new StringBuilder(prefix).append(handle).toString());
    }

    /**
     * Same as m with a String value; a null value also appears as the text "null".
     */
    public static void o(String prefix, String value, oq destinationMap, String key) {
        destinationMap.e(key, new StringBuilder(prefix).append(value).toString());
    }

    public static void p(String prefixStr, String prefix, ye0 value, oq destinationMap, String key) {
        // getClass throws a NullPointerException when prefixStr is null, which stops the method
        // before anything reaches destinationMap.
        prefixStr.getClass();
        destinationMap.e(key, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Joins first, second and third with no separator and logs the result at info level under tag.
     */
    public static void q(String first, String second, String third, String tag) {
        Logger.i(tag, new StringBuilder(first).append(second).append(third).toString());
    }

    /**
     * Appends into the caller's builder, so sb keeps both strings after return and the logged text
     * includes whatever sb already held.
     */
    public static void r(StringBuilder sb, String first, String second, IronLog ironLog) {
        sb.append(first);
        sb.append(second);
        ironLog.verbose(sb.toString());
    }

    /**
     * Like o, but the text is routed through b on destinationMap instead of e.
     */
    public static void s(String prefix, String value, oq destinationMap, String key) {
        destinationMap.b(key, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * 1 and 2 each give a label; any other code, 0 included, returns the four-character string
     * "null" rather than a null reference, unlike the switch lookups, which throw.
     */
    public static String t(int code) {
        return code != 1 ? code != 2 ? "null" : "LEVELPLAY" : "MAX";
    }

    /**
     * Same pattern with three labels for 1, 2 and 3; any other code returns the text "null".
     */
    public static String u(int code) {
        return code != 1 ? code != 2 ? code == 3 ? "DEVELOPER" : "null" : "APP" : "UNKNOWN";
    }
}

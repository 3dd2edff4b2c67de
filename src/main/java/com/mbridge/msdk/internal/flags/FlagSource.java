/*
 * Groups unrelated interface implementations on one class, with the kind byte of each instance
 * choosing its behaviour. The static instances with kinds 12 to 28 each expose one configuration
 * value through zza, unwrapping a flag supplier to a Boolean, Long, int or String. readSetting
 * separately reads a preference, either from the default SharedPreferences or through the
 * ComponentHolder cache, and wraps the result in k_2. The remaining members are fixed-value or
 * pass-through callbacks: media data sources opened from a ParcelFileDescriptor, a binding that
 * posts to the EventBus, and registerSource, which records a listener in a shared registry under
 * that registry's class lock.
 */
package com.mbridge.msdk.internal.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.media3.decoder.g_2;
import androidx.media3.exoplayer.source.x0;
import androidx.profileinstaller.d_2;

import com.bumptech.glide.load.resource.bitmap.c0;
import com.bykv.vk.openvk.gmm.gmm.gmm.ka.c;
import com.explorestack.protobuf.b5;
import com.facebook.e_2;
import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.datatransport.runtime.o_2;
import com.google.android.gms.internal.measurement.c2;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.h4;
import com.google.android.gms.internal.measurement.h5;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.internal.measurement.r5;
import com.google.android.gms.internal.measurement.s5;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.s;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.dycreator.binding.base.BindingHandler;
import com.mbridge.msdk.dycreator.binding.response.BindingResponse;
import com.mbridge.msdk.dycreator.bus.EventBus;
import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.dycreator.viewobserver.CallbackObserver;
import com.mbridge.msdk.dycreator.viewobserver.ClickBindingObserver;
import com.mbridge.msdk.dycreator.viewobserver.DefaultViewObserver;
import com.mbridge.msdk.dycreator.viewobserver.ImpressionObserver;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.feedback.FeedbackCallback;
import com.mbridge.msdk.internal.debug.DebugSettings;
import com.mbridge.msdk.internal.delivery.HandlerDelivery;
import com.mbridge.msdk.internal.cache.ComponentHolder;
import com.mbridge.msdk.video.signal.VideoJsBridge;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Shared implementation of several callback interfaces. The {@link #kind} of an instance
 * selects which flag {@link #zza()} reads.
 */
public class FlagSource implements x0, d_2, c0, c, b5,e_2, b_2, m_2, BindingHandler, FeedbackCallback, VideoJsBridge {
    /**
     * Each constant fixes the kind that zza dispatches on. Kinds 21, 23 and 28 match none of zza's
     * explicit checks, so they read the final boolean supplier, like any other unlisted kind.
     */
    public static final FlagSource booleanFlagOne = new FlagSource((byte) 12);
    public static final FlagSource booleanFlagTwo = new FlagSource((byte) 13);
    public static final FlagSource booleanFlagThree = new FlagSource((byte) 14);
    public static final FlagSource stringFlag = new FlagSource((byte) 15);
    public static final FlagSource longFlagOne = new FlagSource((byte) 16);
    public static final FlagSource longFlagTwo = new FlagSource((byte) 17);
    public static final FlagSource longFlagThree = new FlagSource((byte) 18);
    public static final FlagSource intFlagOne = new FlagSource((byte) 19);
    public static final FlagSource intFlagTwo = new FlagSource((byte) 20);
    public static final FlagSource booleanFlagFour = new FlagSource((byte) 21);
    public static final FlagSource booleanFlagFive = new FlagSource((byte) 23);
    public static final FlagSource booleanFlagSix = new FlagSource((byte) 28);
    /**
     * Set once in the constructor and read only by zza; the singleton from getInstance carries
     * kind 0.
     */
    public final byte kind;

    /**
     * Maps indices 1 to 4 to a fresh observer, each built with the same byte 9. Any index above 4
     * or below 0 yields null, so callers must handle a null return.
     */
    public static c2 createObserver(int index) {
        switch (index) {
            case 0:
                throw null;
            case 1:
                return new CallbackObserver((byte) 9);
            case 2:
                return new ClickBindingObserver((byte) 9);
            case 3:
                return new ImpressionObserver((byte) 9);
            case 4:
                return new DefaultViewObserver((byte) 9);
            default:
                return null;
        }
    }

    /**
     * Reads a stored value. The option list holds the preference key, an optional mode
     * (1 reads the default shared preferences, anything else the cached holder) and an
     * optional value type. On a read error the type's default value is returned.
     */
    public static k_2 readSetting(String key, ArrayList option) {
        // result starts as 0L. A LONG read that throws leaves it there, because the catch blocks
        // below assign nothing for LONG.
        Object result = 0L;
        float floatValue = 0.0F;
        // Boxed zero values that the catch blocks return for FLOAT and INT.
        Float floatDefault = 0.0F;
        // Also reused by the cached BOOLEAN path, which holds the flag as 1 or 0 before converting
        // it back to a Boolean.
        int intValue = 0;
        Integer intDefault = 0;
        // An empty key or an empty option list returns k_2.c(), as does any key other than the
        // single one accepted on the next line. Only that key can produce a k_2.a result.
        if (!TextUtils.isEmpty(key) && !option.isEmpty()) {
            if (key.equals(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("879"))) {
                String prefKey;
                // A null first option gives an empty preference key, which is answered further
                // down with k_2.a(null).
                if (option.get(0) != null) {
                    prefKey = option.get(0).toString();
                } else {
                    prefKey = "";
                }
                int mode;
                Object value;
                String valueType;
                // Mode defaults to 1 when the second option is missing, null or not parseable. For
                // example, the string "2" parses to 2 and selects the cached path, while "x" falls
                // back to 1.
                if (option.size() >= 2) {
                    Object modeOption = option.get(1);
                    if (modeOption instanceof Integer) {
                        mode = (Integer) modeOption;
                    } else if (modeOption != null) {
                        try {
                            mode = Integer.parseInt(modeOption.toString());
                        } catch (NumberFormatException e) {
                            mode = 1;
                        }
                    } else {
                        mode = 1;
                    }
                    // The type is honoured only when the list has exactly three entries and the
                    // third is a String. Four or more entries, or a non-String third entry, are
                    // read as STRING.
                    if (option.size() == 3) {
                        Object typeOption = option.get(2);
                        if (typeOption instanceof String) {
                            valueType = String.valueOf(typeOption);
                            // value holds the type name until a successful read replaces it. The
                            // catch blocks rely on this: a failed read never assigns value, so
                            // there it still equals the requested type name.
                            value = valueType;
                        } else {
                            valueType = "STRING";
                            value = valueType;
                        }
                    } else {
                        valueType = "STRING";
                        value = valueType;
                    }
                } else {
                    valueType = "STRING";
                    value = valueType;
                    mode = 1;
                }
                // An empty preference key is answered with k_2.a(null) rather than k_2.c(), which
                // keeps it distinct from a rejected key.
                if (TextUtils.isEmpty(prefKey)) {
                    return k_2.a(null);
                }
                if (mode == 1) {
                    try {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SdkController.getInstance().context);
                        // Dispatches on the type's hashCode and confirms the name with equals in
                        // each case. An unknown type, or a hash match whose equals check fails,
                        // falls back to getString with an empty-string default.
                        switch (valueType.hashCode()) {
                            case -1838656495:
                                {
                                    valueType.equals("STRING");
                                    value = preferences.getString(prefKey, "");
                                    break;
                                }
                            case 72655:
                                if (valueType.equals("INT")) {
                                    value = preferences.getInt(prefKey, 0);
                                    break;
                                }
                                value = preferences.getString(prefKey, "");
                                break;
                            case 2342524:
                                if (valueType.equals("LONG")) {
                                    value = preferences.getLong(prefKey, 0L);
                                    break;
                                }
                                value = preferences.getString(prefKey, "");
                                break;
                            case 66988604:
                                if (valueType.equals("FLOAT")) {
                                    value = preferences.getFloat(prefKey, 0.0F);
                                    break;
                                }
                                value = preferences.getString(prefKey, "");
                                break;
                            case 782694408:
                                if (valueType.equals("BOOLEAN")) {
                                    value = preferences.getBoolean(prefKey, false);
                                    break;
                                }
                                value = preferences.getString(prefKey, "");
                                break;
                            default:
                                value = preferences.getString(prefKey, "");
                                break;
                        }
                        result = value;
                    } catch (Exception e) {
                        // Since value still holds the type name here, the nested checks pick that
                        // type's default: INT gives 0, FLOAT gives 0.0F, BOOLEAN gives false, LONG
                        // keeps the initial 0L, and anything else gives an empty string.
                        if (!"INT".equals(value)) {
                            if (!"LONG".equals(value)) {
                                if (!"FLOAT".equals(value)) {
                                    if ("BOOLEAN".equals(value)) {
                                        result = Boolean.FALSE;
                                    } else {
                                        result = "";
                                    }
                                } else {
                                    result = floatDefault;
                                }
                            }
                        } else {
                            result = intDefault;
                        }
                    }
                } else {
                    // Every mode other than 1 reads through the ComponentHolder singleton; STRING
                    // and unrecognised types go through getString2 with an empty default.
                    try {
                        switch (valueType.hashCode()) {
                            case -1838656495:
                                {
                                    valueType.equals("STRING");
                                    value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                            .getString2(prefKey, "");
                                    break;
                                }
                            case 72655:
                                if (valueType.equals("INT")) {
                                    ComponentHolder holder = ComponentHolder.getInstance(SdkController.getInstance().context);
                                    if (!TextUtils.isEmpty(prefKey)) {
                                        // Looks in the holder's map first and uses the entry only
                                        // if it has the requested boxed type. Otherwise it reads
                                        // the holder's SharedPreferences with a zero default and
                                        // passes the fresh value to cacheValue.
                                        Object cached = ((ConcurrentHashMap) holder.cache).get(prefKey);
                                        if (cached instanceof Integer) {
                                            intValue = (Integer) cached;
                                        } else {
                                            intValue = ((SharedPreferences) holder.preferences).getInt(prefKey, 0);
                                            holder.cacheValue(intValue, prefKey);
                                        }
                                    }
                                    value = intValue;
                                    break;
                                }
                                value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                        .getString2(prefKey, "");
                                break;
                            case 2342524:
                                if (valueType.equals("LONG")) {
                                    // Follows the same map-then-preferences lookup as INT, with a
                                    // 0L default and a Long type check.
                                    ComponentHolder holder = ComponentHolder.getInstance(SdkController.getInstance().context);
                                    long longValue;
                                    if (TextUtils.isEmpty(prefKey)) {
                                        longValue = 0L;
                                    } else {
                                        Object cached = ((ConcurrentHashMap) holder.cache).get(prefKey);
                                        if (cached instanceof Long) {
                                            longValue = (Long) cached;
                                        } else {
                                            longValue = ((SharedPreferences) holder.preferences).getLong(prefKey, 0L);
                                            holder.cacheValue(longValue, prefKey);
                                        }
                                    }
                                    value = longValue;
                                    break;
                                }
                                value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                        .getString2(prefKey, "");
                                break;
                            case 66988604:
                                if (valueType.equals("FLOAT")) {
                                    // Follows the same lookup pattern with a Float type check and
                                    // a 0.0F default.
                                    ComponentHolder holder = ComponentHolder.getInstance(SdkController.getInstance().context);
                                    if (!TextUtils.isEmpty(prefKey)) {
                                        Object cached = ((ConcurrentHashMap) holder.cache).get(prefKey);
                                        if (cached instanceof Float) {
                                            floatValue = (Float) cached;
                                        } else {
                                            floatValue = ((SharedPreferences) holder.preferences).getFloat(prefKey, 0.0F);
                                            holder.cacheValue(floatValue, prefKey);
                                        }
                                    }
                                    value = floatValue;
                                    break;
                                }
                                value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                        .getString2(prefKey, "");
                                break;
                            case 782694408:
                                if (valueType.equals("BOOLEAN")) {
                                    // The flag is carried in intValue as 1 or 0 and turned back
                                    // into a Boolean below. A cached Boolean true yields true
                                    // without reading the preferences.
                                    ComponentHolder holder = ComponentHolder.getInstance(SdkController.getInstance().context);
                                    if (!TextUtils.isEmpty(prefKey)) {
                                        Object cached = ((ConcurrentHashMap) holder.cache).get(prefKey);
                                        if (cached instanceof Boolean) {
                                            intValue = ((Boolean) cached).booleanValue() ? 1 : 0;
                                        } else {
                                            intValue = ((SharedPreferences) holder.preferences).getBoolean(prefKey, false) ? 1 : 0;
                                            holder.cacheValue(intValue != 0, prefKey);
                                        }
                                    }
                                    value = intValue != 0;
                                    break;
                                }
                                value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                        .getString2(prefKey, "");
                                break;
                            default:
                                value = ComponentHolder.getInstance(SdkController.getInstance().context)
                                        .getString2(prefKey, "");
                                break;
                        }
                        result = value;
                    } catch (Exception e) {
                        // Uses the same fallback as the mode-1 catch, with LONG again leaving
                        // result at its initial 0L.
                        if (!"INT".equals(value)) {
                            if (!"LONG".equals(value)) {
                                if ("FLOAT".equals(value)) {
                                    result = floatDefault;
                                } else if (!"BOOLEAN".equals(value)) {
                                    result = "";
                                } else {
                                    result = Boolean.FALSE;
                                }
                            }
                        } else {
                            result = intDefault;
                        }
                    }
                }
                // Every accepted key ends here, so a successful read and a fallback default both
                // come back through k_2.a.
                return k_2.a(result);
            }
            return k_2.c();
        }
        return k_2.c();
    }

    public FlagSource(byte kind) {
        this.kind = kind;
    }

    public static volatile FlagSource instance;

    /**
     * Lazily creates the shared kind-0 instance using double-checked locking. The field is
     * volatile, so a thread that sees it as non-null also sees it fully constructed. This instance
     * is separate from the static kind constants.
     */
    public static FlagSource getInstance() {
        if (instance == null) {
            synchronized (FlagSource.class) {
                if (instance == null) {
                    instance = new FlagSource((byte) 0);
                }
            }
        }
        return instance;
    }

    @Override
    public final void D(MediaMetadataRetriever retriever, Object source) {
        // Precondition: source must be a ParcelFileDescriptor, otherwise the cast throws
        // ClassCastException. The descriptor is not closed here.
        retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public final void G() {
        return;
    }

    @Override
    public final void I() {
        return;
    }

    @Override
    public void K(String baseJSRenderMarker) {
        int level = DebugSettings.level;
    }

    @Override
    public final void b() {
        return;
    }

    @Override
    public final void close() {
        return;
    }

    @Override
    public final String d() {
        // d and h return constant strings that never vary with kind.
        return "ig_refresh_token";
    }

    @Override
    public final int e(long position) {
        return 0;
    }

    @Override
    public void f(int state) {
        int level = DebugSettings.level;
    }

    @Override
    public final void g(Serializable value, int code) {
        return;
    }

    @Override
    public final Object get() {
        // Each call builds a new o_2 around a new single-thread executor, so every caller gets its
        // own thread rather than a shared one.
        return new o_2(Executors.newSingleThreadExecutor());
    }

    @Override
    public final String h() {
        return "refresh_access_token";
    }

    @Override
    public final void bind(ViewData viewData) {
        // Wraps the view data in a response tagged with type 8 and posts it to the EventBus
        // singleton; nothing is returned to the caller.
        BindingResponse response = new BindingResponse();
        response.viewData = viewData;
        response.type = 8;
        EventBus.getInstance().post(response);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public void j(String baseJSRenderMarker) {
        int level = DebugSettings.level;
    }

    @Override
    public final int k(HandlerDelivery holder, g_2 buffer, int flags) {
        // Writes 4 into the buffer's c_3 field and returns -4 regardless of holder or flags, so
        // every call reports the same outcome.
        buffer.c_3 = 4;
        return -4;
    }

    public final void registerSource(Context context, com.bykv.vk.openvk.gmm.gmm.gmm.rr.c eventBus,
            com.bykv.vk.openvk.gmm.gmm.gmm.ka.b_2 eventBusListener) {
        // The registry map is shared static state. Lookups and inserts happen while holding the
        // class lock of its owner, so two callers cannot create separate entries for one key.
        ConcurrentHashMap registry = com.bykv.vk.openvk.gmm.gmm.es.gmm.es.c.a;
        synchronized (com.bykv.vk.openvk.gmm.gmm.es.gmm.es.c.class) {
            // A null eventBus skips registration entirely, but the listener hook after the lock
            // still runs.
            if (eventBus != null) {
                ConcurrentHashMap entries = com.bykv.vk.openvk.gmm.gmm.es.gmm.es.c.a;
                com.bykv.vk.openvk.gmm.gmm.es.gmm.es.b_2 entry = (com.bykv.vk.openvk.gmm.gmm.es.gmm.es.b_2) entries.get(eventBus.pzh());
                // Entries are keyed by eventBus.pzh(). The first registration for a key creates
                // the entry, and every call then adds eventBusListener to it, so repeated calls
                // with the same bus add listeners to one shared entry.
                if (entry == null) {
                    entry = new com.bykv.vk.openvk.gmm.gmm.es.gmm.es.b_2(eventBus);
                    entries.put(eventBus.pzh(), entry);
                    eventBus.ma();
                    eventBus.pzh();
                }

                entry.b(eventBusListener);
                eventBus.ma();
                eventBus.pzh();
            }
        }

        // After the lock is released, a static listener is read and, if it is set, cast to d_2 and
        // invoked through I(). A listener of any other type would throw ClassCastException.
        com.bykv.vk.openvk.gmm.gmm.gmm.gmm.a_2 listener = android.support.v4.media.session.b_2.e;
        if (listener != null) {
            ((androidx.compose.ui.text.android.d_2) listener).I();
        }
    }

    @Override
    public final void n() {
        return;
    }

    @Override
    public void r(String baseJSRenderMarker) {
        int level = DebugSettings.level;
    }

    @Override
    public final void u(MediaExtractor extractor, Object source) throws IOException {
        // Has the same ParcelFileDescriptor precondition as D; an IOException from setDataSource
        // propagates to the caller.
        extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public void v(int state) {
        int level = DebugSettings.level;
    }

    @Override
    public String w() {
        int level = DebugSettings.level;
        // Always returns the literal empty JSON object.
        return "{}";
    }

    @Override
    public final Object zza() {
        byte kind = this.kind;
        // Tests kind against 12 to 20 in order; any kind not listed, including 0, 21, 23 and 28,
        // reaches the innermost branch and returns the s5 boolean. For example, booleanFlagSix
        // with kind 28 fails all nine checks and lands there.
        if (kind != 12) {
            if (kind != 13) {
                if (kind != 14) {
                    if (kind != 15) {
                        if (kind != 16) {
                            if (kind != 17) {
                                if (kind != 18) {
                                    if (kind != 19) {
                                        if (kind != 20) {
                                            List flags = s.a;
                                            s5 supplier = (s5) r5.c.b.b;
                                            return (Boolean) s5.a.get();
                                        } else {
                                            List flags = s.a;
                                            // d4.c.get() is called before each e4 read and its
                                            // result is discarded. The K call receives an int, a
                                            // Long and the flag name.
                                            d4.c.get();
                                            // The Long is narrowed to int with a cast, so a value
                                            // outside the int range would wrap. A value such as
                                            // 65536 passes through unchanged.
                                            return (int) ((Long) e4.a.K(60, 90L, "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
                                        }
                                    } else {
                                        List flags = s.a;
                                        d4.c.get();
                                        return (int) ((Long) e4.a.K(80, 65536L, "measurement.upload.max_batch_size").get()).longValue();
                                    }
                                } else {
                                    List flags = s.a;
                                    d4.c.get();
                                    return (Long) e4.a.K(37, 1000L, "measurement.service_client.reconnect_millis").get();
                                }
                            } else {
                                List flags = s.a;
                                d4.c.get();
                                return (Long) e4.a.K(9, 1000L, "measurement.upload.debug_upload_interval").get();
                            }
                        } else {
                            List flags = s.a;
                            d4.c.get();
                            return (Long) e4.a.K(53, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
                        }
                    } else {
                        List flags = s.a;
                        d4.c.get();
                        // Returns the flag text as stored, a comma-separated list; nothing here
                        // parses it into separate codes.
                        return (String) e4.a.L(49, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
                    }
                } else {
                    List flags = s.a;
                    h5.c.get();
                    // Kind 14 reads through h5 and i5 with J, which takes an int, the flag name
                    // and a boolean, instead of the d4 and e4 pair used for kinds 15 to 20.
                    return (Boolean) i5.a.J(2,
                            "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true).get();
                }
            } else {
                q4.c.get();
                // Kinds 12 and 13 unbox the supplier's Boolean and rebox it into a new Boolean, so
                // callers receive a distinct Boolean object on each call.
                boolean booleanValue = (Boolean) r4.a.J(16, "45770413", true).get();
                return new Boolean(booleanValue);
            }
        } else {
            i4 supplier = (i4) h4.c.b.b;
            boolean booleanValue = (Boolean) i4.a.get();
            return new Boolean(booleanValue);
        }
    }
}

/*
 * Gathers unrelated helpers behind one class whose byte kind decides how some interface methods
 * answer. Its static builders assemble SQL text: each takes the text built so far as a prefix,
 * appends a clause keyword and the list's non-null items joined by commas, and returns null when
 * the prefix is null, so one builder's result can be fed to the next as its prefix. buildStatement
 * picks a builder by matching a key against twelve lookup strings and wraps the text in a k_2.
 * Other members read measurement flags chosen by kind, create and start a MediaCodec, list the
 * device's codecs, hash URLs and delete file trees.
 */
package com.mbridge.msdk.internal.codec;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.bumptech.glide.load.f;
import com.bumptech.glide.util.pool.c;
import com.explorestack.protobuf.b5;
import com.facebook.e_2;
import com.google.ads.mediation.pubmatic.l_2;
import com.google.android.exoplayer2.mediacodec.i_2;
import com.google.android.gms.internal.measurement.b4;
import com.google.android.gms.internal.measurement.c4;
import com.google.android.gms.internal.measurement.d4;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.h5;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.j4;
import com.google.android.gms.internal.measurement.k4;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.r4;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.s;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.uploader.shaded.guava.util.concurrent.k_2;
import com.mbridge.msdk.video.signal.g_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;
import com.lanletra.R;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.h_2;

public class CodecAndSqlHelper implements h_2, androidx.preference.a_2, f, c, b5, e_2, l_2,
        com.google.android.exoplayer2.mediacodec.h_2, m_2, com.google.android.material.chip.h_2,
        com.google.firebase.components.e_2, com.mbridge.msdk.dycreator.binding.base.a_2,
        com.mbridge.msdk.internal.m6.e_2, g_2 {
    /**
     * Fixed at construction. zza has a case for each value from 12 to 20 and sends every other
     * value to its default branch, and toString has a name only for 1.
     */
    public final byte kind;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    public static volatile CodecAndSqlHelper defaultInstance;
    public static CodecAndSqlHelper sharedInstance;
    /**
     * Prebuilt instances, one per kind. KIND_21 and KIND_23 have no case of their own in zza, so
     * they return its default string.
     */
    public static final CodecAndSqlHelper KIND_12 = new CodecAndSqlHelper((byte) 12);
    public static final CodecAndSqlHelper KIND_13 = new CodecAndSqlHelper((byte) 13);
    public static final CodecAndSqlHelper KIND_14 = new CodecAndSqlHelper((byte) 14);
    public static final CodecAndSqlHelper KIND_15 = new CodecAndSqlHelper((byte) 15);
    public static final CodecAndSqlHelper KIND_16 = new CodecAndSqlHelper((byte) 16);
    public static final CodecAndSqlHelper KIND_17 = new CodecAndSqlHelper((byte) 17);
    public static final CodecAndSqlHelper KIND_18 = new CodecAndSqlHelper((byte) 18);
    public static final CodecAndSqlHelper KIND_19 = new CodecAndSqlHelper((byte) 19);
    public static final CodecAndSqlHelper KIND_20 = new CodecAndSqlHelper((byte) 20);
    public static final CodecAndSqlHelper KIND_21 = new CodecAndSqlHelper((byte) 21);
    public static final CodecAndSqlHelper KIND_23 = new CodecAndSqlHelper((byte) 23);

    public CodecAndSqlHelper(byte b) {
        this.kind = b;
    }

    // Flag 64 asks the package manager to include the signatures
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // getPackageInfo throws NameNotFoundException when no installed package has the given
        // name, and that exception reaches the caller unchanged.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * Appends " and (", then each non-null list item after a space with commas between items, then
     * " )". Example: prefix "a=1" with [b=2, null, c=3] gives "a=1 and ( b=2, c=3 )". An empty
     * list gives "a=1 and ( )", and a null prefix returns null without reading the list.
     */
    public static String buildAnd(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" and (");
            // Stays 1 until an item has been written, so commas go only between written items and
            // a skipped null never leaves a leading or doubled comma.
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            sb.append(" )");
            return sb.toString();
        }
        return null;
    }

    /**
     * Same comma join after " from", but with no closing bracket. Example: prefix "select a" with
     * [t1, t2] gives "select a from t1, t2".
     */
    public static String buildFrom(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" from");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Expects exactly two list entries: a table name and a Map from column name to value. A list
     * of any other size, a null or empty table name, a second entry that is not a Map, or an empty
     * map all return null. Example: prefix "x" with ["t", {a=1, b="O'K"}] gives "x insert into t
     * (a,b ) VALUES (1,'O''K' )". Columns and values follow the map's own key iteration order.
     */
    public static String buildInsert(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            String table = "";
            Map map;
            if (arrayList.size() != 2) {
                map = null;
            } else {
                Object tableName = arrayList.get(0);
                if (tableName != null) {
                    table = String.valueOf(tableName);
                }
                Object valueMap = arrayList.get(1);
                map = valueMap instanceof Map ? (Map) valueMap : null;
            }
            if (!TextUtils.isEmpty(table) && map != null && !map.isEmpty()) {
                sb.append(" insert into ".concat(table));
                StringBuilder columnsSql = new StringBuilder(" (");
                StringBuilder valuesSql = new StringBuilder(" VALUES (");
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    // Keys are cast to String, so a map with keys of another type throws
                    // ClassCastException, which buildStatement catches.
                    String column = (String) it.next();
                    Object value = map.get(column);
                    columnsSql.append(column);
                    // Null becomes the SQL keyword NULL and numbers are written bare. Every other
                    // value is written as a quoted string built from its toString().
                    if (value == null) {
                        valuesSql.append("NULL");
                    } else if (value instanceof Number) {
                        valuesSql.append(value);
                    } else {
                        valuesSql.append("'");
                        String text = value.toString();
                        // Each single quote is doubled, which is how SQL keeps a quote inside a
                        // quoted literal.
                        valuesSql.append(text == null ? null : text.replaceAll("'", "''"));
                        valuesSql.append("'");
                    }
                    // One iterator drives both lists, so separators and closing brackets are added
                    // in step and the column count always matches the value count.
                    if (it.hasNext()) {
                        columnsSql.append(",");
                        valuesSql.append(",");
                    } else {
                        columnsSql.append(" )");
                        valuesSql.append(" )");
                    }
                }
                sb.append(columnsSql.toString());
                sb.append(valuesSql.toString());
                return sb.toString();
            }
        }
        return null;
    }

    // Dispatches to the SQL fragment builder selected by the given key
    public static k_2 buildStatement(Object obj, String str, ArrayList arrayList) {
        // A null or empty key, and any key outside the twelve lookup strings, returns k_2.c()
        // rather than a wrapped string.
        if (TextUtils.isEmpty(str)) {
            return k_2.c();
        }
        if (!str.equals(d_2.x("829")) && !str.equals(d_2.x("830")) && !str.equals(d_2.x("831")) && !str.equals(d_2.x("832"))
                && !str.equals(d_2.x("833")) && !str.equals(d_2.x("834")) && !str.equals(d_2.x("835"))
                && !str.equals(d_2.x("836")) && !str.equals(d_2.x("837")) && !str.equals(d_2.x("838"))
                && !str.equals(d_2.x("839")) && !str.equals(d_2.x("840"))) {
            return k_2.c();
        }
        // Builder failures, such as a null list or a map key that is not a String, land in the
        // catch below and return k_2.a(null).
        try {
            if (str.equals(d_2.x("829"))) {
                return k_2.a("");
            }
            if (str.equals(d_2.x("830"))) {
                // The select branch ignores the prefix and starts fresh. Example: [a, b] gives
                // "select a, b", and an empty list gives just "select".
                StringBuilder sb = new StringBuilder("select");
                int first = 1;
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    if (arrayList.get(i2) != null) {
                        if (first == 0) {
                            sb.append(",");
                        }
                        sb.append(" ");
                        sb.append(String.valueOf(arrayList.get(i2)));
                        first = 0;
                    }
                }
                return k_2.a(sb.toString());
            } else if (str.equals(d_2.x("831"))) {
                return k_2.a(buildFrom(obj, arrayList));
            } else {
                if (str.equals(d_2.x("832"))) {
                    return k_2.a(buildWhere(obj, arrayList));
                }
                if (str.equals(d_2.x("833"))) {
                    return k_2.a(buildAnd(obj, arrayList));
                }
                if (str.equals(d_2.x("834"))) {
                    return k_2.a(buildOr(obj, arrayList));
                }
                if (str.equals(d_2.x("835"))) {
                    return k_2.a(buildOrderBy(obj, arrayList));
                }
                if (str.equals(d_2.x("836"))) {
                    return k_2.a(buildGroupBy(obj, arrayList));
                }
                if (str.equals(d_2.x("837"))) {
                    // Ignores both the prefix and the list and yields the fixed text "delete "
                    // with a trailing space.
                    return k_2.a("delete ");
                }
                if (str.equals(d_2.x("838"))) {
                    return k_2.a(buildUpdate(obj, arrayList));
                }
                if (str.equals(d_2.x("839"))) {
                    return k_2.a(buildInsert(obj, arrayList));
                }
                if (str.equals(d_2.x("840"))) {
                    return k_2.a(buildLimit(obj, arrayList));
                }
                return k_2.a(null);
            }
        } catch (Exception e) {
            e.getMessage();
            int i = com.mbridge.msdk.internal.k4.e_2.a;
            return k_2.a(null);
        }
    }

    /**
     * Same two-entry [table, map] contract as buildInsert, but it writes column=value pairs
     * separated by commas. Example: prefix "" with ["t", {a=1, b=null}] gives "update t set a=1,
     * b=NULL", and prefix "x" gives "x update t set a=1, b=NULL". No where clause is added here;
     * buildWhere can take this result as its prefix.
     */
    public static String buildUpdate(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            String table = "";
            Map map;
            if (arrayList.size() != 2) {
                map = null;
            } else {
                Object tableName = arrayList.get(0);
                if (tableName != null) {
                    table = String.valueOf(tableName);
                }
                Object valueMap = arrayList.get(1);
                map = valueMap instanceof Map ? (Map) valueMap : null;
            }
            if (!TextUtils.isEmpty(table) && map != null && !map.isEmpty()) {
                // The space is added only after a non-empty prefix, so an empty prefix yields text
                // that starts directly with "update".
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("update ");
                sb.append(table);
                sb.append(" set");
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    String column = (String) it.next();
                    Object value = map.get(column);
                    sb.append(" ");
                    sb.append(column);
                    sb.append("=");
                    if (value == null) {
                        sb.append("NULL");
                    } else if (value instanceof Number) {
                        sb.append(value);
                    } else {
                        sb.append("'");
                        // Non-numeric values are quoted with inner single quotes doubled, as in
                        // buildInsert.
                        sb.append(String.valueOf(value).replaceAll("'", "''"));
                        sb.append("'");
                    }
                    if (it.hasNext()) {
                        sb.append(",");
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * Joins its items with commas rather than with "and", so several conditions need buildAnd,
     * buildOr or a single combined item. Example: prefix "select * from t" with [id=5] gives
     * "select * from t where id=5".
     */
    public static String buildWhere(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" where");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Example: prefix "select * from t" with [10, 20] gives "select * from t limit 10, 20". Items
     * go through String.valueOf, so numbers need no conversion first.
     */
    public static String buildLimit(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" limit");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Creates one kind-0 instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static CodecAndSqlHelper getInstance() {
        if (defaultInstance == null) {
            synchronized (CodecAndSqlHelper.class) {
                if (defaultInstance == null) {
                    defaultInstance = new CodecAndSqlHelper((byte) 0);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Creates the codec by the name held in configuration.a.a. MediaCodec.createByCodecName throws
     * IOException when the codec cannot be created and IllegalArgumentException for an unknown
     * name, and neither is caught here. The a_2.b and a_2.r calls bracket only the creation step.
     */
    public static MediaCodec createCodec(com.google.android.exoplayer2.mediacodec.g_2 configuration) throws IOException {
        String codecName = configuration.a.a;
        com.google.android.exoplayer2.util.a_2.b("createCodec:" + codecName);
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        com.google.android.exoplayer2.util.a_2.r();
        return codec;
    }

    /**
     * Example: prefix "select c, count(*) from t" with [c] gives "select c, count(*) from t group
     * by c".
     */
    public static String buildGroupBy(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" group by");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Works like buildAnd but with " or (". Example: prefix "a=1" with [b=2] gives "a=1 or ( b=2
     * )". Several items are still joined by commas inside the brackets.
     */
    public static String buildOr(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" or (");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            sb.append(" )");
            return sb.toString();
        }
        return null;
    }

    /**
     * Example: prefix "select * from t" with [name desc, id] gives "select * from t order by name
     * desc, id".
     */
    public static String buildOrderBy(Object obj, ArrayList arrayList) {
        if (obj != null) {
            StringBuilder sb = new StringBuilder(String.valueOf(obj));
            sb.append(" order by");
            int first = 1;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2) != null) {
                    if (first == 0) {
                        sb.append(",");
                    }
                    sb.append(" ");
                    sb.append(String.valueOf(arrayList.get(i2)));
                    first = 0;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Returns a flag value chosen by kind: a Boolean for 12 to 14, a String for 15, a Long for 16
     * to 19, an Integer for 20 and a String otherwise. Each branch calls a holder's get() first
     * and then reads the flag, passing a numeric argument, a key and a default to the factory
     * call.
     */
    @Override
    public final Object zza() {
        switch (this.kind) {
            case 12:
                {
                    c4 flagSource = (c4) b4.c.b.b;
                    boolean booleanValue = (Boolean) c4.a.get();
                    return new Boolean(booleanValue);
                }
            case 13:
                {
                    q4.c.get();
                    boolean booleanValue = (Boolean) r4.a.J(11, "45770412", true).get();
                    return new Boolean(booleanValue);
                }
            case 14:
                {
                    List flags = s.a;
                    h5.c.get();
                    return (Boolean) i5.a.J(5, "measurement.rb.attribution.enable_trigger_redaction", true).get();
                }
            case 15:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (String) e4.a.L(47, "45787041",
                            "de.aboutyou.mobile.app:100,de.zalando.prive:100,it.gruppobper.ams.android.bper:100").get();
                }
            case 16:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(54, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
                }
            case 17:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(32, 10000L, "measurement.upload.realtime_upload_interval").get();
                }
            case 18:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(35, 5000L, "measurement.service_client.idle_disconnect_millis").get();
                }
            case 19:
                {
                    List flags = s.a;
                    d4.c.get();
                    return (Long) e4.a.K(67, 7200000L, "measurement.redaction.app_instance_id.ttl").get();
                }
            case 20:
                {
                    List flags = s.a;
                    d4.c.get();
                    // The Long flag is narrowed to int, so values beyond the int range wrap
                    // around; the default of 16 comes back as 16.
                    return (int) ((Long) e4.a.K(59, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get())
                            .longValue();
                }
            // Reached by kind 0 from getInstance, by KIND_21 and KIND_23, and by any other kind.
            default:
                {
                    List flags = s.a;
                    k4 flagSource = (k4) j4.c.b.b;
                    return (String) k4.a.get();
                }
        }
    }

    /**
     * Accepts only the "video/avc" MIME type and ignores the capabilities argument, so any codec
     * reporting that type passes.
     */
    @Override
    public final boolean a(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "video/avc".equals(str);
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final void c(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public final String d() {
        return "fb_extend_sso_token";
    }

    @Override
    public void e(int value) {
        int i = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public void f(com.mbridge.msdk.video.module.k_2 module) {
        module.toString();
        int i = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public void g(String str) {
        int i = com.mbridge.msdk.internal.k4.e_2.a;
    }

    @Override
    public final String h() {
        return "oauth/access_token";
    }

    /**
     * Wraps the view data in a new response with its b field set to 7, then hands it to j on the
     * object returned by com.mbridge.msdk.dycreator.bus.c.i().
     */
    @Override
    public final void i(com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
        com.mbridge.msdk.dycreator.binding.response.a_2 response = new com.mbridge.msdk.dycreator.binding.response.a_2();
        response.a = viewData;
        response.b = 7;
        com.mbridge.msdk.dycreator.bus.c.i().j(response);
    }

    @Override
    public void j(int value, String str) {
        int i = com.mbridge.msdk.internal.k4.e_2.a;
    }

    /**
     * Passes the container straight to AnalyticsConnectorRegistrar.zza and returns its result.
     */
    @Override
    public final Object k(com.tappx.a.c container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    @Override
    public final CharSequence l(Preference preference) {
        // The cast fails with ClassCastException for any preference that is not a ListPreference.
        // The summary is the selected entry, or the not_set string resource when the entry is null
        // or empty, because TextUtils.isEmpty treats null and empty alike.
        ListPreference listPreference = (ListPreference) preference;
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.b.getString(R.string.not_set)
                : listPreference.getEntry();
    }

    /**
     * The argument must be a List, or the cast throws ClassCastException; an unmodifiable list
     * throws UnsupportedOperationException on clear.
     */
    @Override
    public final void m(Object obj) {
        ((List) obj).clear();
    }

    /**
     * Only kind 1 has its own name. Every other kind, the prebuilt instances included, falls back
     * to Object's class name and hash text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }

    /**
     * Valid indexes run from 0 to a_6() minus one, because the platform list is indexed by
     * position.
     */
    @Override
    public final MediaCodecInfo a(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final int a_6() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public void n(int left, int top, int right, int bottom) {
        int i = com.mbridge.msdk.internal.k4.e_2.a;
    }

    // MD5 of protocol, host and path; the input is returned unchanged if it cannot be parsed
    public static String hashUrlKey(String str) {
        try {
            // Query, fragment, port and user info are left out of the hashed text, so URLs that
            // differ only in those parts share one key.
            URL url = new URL(str);
            StringBuilder sb = new StringBuilder();
            sb.append(url.getProtocol());
            sb.append("://");
            sb.append(url.getHost());
            sb.append(url.getPath());
            String key = sb.toString();
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(key.getBytes("UTF-8"));
            // The digest is read as a positive number and printed in base 16, which drops leading
            // zeros, so a result can be shorter than 32 characters.
            return new BigInteger(1, instance.digest()).toString(16);
        } catch (Exception ignored) {
            // Any failure, such as a malformed URL, returns the input itself, so the result is not
            // always a hash.
            return str;
        }
    }

    /**
     * Removes a file, or a whole directory tree depth first. A missing path does nothing, and the
     * boolean results of delete() are not checked, so a failed deletion goes unreported.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (!file.isFile()) {
            File[] listFiles = file.listFiles();
            // listFiles() returns null on an I/O error. In that case no children are visited, and
            // only the directory itself is tried.
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    deleteRecursively(new File(child.getAbsolutePath()));
                }
            }
            // The directory is deleted only after its children, because File.delete() cannot
            // remove a directory that is not empty.
            file.delete();
            return;
        }
        file.delete();
        // Each plain file also loses a sibling with ".etag" added to its path, if one exists, and
        // this applies to files found inside directories too.
        File etagFile = new File(file.getAbsolutePath() + ".etag");
        if (etagFile.exists()) {
            etagFile.delete();
        }
    }

    /**
     * Creates, configures and starts a codec for the configuration and wraps it in a w0.a_2. Flags
     * 0 in configure sets the codec up as a decoder. If configure or start fails, the codec is
     * released before the exception is rethrown, so a failed setup keeps no codec open; if
     * creation itself fails, nothing exists yet to release.
     */
    @Override
    public final i_2 y(com.google.android.exoplayer2.mediacodec.g_2 configuration) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(configuration);
            com.google.android.exoplayer2.util.a_2.b("configureCodec");
            mediaCodec.configure(configuration.b, configuration.d, configuration.e, 0);
            com.google.android.exoplayer2.util.a_2.r();
            com.google.android.exoplayer2.util.a_2.b("startCodec");
            mediaCodec.start();
            com.google.android.exoplayer2.util.a_2.r();
            return new com.mbridge.msdk.internal.w0.a_2(mediaCodec);
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }
}

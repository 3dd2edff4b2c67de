/*
 * Groups unrelated static helpers: split APK name mapping, JSON event reports for a campaign,
 * flushing queued reports from a local database, quiet closing, ad error construction, SQLite
 * column lookup, file MD5 hashing, StaticLayout building, base-128 integer decoding with CRC32
 * checks, and pooling listeners on a view tree. The string arrays are constant key lists, and the
 * methods share no other state. Report builders fill a JSONObject and hand it to the sender as p()
 * followed by o(req). They swallow any throwable, so a failed report never reaches the caller.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;

import androidx.compose.runtime.l1;
import androidx.compose.ui.platform.v1;
import androidx.core.view.c1;

import com.bytedance.sdk.openadsdk.tvf.rr;
import com.google.android.gms.ads.AdError;
import com.google.firebase.crashlytics.internal.model.b2;
import com.mbridge.msdk.internal.codec2.a0;
import com.mbridge.msdk.internal.codec2.l0;
import com.mbridge.msdk.internal.codec2.o_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0;
import com.lanletra.R;
import com.unity3d.ads.core.data.datasource.r0;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.zip.CRC32;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public abstract class d_2 {
    public static int m = 1500;
    /**
     * These are constant lists of report keys and they overlap; for example "2000047" and
     * "2000048" appear in a, b, d and l.
     */
    public static final String[] a = {"2000047", "2000048"};
    public static final String[] b = {"2000047", "2000048"};
    public static final String[] c_3 = {"2000123", "2000125", "2000126", "2000130", "2000154", "2000155"};
    public static final String[] d = {"2000123", "2000125", "2000126", "2000127", "2000047", "2000154", "2000155", "2000048", "2000146"};
    public static final String[] e = {"", ""};
    public static final String[] f_3 = {"2000126", "2000127", "2000048", "2000128", "2000129", "m_download_start",
            "m_download_end", "2000137", "2000130", "2000131"};
    public static final String[] g = {"2000125"};
    public static final String[] h = {"m_download_start", "m_download_end"};
    public static final String[] i = {"2000130", "2000136", "2000147", "2000149", "2000150"};
    public static final String[] j = {"2000149", "2000150"};
    public static final String[] k = {"2000130", "2000136"};
    public static final String[] l = {"2000047", "2000048"};

    /**
     * Maps a split APK file name to a split name; a name not ending in .apk is reported through
     * m_2.B and yields null.
     */
    public static String a(File file) {
        if (!file.getName().endsWith(".apk")) {
            io.ktor.http.m_2.B("Non-apk found in splits directory.");
            return null;
        } else {
            // Drops an optional underscore-and-digits suffix together with the extension, so
            // "app_3.apk" becomes "app" and "app.apk" also becomes "app".
            String splitName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            // base-master and base-main map to the empty string, and other base- names become
            // config. names ("base-xxhdpi" becomes "config.xxhdpi"). In any other name every
            // hyphen becomes ".config." ("feature-en" becomes "feature.config.en"), and a trailing
            // master or main qualifier is removed, so "feature-master" becomes "feature".
            return splitName.equals("base-master") || splitName.equals("base-main") ? "" : (splitName.startsWith("base-") ? splitName.replace("base-", "config.") : splitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", ""));
        }
    }

    /**
     * Sends a report with key "2000048" for the campaign and unit. Nothing is sent for a null
     * context or an empty unitId, and any throwable, including one from a null campaignEntity, is
     * swallowed.
     */
    public static void b(final Context context, final com.mbridge.msdk.foundation.entity.g_2 campaignEntity, final String unitId) {
        try {
            if (context != null && !TextUtils.isEmpty(unitId)) {

                JSONObject req = new JSONObject();
                req.put("key", "2000048");
                req.put("st", System.currentTimeMillis());
                req.put("cid", campaignEntity.j);
                req.put("network_type", l0.q0());
                req.put("unit_id", unitId);
                if (o_2.k0(campaignEntity)) {
                    req.put("rtins_type", campaignEntity.N1);
                }
                // hb is always written here, as 1 or 0, whereas method e writes it only when the
                // flag is set.
                req.put("hb", campaignEntity.F0 ? 1 : 0);
                req.put("rid", campaignEntity.getRequestId());
                req.put("rid_n", campaignEntity.getRequestIdNotice());
                req.put("adspace_t", campaignEntity.B);
                com.mbridge.msdk.foundation.entity.f endCard = campaignEntity.K1;
                if (endCard != null) {
                    String html = endCard.f;
                    LinkedList pending = com.mbridge.msdk.internal.s3.c.a;
                    int dyview;
                    // f0 is fed campaignEntity.e1 when that is non-empty and the end card html
                    // otherwise. A throw is turned into -1, and a result of -1 leaves dyview out
                    // of the report.
                    try {
                        if (!TextUtils.isEmpty(campaignEntity.e1)) {
                            dyview = o_2.f0(campaignEntity.e1);
                        } else {
                            dyview = o_2.f0(html);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        int flag = com.mbridge.msdk.internal.k4.e_2.a;
                        dyview = -1;
                    }
                    if (dyview != -1) {
                        req.put("dyview", dyview);
                    }
                }

                // The sender is called in two steps, p() and then o(req), the same order that e
                // uses.
                com.mbridge.msdk.internal.f4.a_2.p();
                com.mbridge.msdk.internal.f4.a_2.o(req);
            }
        } catch (Throwable e) {
            e.getMessage();
            int flag = com.mbridge.msdk.internal.k4.e_2.a;
        }
    }

    /**
     * When reward_report holds any rows, loads stored rows for several keys through M1 and hands
     * each list to its own i0 routine. unitId is only checked for emptiness. A null context, an
     * empty unitId or a missing database does nothing, and exceptions are swallowed.
     */
    public static void c(final Context context, final String unitId) {
        if (context != null) {
            try {
                com.mbridge.msdk.internal.k3.j_2 db = com.mbridge.msdk.internal.k3.j_2.G2(com.mbridge.msdk.foundation.db.c.M(context));
                if (!TextUtils.isEmpty(unitId) && db != null) {
                    int count;
                    // The count query runs while holding the database object's monitor. A failed
                    // query or an empty cursor counts as zero, so nothing is flushed, and the
                    // cursor is closed on every path.
                    synchronized (db) {
                        Cursor cursor = null;
                        try {
                            cursor = db.Z1().rawQuery("select count(*) from reward_report", null);
                            count = cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                            count = 0;
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }

                    if (count > 0) {
                        ArrayList downloadEndReports = db.M1("m_download_end");
                        ArrayList reports21 = db.M1("2000021");
                        ArrayList reports39 = db.M1("2000039");
                        ArrayList downloadEndReports2 = db.M1("m_download_end");
                        ArrayList downloadEndReports3 = db.M1("m_download_end");
                        ArrayList reports44 = db.M1("2000044");
                        i0.z(reports21);
                        i0.p(downloadEndReports);
                        // Rows for 2000039 go to i0.j one at a time. A throw stops this loop only,
                        // so the routines after it still run.
                        if (reports39 != null) {
                            try {
                                if (!reports39.isEmpty()) {
                                    int size = reports39.size();
                                    for (int index = 0; index < size; ++index) {
                                        i0.j((com.mbridge.msdk.internal.o3.i_2) reports39.get(index));
                                    }
                                }
                            } catch (Throwable e) {
                                e.getMessage();
                                int flag = com.mbridge.msdk.internal.k4.e_2.a;
                            }
                        }
                        i0.t(downloadEndReports2);
                        i0.A(downloadEndReports3);
                        i0.w(reports44);
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                int flag = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }
    }

    /**
     * A null argument is ignored, and an IOException from close is logged instead of thrown; other
     * exceptions still propagate.
     */
    public static void d(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                com.bytedance.gmm.gmm.es.a_2.n("IOUtil", "closeSecure IOException");
            }

        }
    }

    /**
     * Returns true when the campaign has U1 == 1 and a nonzero n0, whether or not the report is
     * sent. When U1 is 1 and the controller's c is set, it also sends report 2000109 with the
     * html. If html is a file URL naming an existing file, the file's contents are sent in its
     * place.
     */
    public static boolean e(int type, com.mbridge.msdk.foundation.entity.g_2 campaignEntity, String html) {
        boolean result = false;
        if (campaignEntity != null && campaignEntity.U1 == 1) {
            if (campaignEntity.n0 != 0) {
                result = true;
            }

            try {
                if (com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                    String str;
                    if (URLUtil.isFileUrl(html)) {
                        str = html;
                        String path = html.replace("file:////", "");
                        path = path.replace("file:///", "");
                        path = path.replace("file://", "");
                        File file = new File(path);
                        if (file.exists()) {
                            str = a0.B(file);
                        }
                    } else {
                        str = html;
                    }

                    JSONObject req = new JSONObject();
                    req.put("key", "2000109");
                    req.put("type", type);
                    req.put("html", str);
                    req.put("network_type", l0.q0());
                    req.put("unit_id", campaignEntity.Q);
                    req.put("rid", campaignEntity.getRequestId());
                    req.put("rid_n", campaignEntity.getRequestIdNotice());
                    req.put("cid", campaignEntity.j);
                    if (campaignEntity.F0) {
                        req.put("hb", 1);
                    }

                    // op is 2 for type 3 and 1 for every other type.
                    req.put("op", type == 3 ? 2 : 1);
                    req.put("fac", campaignEntity.n0);
                    com.mbridge.msdk.internal.f4.a_2.p();
                    com.mbridge.msdk.internal.f4.a_2.o(req);
                }
            } catch (Throwable e) {
                e.getMessage();
                int flag = com.mbridge.msdk.internal.k4.e_2.a;
            }
        }

        return result;
    }

    /**
     * Pairs the code and message with the fixed mediation domain string used by v as well.
     */
    public static AdError g(int errorCode, String message) {
        return new AdError(errorCode, message, "com.google.ads.mediation.ironsource");
    }

    /**
     * A non-Activity context gives error 102 and is checked before the instance ID. An empty or
     * null ID then gives 101. A null result means both checks passed.
     */
    public static AdError v(Context context, String instanceId) {
        if (!(context instanceof Activity)) {
            return new AdError(102, "IronSource requires an Activity context to load ads.", "com.google.ads.mediation.ironsource");
        } else if (TextUtils.isEmpty(instanceId)) {
            return new AdError(101, "Missing or invalid instance ID.", "com.google.ads.mediation.ironsource");
        } else {
            return null;
        }
    }

    /**
     * Returns the first column whose name equals name exactly, then tries the alternative form
     * below, and gives -1 when neither matches. For example, columns [id, name] and name "name"
     * give 1.
     */
    public static final int i(androidx.sqlite.b_2 statement, String name) {
        int columnCount = statement.getColumnCount();
        int index = -1;

        for (int column = 0; column < columnCount; ++column) {
            if (name.equals(statement.getColumnName(column))) {
                index = column;
                break;
            }
        }

        if (index >= 0) {
            return index;
        } else {
            // Retry with the column name wrapped in backticks.
            String quotedName = l1.f('`', "`", name);
            columnCount = statement.getColumnCount();

            for (int column = 0; column < columnCount; ++column) {
                if (quotedName.equals(statement.getColumnName(column))) {
                    index = column;
                    break;
                }
            }

            return index >= 0 ? index : -1;
        }
    }

    /**
     * Presence is checked by key only, so a key mapped to null passes. A missing key is passed to
     * m_2.B with the key in the message.
     */
    public static void n(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            io.ktor.http.m_2.B("Bundle must contain ".concat(key));
        }
    }

    /**
     * Nulls sort before any non-null value and two nulls are equal: (null, 5) gives -1, (5, null)
     * gives 1, and otherwise compareTo decides.
     */
    public static int j(Comparable first, Comparable second) {
        if (first == null) {
            return second == null ? 0 : -1;
        } else if (second == null) {
            return 1;
        } else {
            return first.compareTo(second);
        }
    }

    /**
     * Returns the lowercase hex MD5 of the file's bytes, read in 1024-byte chunks. A path that is
     * not a regular file, or any error while reading, yields the empty string.
     */
    public static String r(File file) {
        String empty = "";

        if (file.isFile()) {

            byte[] buffer = new byte[1024];

            MessageDigest digest;

            try {
                digest = MessageDigest.getInstance("MD5");
                InputStream in = new BufferedInputStream(new FileInputStream(file));

                int read;
                while ((read = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, read);
                }

                in.close();
            } catch (Exception e) {
                rr.gmm(e, "", "", "", 858, "");
                return empty;
            }

            byte[] hash = digest.digest();
            int length;
            if (hash == null) {
                length = 0;
            } else {
                length = hash.length;
            }

            if (length > 0) {
                char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                // Each digest byte becomes two hex characters, high nibble first, so a 16-byte MD5
                // gives 32 characters. The & 15 mask keeps negative bytes right; byte 0xff gives
                // "ff".
                char[] hex = new char[hash.length << 1];
                int out = 0;

                for (int index = 0; index < hash.length; ++index) {
                    byte value = hash[index];
                    hex[out++] = hexDigits[value >>> 4 & 15];
                    hex[out++] = hexDigits[value & 15];
                }

                return new String(hex);
            }
        }

        return empty;
    }

    /**
     * Builds a StaticLayout over sequence from 0 to end with the given options. Each out-of-range
     * argument is first reported through a_2.a. Line spacing is fixed at no extra space with
     * multiplier 1, and indents are cleared.
     */
    public static StaticLayout k(CharSequence sequence, TextPaint textPaint, int width, int end, TextDirectionHeuristic textDirectionHeuristic, Layout.Alignment align, int maxLines, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, int justificationMode, boolean includePadding, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        if (end < 0) {
            androidx.compose.ui.text.internal.a_2.a("invalid start value");
        }

        int len = sequence.length();
        if (end < 0 || end > len) {
            androidx.compose.ui.text.internal.a_2.a("invalid end value");
        }

        if (maxLines < 0) {
            androidx.compose.ui.text.internal.a_2.a("invalid maxLines value");
        }

        if (width < 0) {
            androidx.compose.ui.text.internal.a_2.a("invalid width value");
        }

        if (ellipsizedWidth < 0) {
            androidx.compose.ui.text.internal.a_2.a("invalid ellipsizedWidth value");
        }

        StaticLayout.Builder mBuilder = StaticLayout.Builder.obtain(sequence, 0, end, textPaint, width);
        mBuilder.setTextDirection(textDirectionHeuristic);
        mBuilder.setAlignment(align);
        mBuilder.setMaxLines(maxLines);
        mBuilder.setEllipsize(truncateAt);
        mBuilder.setEllipsizedWidth(ellipsizedWidth);
        mBuilder.setLineSpacing(0.0f, 1.0f);
        mBuilder.setIncludePad(includePadding);
        mBuilder.setBreakStrategy(breakStrategy);
        mBuilder.setHyphenationFrequency(hyphenationFrequency);
        mBuilder.setIndents(null, null);
        mBuilder.setJustificationMode(justificationMode);
        // Builder calls needing API 28, 33 and 35 go through helpers behind version checks, so
        // older platforms never reach methods they lack. The line break style arguments are used
        // only from 33 on.
        if (Build.VERSION.SDK_INT >= 28) {
            androidx.compose.ui.autofill.g_2.t(mBuilder);
        }

        if (Build.VERSION.SDK_INT >= 33) {
            androidx.appcompat.app.o_2.m(mBuilder, lineBreakStyle, lineBreakWordStyle);
        }

        if (Build.VERSION.SDK_INT >= 35) {
            androidx.compose.ui.text.android.f.q(mBuilder);
        }

        return mBuilder.build();
    }

    /**
     * Reads a two-byte flags field at offset. The first byte must be 0 and the second below 16,
     * otherwise l_2 is thrown. On success b holds the second byte and c is -1; for example bytes
     * {0, 1} give b = 1.
     */
    public static androidx.media3.extractor.wav.f l(int offset, byte[] bytes) throws org.tukaani.xz.l_2 {
        int next = offset + 1;
        if (bytes[offset] == 0 && (bytes[next] & 255) < 16) {
            androidx.media3.extractor.wav.f flags = new androidx.media3.extractor.wav.f();
            flags.c = -1L;
            flags.b = bytes[next];
            return flags;
        } else {
            throw new org.tukaani.xz.l_2();
        }
    }

    /**
     * Decodes a base-128 integer, least significant group first. Each byte adds its low 7 bits at
     * a shift of 7 per position, and a set high bit means another byte follows. Example: 0xAC 0x02
     * gives 44 | 2 << 7 = 300.
     */
    public static long m(InputStream in) throws IOException {
        int read = in.read();
        // At end of stream m_2.p is called and 0 is returned in place of a value.
        if (read == -1) {
            io.ktor.http.m_2.p();
            return 0L;
        } else {
            long value = read & 127;
            int index = 0;

            while ((read & 128) != 0) {
                ++index;
                // index counts the bytes after the first, so at most nine bytes are accepted and a
                // tenth throws c.
                if (index >= 9) {
                    throw new org.tukaani.xz.c();
                }

                read = in.read();
                if (read == -1) {
                    io.ktor.http.m_2.p();
                    return 0L;
                }

                // A zero byte after a continuation adds no bits and would make the encoding longer
                // than needed, so it is rejected.
                if (read == 0) {
                    throw new org.tukaani.xz.c();
                }

                value |= (long) (read & 127) << index * 7;
            }

            return value;
        }
    }

    /**
     * With defaults = 12 both secondary and maxSize are replaced, and with defaults = 0 both pass
     * through. The fifth argument to source.a is always Integer.MAX_VALUE and the sixth is always
     * null.
     */
    public static Object o(r0 source, File file, String primary, String secondary, Integer maxSize, Continuation continuation, int defaults) {
        // Bits 4 and 8 of the mask select the default values for the optional arguments.
        return source.a(file, primary, (defaults & 4) != 0 ? null : secondary, (defaults & 8) != 0 ? Integer.valueOf(Integer.MAX_VALUE) : maxSize,
                Integer.MAX_VALUE, null, continuation);
    }

    /**
     * Counts the 7-bit groups n needs, which is the byte length that m reads back. Zero still
     * takes one byte, 127 takes one and 300 takes two.
     */
    public static int q(long n) {
        int bytes = 0;
        do {
            bytes++;
            n >>= 7;
        } while (n != 0);
        return bytes;
    }

    /**
     * Computes CRC32 over length bytes from offset and compares it with four bytes at
     * checksumOffset, least significant first. For example, CRC 0x12345678 must be stored as 78 56
     * 34 12, and the first mismatch returns false.
     */
    public static boolean s(int offset, int length, int checksumOffset, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        long value = crc.getValue();

        for (int index = 0; index < 4; ++index) {
            if ((byte) ((int) (value >>> (index << 3))) != data[checksumOffset + index]) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns the largest of max and all values; with no values, max comes back unchanged.
     */
    public static int t(int max, int... values) {
        for (int value : values) {
            max = Math.max(max, value);
        }

        return max;
    }

    /**
     * Returns the smaller argument and prefers first on a tie.
     */
    public static Comparable u(Comparable first, Comparable second) {
        return first.compareTo(second) <= 0 ? first : second;
    }

    /**
     * The holder is kept as a view tag. The first call on a view creates and attaches it, so later
     * calls on the same view share that instance.
     */
    public static final androidx.customview.poolingcontainer.a_2 p(View view) {
        androidx.customview.poolingcontainer.a_2 tag = (androidx.customview.poolingcontainer.a_2) view.getTag(R.id.pooling_container_listener_holder_tag);
        androidx.customview.poolingcontainer.a_2 holder = tag;
        if (tag == null) {
            holder = new androidx.customview.poolingcontainer.a_2();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }

        return holder;
    }

    /**
     * Walks up the parent chain and returns true when viewGroup is the direct parent or any higher
     * ancestor. It stops with false at the first parent that is not a ViewGroup, as at the top of
     * a hierarchy.
     */
    public static boolean f(View childView, ViewGroup viewGroup) {
        ViewParent parentView = childView.getParent();
        if (parentView instanceof ViewGroup) {
            return ((ViewGroup) parentView).equals(viewGroup) || f((ViewGroup) parentView, viewGroup);
        } else {
            return false;
        }
    }

    /**
     * Goes through the views in the sequence built over view and calls c() on the a of each
     * listener in every view's holder, from last added to first. Calling p here also attaches an
     * empty holder to each visited view that had none.
     */
    public static final void h(View view) {
        kotlin.sequences.j_2 descendants = b2.p(new c1(view, null));
        while (descendants.hasNext()) {
            ArrayList listeners = p((View) descendants.next()).a;
            for (int index = listeners.size() - 1; -1 < index; --index) {
                ((v1) listeners.get(index)).a.c();
            }
        }
    }
}

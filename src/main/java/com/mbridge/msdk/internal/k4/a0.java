package com.mbridge.msdk.internal.k4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.o0;
import androidx.compose.runtime.y1;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.appbrain.d.y2;
import com.google.android.gms.internal.ads.jo1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.h1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y0;
import com.lanletra.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class a0 {
    /**
     * Filled lazily by d() and then reused; stays null until a context is available and the lookup
     * succeeds.
     */
    public static ConnectivityManager a;
    // Reflection handles of androidx.media3.effect.ScaleAndRotateTransformation$Builder, resolved by H()
    public static Constructor b;
    public static Method c_3;
    public static Method d;
    // Last encoded device info, see n()
    public static String e = "";
    public static com.unity3d.services.core.lifecycle.b_2 f_3;

    /**
     * Closes quietly: a null argument does nothing and an IOException from close is swallowed, so
     * callers cannot tell whether close succeeded.
     */
    public static void A(final com.google.android.exoplayer2.upstream.k_2 closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (final IOException ioe) {
        }
    }

    // Reads a text file line by line; returns null if the file could not be opened.
    public static String B(File inputFile) {
        // Stays null when the reader cannot be opened, which is how the caller tells "unreadable"
        // (null) apart from "empty file" (empty string).
        StringBuffer content = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(inputFile));
            content = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                // Every line, including the last, gets a trailing "\n", so a file "a\r\nb" comes
                // back as "a\nb\n". If reading fails midway, the lines read so far are still
                // returned.
                content.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
        return content != null ? content.toString() : null;
    }

    // Deletes the first half of the files below the folder, in the order given by the comparator.
    public static void C(String folderPath) {
        try {
            File folder = new File(folderPath);
            ArrayList<File> files = t(folder);

            Collections.sort(files, new androidx.constraintlayout.solver.h_2((byte) 13));
            // Deletes (size - 1) / 2 files from the front of the sorted list: 5 files delete 2, 4
            // files delete 1, and 0 or 1 files delete none.
            int delte_size = (files.size() - 1) / 2;
            for (int index = 0; index < delte_size; index++) {
                File file = files.get(index);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            int flag = e_2.a;
        }
    }

    public static long D(PackageInfo packageInfo) {
        // On Android P and later the full long version code comes from the helper; older releases
        // only have the int versionCode, which widens to long.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? o0.f(packageInfo) : packageInfo.versionCode;
    }

    public static int E(long identifier) {
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half. For
        // example, 0x0000000100000001 gives 1 ^ 1 = 0.
        return (int) (identifier ^ (identifier >>> 32));
    }

    // Infinite duration carrying the sign of the given value.
    public static final long F(long value) {
        if (value < 0L) {
            return kotlin.time.b_2.e;
        }
        return kotlin.time.b_2.d;
    }

    public static long G(long... longs) {
        // The check on longs.length makes an empty argument list fail before longs[0] is read.
        // Example: G(3, 9, 4) returns 9.
        com.facebook.appevents.ml.f.j(longs.length > 0);
        long max = longs[0];
        for (int i = 1; i < longs.length; i++) {
            long value = longs[i];
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public static void H() throws ClassNotFoundException, NoSuchMethodException {
        // Returns at once when all three handles are cached, so repeated calls cost nothing. If
        // the class or a method is missing, the exception propagates and the fields already set
        // stay set.
        if (b != null && c_3 != null && d != null) {
            return;
        }

        Class<?> builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
        b = builderClass.getConstructor();
        c_3 = builderClass.getMethod("setRotationDegrees", float.class);
        d = builderClass.getMethod("build");
    }

    // Adds the duration to a nanosecond value, saturating to infinity on overflow.
    public static final long I(long value, long duration) {
        kotlin.time.d_2 nanoseconds = kotlin.time.d_2.NANOSECONDS;
        // The duration is converted to nanoseconds, saturating to an infinite value when it does
        // not fit; that saturation is what the check before the two-part split relies on.
        long durationNanos = kotlin.time.b_2.l(duration, nanoseconds);
        // (x - 1 | 1) == Long.MAX_VALUE holds only for Long.MAX_VALUE and Long.MIN_VALUE. For
        // MIN_VALUE, x - 1 wraps to MAX_VALUE; for MAX_VALUE, x - 1 ends in 0 and the OR restores
        // it. Both values act as infinite time marks.
        if ((value - 1L | 1L) == Long.MAX_VALUE) {
            // the value is infinite; only an infinity of the opposite sign is an error
            if (kotlin.time.b_2.h(duration) && (value ^ durationNanos) < 0L) {
                io.ktor.http.m_2.B("Summing infinities of different signs");
                return 0L;
            }
            return value;
        }
        if ((durationNanos - 1L | 1L) == Long.MAX_VALUE) {
            // the duration does not fit into nanoseconds: add it in two parts
            long head = kotlin.time.b_2.e;
            long positiveInfinity = kotlin.time.b_2.d;
            // The lowest bit of an encoded duration selects its unit, and the remaining bits,
            // reached by duration >> 1, hold the magnitude.
            int unitBit = (int) duration & 1;
            if (unitBit == 0) {
                head = com.mbridge.msdk.internal.i4.a_2.o((duration >> 1) / 2L);
            } else if (kotlin.time.b_2.h(duration)) {
                if (kotlin.time.b_2.h(duration)) {
                    head = duration;
                } else {
                    long rawValue = duration >> 1;
                    if (unitBit == 0) {
                        if (-2147483647L <= rawValue && rawValue < 2147483648L) {
                            head = com.mbridge.msdk.internal.i4.a_2.o(rawValue);
                        } else if (rawValue == rawValue) {
                            if (-4611686018426999999L <= rawValue && rawValue < 4611686018427000000L) {
                                head = com.mbridge.msdk.internal.i4.a_2.o(rawValue);
                            } else {
                                head = com.mbridge.msdk.internal.i4.a_2.m(rawValue / 1000000L);
                            }
                        } else {
                            long quotient = rawValue / 1000000L;
                            long rounded = (rawValue - quotient * 1000000L) / 1000000L + quotient;
                            if (quotient == quotient && (quotient ^ rounded) >= 0L) {
                                head = com.mbridge.msdk.internal.i4.a_2.m(com.google.firebase.b_2.s(rounded,
                                        new kotlin.ranges.i_2(-4611686018427387903L, 4611686018427387903L)));
                            } else if (Long.signum(rawValue) > 0) {
                                head = positiveInfinity;
                            }
                        }
                    } else if (rawValue == rawValue) {
                        head = com.mbridge.msdk.internal.i4.a_2.m(com.google.firebase.b_2.s(rawValue,
                                new kotlin.ranges.i_2(-4611686018427387903L, 4611686018427387903L)));
                    } else if (Long.signum(rawValue) > 0) {
                        head = positiveInfinity;
                    }
                }
            } else {
                long rawValue = duration >> 1;
                long quotient = rawValue / 2L;
                if (-4611686018426L <= quotient && quotient < 4611686018427L) {
                    head = com.mbridge.msdk.internal.i4.a_2.o(quotient * 1000000L + (rawValue - (quotient << 1)) * 1000000L / 2L);
                } else {
                    head = com.mbridge.msdk.internal.i4.a_2.m(quotient);
                }
            }
            // If even the head part is infinite in nanoseconds, that infinity is the answer.
            // Otherwise the head is added first and the rest (duration minus head) is added in a
            // second recursive call.
            long headNanos = kotlin.time.b_2.l(head, nanoseconds);
            if ((headNanos - 1L | 1L) == Long.MAX_VALUE) {
                return headNanos;
            }
            return I(I(value, head), kotlin.time.b_2.j(duration, kotlin.time.b_2.n(head)));
        }
        // Plain addition is used only when both operands are finite nanosecond values.
        long sum = value + durationNanos;
        // both operands have the same sign and the result does not: overflow
        if (((value ^ sum) & (durationNanos ^ sum)) < 0L) {
            if (value < 0L) {
                return Long.MIN_VALUE;
            }
            return Long.MAX_VALUE;
        }
        return sum;
    }

    // Difference of two nanosecond values as a duration, handling overflow.
    public static final long J(long value, long other) {
        long difference = value - other;
        kotlin.time.d_2 nanoseconds = kotlin.time.d_2.NANOSECONDS;
        // Subtraction overflows only when value and other have opposite signs and the result's
        // sign differs from value's. Example: 2^62 - (-2^62) wraps to Long.MIN_VALUE and takes
        // this branch.
        if (((difference ^ value) & ~(difference ^ other)) < 0L) {
            kotlin.time.d_2 milliseconds = kotlin.time.d_2.MILLISECONDS;
            if (nanoseconds.compareTo(milliseconds) < 0) {
                // On overflow the difference is split into a whole-millisecond part and a
                // nanosecond remainder. Both parts fit in range and are added as durations, so the
                // result is exact instead of wrapped.
                long millisDiff = value / 1000000L - other / 1000000L;
                long remainderNsDiff = value % 1000000L - other % 1000000L;
                return kotlin.time.b_2.j(com.mbridge.msdk.internal.i4.a_2.A(millisDiff, milliseconds),
                        com.mbridge.msdk.internal.i4.a_2.A(remainderNsDiff, nanoseconds));
            }
            return kotlin.time.b_2.n(F(difference));
        }
        return com.mbridge.msdk.internal.i4.a_2.A(difference, nanoseconds);
    }

    // Starts listening for layout changes of the activity's root view.
    public static void K(Activity activity) {
        // Listeners are keyed by the activity's hash code, so L must receive the same activity to
        // find and remove the listener that K stored.
        int hashCode = activity.hashCode();
        // When the crash-shield set already contains the listener class, the map is not fetched at
        // all.
        boolean crashing = com.facebook.internal.instrument.crashshield.a_2.a.contains(com.facebook.appevents.suggestedevents.e_2.class);
        HashMap rootViewMap = null;
        if (!crashing) {
            try {
                rootViewMap = com.facebook.appevents.suggestedevents.e_2.e;
            } catch (Throwable th) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.suggestedevents.e_2.class, th);
            }
        }
        Integer key = hashCode;
        Object obj = rootViewMap.get(key);
        if (obj == null) {
            obj = new com.facebook.appevents.suggestedevents.e_2(activity);
            rootViewMap.put(key, obj);
        }
        com.facebook.appevents.suggestedevents.e_2 rootViewListener = (com.facebook.appevents.suggestedevents.e_2) obj;
        Set crashingObjects = com.facebook.internal.instrument.crashshield.a_2.a;
        if (!crashingObjects.contains(com.facebook.appevents.suggestedevents.e_2.class)) {
            try {
                if (!crashingObjects.contains(rootViewListener)) {
                    try {
                        // The atomic flag makes registration happen once per listener even if K
                        // runs twice for the same activity; only the call that flips it from false
                        // to true registers.
                        if (!rootViewListener.d.getAndSet(true)) {
                            final View rootView = com.facebook.appevents.internal.d_2.w((Activity) rootViewListener.b.get());
                            if (rootView != null) {
                                ViewTreeObserver observer = rootView.getViewTreeObserver();
                                if (observer.isAlive()) {
                                    observer.addOnGlobalLayoutListener(rootViewListener);
                                    // Runs the listener once right after it is attached, without
                                    // waiting for the first layout change.
                                    rootViewListener.a();
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        com.facebook.internal.instrument.crashshield.a_2.a(rootViewListener, th2);
                    }
                }
            } catch (Throwable th3) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.suggestedevents.e_2.class, th3);
            }
        }
    }

    // Stops listening for layout changes of the activity's root view.
    public static void L(Activity activity) {
        int hashCode = activity.hashCode();
        boolean crashing = com.facebook.internal.instrument.crashshield.a_2.a.contains(com.facebook.appevents.suggestedevents.e_2.class);
        HashMap rootViewMap = null;
        if (!crashing) {
            try {
                rootViewMap = com.facebook.appevents.suggestedevents.e_2.e;
            } catch (Throwable th) {
                com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.suggestedevents.e_2.class, th);
            }
        }
        com.facebook.appevents.suggestedevents.e_2 rootViewListener =
                (com.facebook.appevents.suggestedevents.e_2) rootViewMap.remove(Integer.valueOf(hashCode));
        if (rootViewListener != null) {
            Set crashingObjects = com.facebook.internal.instrument.crashshield.a_2.a;
            if (!crashingObjects.contains(com.facebook.appevents.suggestedevents.e_2.class)) {
                try {
                    if (!crashingObjects.contains(rootViewListener)) {
                        try {
                            // Unregisters only if the flag was true, that is, only if K actually
                            // attached this listener.
                            if (rootViewListener.d.getAndSet(false)) {
                                final View rootView = com.facebook.appevents.internal.d_2.w((Activity) rootViewListener.b.get());
                                if (rootView != null) {
                                    ViewTreeObserver observer = rootView.getViewTreeObserver();
                                    if (observer.isAlive()) {
                                        observer.removeOnGlobalLayoutListener(rootViewListener);
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            com.facebook.internal.instrument.crashshield.a_2.a(rootViewListener, th2);
                        }
                    }
                } catch (Throwable th3) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.suggestedevents.e_2.class, th3);
                }
            }
        }
    }

    // Composable that renders an image request with the local or default image loader.
    public static final void a(final coil.request.h_2 request, final androidx.compose.ui.n_2 modifier,
            final androidx.compose.ui.layout.h_2 contentScale, androidx.compose.runtime.m_2 composer, final int changed) {
        androidx.compose.runtime.s composerImpl = (androidx.compose.runtime.s) composer;
        composerImpl.Z(-941517612);
        int maskedChanged = changed & 0x8fffe3ff;
        coil.i_2 localLoader = (coil.i_2) composerImpl.j(coil.compose.s.a);
        // An image loader supplied through the composition local wins; otherwise a loader is
        // obtained from the current Android context.
        coil.i_2 imageLoader = localLoader == null
                ? coil.a_2.a((Context) composerImpl.j(AndroidCompositionLocals_androidKt.b)) : localLoader;
        int shifted = maskedChanged << 3;
        // The caller's change bits are shifted and masked into the delegate's parameter positions,
        // because the delegate takes the image loader as an extra argument ahead of the modifier.
        com.mbridge.msdk.internal.i4.a_2.a(request, imageLoader, modifier, contentScale, composerImpl,
                changed & 0x70 | 0x208 | shifted & 0x1c00 | 0x70000 & shifted | 0x380000 & shifted | 0x1c00000 & shifted
                | 0xe000000 & shifted | shifted & 0x70000000, 0);
        y1 scope = composerImpl.t();
        if (scope == null) return;
        // recomposes this function with the same arguments
        scope.d = new androidx.compose.material.c((byte) 3, changed, request, modifier, contentScale);
    }

    public static int b(String input, int seed) {
        // The result depends on both the seed and the input, with 31 passed as the multiplier
        // argument; calls can be chained by feeding one result in as the next seed.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.e(seed, 31, input);
    }

    public static final Intent c(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(268435456);
        intent.addFlags(8388608);
        return intent;
    }

    public static synchronized ConnectivityManager d() {
        try {
            // The service is requested only once a context is available; until then every call
            // returns null and tries again next time.
            if (a == null && com.mbridge.msdk.foundation.controller.a_2.g().c != null) {
                a = (ConnectivityManager) com.mbridge.msdk.foundation.controller.a_2.g().c.getSystemService("connectivity");
            }
        } catch (Exception ex) {
            String message = ex.getMessage();
            // Lookup failures are swallowed, and the method returns whatever is cached, possibly
            // null.
            int flag = e_2.a;
        }
        return a;
    }

    // Builds the close button content; bits of defaultsMask select the default for each argument.
    public static final androidx.compose.runtime.internal.j_2 e(androidx.compose.ui.e_2 alignment,
            androidx.compose.foundation.layout.e0 padding, long primaryColor, long secondaryColor, long tertiaryColor,
            y0 closeButton, com.moloco.sdk.internal.ortb.model.h0 deviceType, androidx.compose.runtime.m_2 composer,
            int defaultsMask) {
        androidx.compose.runtime.s composerImpl = (androidx.compose.runtime.s) composer;
        composerImpl.Y(-992573618);
        // Each bit of defaultsMask replaces one argument with its default: 1 alignment, 2 padding,
        // 4 primary colour, 8 secondary, 0x10 tertiary, 0x20 close button, 0x80 device type. For
        // example, mask 0x21 keeps only the padding, colours and device type given by the caller.
        androidx.compose.ui.e_2 resolvedAlignment = (defaultsMask & 1) != 0 ? androidx.compose.ui.b_2.d : alignment;
        androidx.compose.foundation.layout.e0 resolvedPadding;
        if ((defaultsMask & 2) != 0) {
            androidx.compose.foundation.shape.d_2 shape = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d;
            // The default padding is 4 on each of the four sides.
            resolvedPadding = new androidx.compose.foundation.layout.e0(4.0F, 4.0F, 4.0F, 4.0F);
        } else {
            resolvedPadding = padding;
        }
        long resolvedPrimary = (defaultsMask & 4) != 0
                ? ((androidx.compose.material.e_2) composerImpl.j(androidx.compose.material.g_2.a)).b() : primaryColor;
        long resolvedSecondary = (defaultsMask & 8) != 0
                ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b : secondaryColor;
        long resolvedTertiary = (defaultsMask & 0x10) != 0
                ? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.a : tertiaryColor;
        y0 resolvedButton;
        if ((defaultsMask & 0x20) != 0) {
            // Mask 15 makes g use its default painter, background and content colour.
            resolvedButton = g(null, 0L, 0L, composerImpl, 15);
        } else {
            resolvedButton = closeButton;
        }
        com.moloco.sdk.internal.ortb.model.h0 resolvedDeviceType = (defaultsMask & 0x80) != 0 ? null : deviceType;
        androidx.compose.runtime.internal.j_2 content = com.huawei.secure.android.common.ssl.util.c.b(resolvedAlignment,
                resolvedPadding, resolvedPrimary, resolvedSecondary, resolvedTertiary, resolvedButton,
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c.CLOSE, resolvedDeviceType, composerImpl);
        composerImpl.r(false);
        return content;
    }

    public static com.mbridge.msdk.out.o_2 f(HashMap map) {
        Object ids = map.get("ids");
        // Returns null both when "ids" is absent and when it holds a value of another type.
        if (ids instanceof com.mbridge.msdk.out.o_2) {
            return (com.mbridge.msdk.out.o_2) ids;
        }
        return null;
    }

    public static final y0 g(androidx.compose.ui.graphics.painter.c painter, long background, long contentColor,
            androidx.compose.runtime.m_2 composer, int defaultsMask) {
        androidx.compose.runtime.s composerImpl = (androidx.compose.runtime.s) composer;
        composerImpl.Y(571957227);
        // Bit 1 selects the round close icon, bit 2 the default background, and bit 8 the default
        // content colour; bit 4 is ignored here. The shape is always the fixed default.
        if ((defaultsMask & 1) != 0) {
            painter = _COROUTINE.c.I(R.drawable.ic_round_close_24, composerImpl);
        }
        if ((defaultsMask & 2) != 0) {
            background = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b;
        }
        androidx.compose.foundation.shape.d_2 shape = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d;
        if ((defaultsMask & 8) != 0) {
            contentColor = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.c;
        }
        // The label "Close" is passed along with the painter to the button.
        y0 button = new y0(painter, "Close", background, shape, contentColor);
        composerImpl.r(false);
        return button;
    }

    public static h1 h(int gravity, Integer marginStart, Integer marginTop, Integer marginEnd, Float size,
            b1 closeIcon, com.moloco.sdk.internal.ortb.model.h0 deviceType, int defaultsMask) {
        // Bits 1, 2, 4, 8, 16, 32 and 128 pick defaults for the gravity, the three margins, the
        // size, the icon and the device type. The margin, size and device type defaults are null.
        int resolvedGravity = (defaultsMask & 1) != 0 ? 8388661 : gravity;
        Integer resolvedStart = (defaultsMask & 2) != 0 ? null : marginStart;
        Integer resolvedTop = (defaultsMask & 4) != 0 ? null : marginTop;
        Integer resolvedEnd = (defaultsMask & 8) != 0 ? null : marginEnd;
        Float resolvedSize = (defaultsMask & 16) != 0 ? null : size;
        b1 resolvedIcon = (defaultsMask & 32) != 0 ? new b1("Close", R.drawable.ic_round_close_24, null, null) : closeIcon;

        return new h1(resolvedGravity, resolvedStart, resolvedTop, resolvedEnd, resolvedSize, resolvedIcon,
                (defaultsMask & 128) != 0 ? null : deviceType, (byte) 0);
    }

    public static final String i(com.moloco.sdk.acm.g_2 pair) {
        // Example: a = "x" and b = "y" give "x:y".
        return pair.a + ":" + pair.b;
    }

    // Deletes a file or a folder with its content; returns "" or the error message.
    public static String j(File file) {
        try {
            // Deletion results are not checked: "" is returned even when delete() fails, and only
            // a thrown exception produces a message.
            if (file.isFile()) {
                file.delete();
                return "";
            }
            if (!file.isDirectory()) {
                return "";
            }
            File[] files = file.listFiles();
            // Children are deleted depth-first so the directory is empty before its own delete()
            // is tried.
            if (files != null && files.length != 0) {
                for (File child : files) {
                    j(child);
                }
                file.delete();
                return "";
            }
            file.delete();
            return "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    public static String k(String key, HashMap hashMap) {
        Object obj = hashMap.get(key);
        // Missing keys and null values both give ""; any other value goes through String.valueOf.
        return obj == null ? "" : String.valueOf(obj);
    }

    // Collects the templates of the given xml type listed in the folder's template_config.json.
    public static ArrayList l(String folderPath, String xmlType) {
        ArrayList result = new ArrayList();
        try {
            if (!TextUtils.isEmpty(folderPath) && !TextUtils.isEmpty(xmlType)) {
                File configFile = new File(folderPath + File.separator + "template_config.json");
                // A folder without a config file yields just the folder path itself, so callers
                // always get at least one entry for a non-empty folder path.
                if (configFile.isFile() && configFile.exists()) {
                    String content = B(configFile);
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            JSONArray templates = new JSONArray(content);
                            for (int i = 0; i < templates.length(); i++) {
                                JSONObject template = templates.getJSONObject(i);
                                if (template != null && xmlType.equals(template.optString("xml_type"))) {
                                    // Example: folder "/t" with an entry
                                    // {"xml_type":"v","name":"a.xml"} and xmlType "v" adds
                                    // "/t/a.xml".
                                    result.add(folderPath + File.separator + template.optString("name"));
                                    if (template.has("ext_template")) {
                                        // An entry with "ext_template" is followed in the list by
                                        // its own JSON plus "folder_dir", so callers see a path
                                        // and then its JSON side by side.
                                        template.put("folder_dir", folderPath);
                                        result.add(template.toString());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            String message = e.getMessage();
                            int flag = e_2.a;
                        }
                    }
                } else {
                    result.add(folderPath);
                }
            }
        } catch (Exception e2) {
            String message2 = e2.getMessage();
            int flag = e_2.a;
        }
        return result;
    }

    public static void m() {
        androidx.emoji2.text.n_2 task = new androidx.emoji2.text.n_2((byte) 9);
        // This runs before the task is handed to the executor, so anything it prepares is ready
        // when the task starts.
        com.mbridge.msdk.internal.i3.c.a();
        com.mbridge.msdk.internal.i4.a_2.i().execute(task);
    }

    // Adds the encoded device info as "dvi" to the request parameters.
    public static void n(com.tappx.a.m0 params, com.mbridge.msdk.internal.o7.e_2 setting) {
        if (params != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                // The general device fields are added only when the "authority_general_data"
                // permission check passes.
                if (com.mbridge.msdk.internal.j3.a_2.e().c("authority_general_data")) {
                    jSONObject.put("dmt", "" + l0.A0());
                    jSONObject.put("dmf", l0.d0());
                    jSONObject.put("adid_limit",
                            "" + com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.d);
                    jSONObject.put("adid_limit_dev", "1");
                    jSONObject.put("ct", l0.g0());
                }
                // The "az_aid_info" field requires setting.C0 == 1, a non-empty identifier and the
                // "authority_device_id" permission, all three.
                if (setting.C0 == 1
                        && !TextUtils.isEmpty(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.y())
                        && com.mbridge.msdk.internal.j3.a_2.e().c("authority_device_id")) {
                    jSONObject.put("az_aid_info",
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.y());
                }
                // An empty JSONObject prints as "{}", so encoding still runs when no fields were
                // added.
                if (!TextUtils.isEmpty(jSONObject.toString())) {
                    if (!jSONObject.equals("")) {
                        // The encoded string is kept in the static field e as well as sent, so it
                        // remains readable after the call.
                        e = h0.b(jSONObject.toString());
                    }
                    if (!TextUtils.isEmpty(e)) {
                        params.v("dvi", e);
                    }
                }
            } catch (Exception ex) {
                if (com.mbridge.msdk.b_2.a) {
                    String message = ex.getMessage();
                    int flag = e_2.a;
                }
            }
        }
    }

    // Removes entries of the cache folder that are older than the configured lifetime.
    public static void o(String folderPath) {
        try {
            if (TextUtils.isEmpty(folderPath)) {
                return;
            }
            com.mbridge.msdk.internal.o7.e_2 setting = com.mbridge.msdk.internal.o7.g_2.i()
                    .n(com.mbridge.msdk.foundation.controller.a_2.g().b());
            if (setting == null) {
                setting = com.mbridge.msdk.internal.o7.g_2.i().a();
            }
            // setting.g is taken in seconds. For example, g = 3600 gives 3,600,000 ms, so entries
            // last modified more than an hour ago are removed.
            long maxAge = setting.g * 1000L;
            File folder = new File(folderPath);
            if (!folder.exists() || !folder.isDirectory()) {
                return;
            }
            long now = System.currentTimeMillis();
            File[] files = folder.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.lastModified() + maxAge < now) {
                        j(child);
                        try {
                            // The sibling zip archive, the folder path plus ".zip", is deleted
                            // whenever any child has expired, and the check runs again for each
                            // expired child.
                            File zipFile = new File(folderPath + ".zip");
                            if (zipFile.exists() && zipFile.isFile()) {
                                j(zipFile);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static boolean p(File file, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            // Missing parent folders are created first; an existing file is overwritten, not
            // appended to.
            if (file.getParentFile() != null && !file.exists()) {
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            throw th;
        }
        try {
            // Reached only after a successful write; true means the bytes were handed to the
            // stream and close was attempted.
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    // Adds every entry of source to target.
    public static final void q(jo1 target, jo1 source) {
        for (Map.Entry entry : (Set<Map.Entry>) source.W1()) {
            target.Q1((String) entry.getKey(), (List) entry.getValue());
        }
    }

    public static String r(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            // The URL is trimmed before both transformations; null or empty input gives "" without
            // calling them.
            return com.facebook.internal.a0.A(org.chromium.support_lib_boundary.util.b_2.i(urlStr.trim()));
        }
        return "";
    }

    // Extracts the zip file into destDir; returns "" on success, else an error text.
    public static String s(String srcFile, String destDir) {
        if (srcFile != null) {
            // The trailing slash matters for the prefix check below. Without it, "/data/x" would
            // also accept paths under "/data/xy".
            if (!destDir.endsWith("/")) {
                destDir = destDir.concat("/");
            }
            File file = new File(srcFile);
            if (!file.exists()) {
                return "unzip file not exists";
            }
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(file);
                Enumeration<? extends ZipEntry> enumerationEntries = zipFile.entries();
                while (enumerationEntries.hasMoreElements()) {
                    ZipEntry zipEntry = enumerationEntries.nextElement();
                    if (zipEntry == null) {
                        return "unzip zipEntry is null";
                    }
                    String name = zipEntry.getName();
                    // entries that could leave the destination folder are rejected
                    if (TextUtils.isEmpty(name) || name.startsWith("..") || name.startsWith("../")) {
                        return "unzip zipEntry name is not available";
                    }
                    File entryFile = new File(destDir + name);
                    String canonicalPath = "";
                    try {
                        canonicalPath = entryFile.getCanonicalPath();
                    } catch (IOException unused) {
                    }
                    // The canonical path must start with destDir exactly, so destDir has to be
                    // given in canonical form. Example: destDir "/d/" and entry "a/b.txt" resolve
                    // to "/d/a/b.txt" and pass.
                    if (TextUtils.isEmpty(canonicalPath) || !canonicalPath.startsWith(destDir)
                            || canonicalPath.startsWith("..") || canonicalPath.startsWith("../")) {
                        return "unzip zipEntry canonicalPath is not available";
                    }
                    if (zipEntry.isDirectory()) {
                        entryFile.mkdirs();
                        continue;
                    }
                    // Parent folders are created even when the archive has no directory entry for
                    // them.
                    if (entryFile.getParentFile() != null && !entryFile.getParentFile().exists()) {
                        entryFile.getParentFile().mkdirs();
                    }
                    fileOutputStream = new FileOutputStream(entryFile);
                    inputStream = zipFile.getInputStream(zipEntry);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        fileOutputStream.flush();
                    }
                    inputStream.close();
                    inputStream = null;
                    fileOutputStream.close();
                    fileOutputStream = null;
                }
                zipFile.close();
                return "";
            } catch (IOException e) {
                if (com.mbridge.msdk.b_2.a) {
                    int flag = e_2.a;
                }
                // An I/O failure returns the exception message, and entries written before the
                // failure stay on disk.
                return e.getMessage();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        int flag = e_2.a;
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        int flag = e_2.a;
                    }
                }
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        int flag = e_2.a;
                    }
                }
            }
        }
        return "unzip srcFile or destDir is null ";
    }

    // Lists the accepted files below the folder, recursively.
    public static ArrayList t(File folder) {
        ArrayList arrayList = new ArrayList();
        // The file filter decides which files and folders are returned. Each accepted folder is
        // replaced by its accepted contents, so the list holds files only.
        for (File file : folder.listFiles(new com.bykv.vk.openvk.gmm.gmm.es.gmm.es.a_2((byte) 2))) {
            if (file.isDirectory()) {
                arrayList.addAll(t(file));
            } else {
                arrayList.add(file);
            }
        }
        return arrayList;
    }

    public static Map u(HashMap resultMap) {
        Object obj = resultMap.get("result");
        // A missing or non-map "result" gives a new empty map, never null.
        return obj instanceof Map ? (Map) obj : new HashMap();
    }

    // Sums the sizes of all files below the folder; missing files are created empty.
    public static long v(File folder) {
        // A folder that cannot be listed, or a path that is not a folder, counts as size 0.
        File[] fileArr = folder.listFiles();
        if (fileArr != null) {
            long total = 0L;
            for (int i = 0; i < fileArr.length; i++) {
                if (fileArr[i].isDirectory()) {
                    total = v(fileArr[i]) + total;
                } else {
                    File file = fileArr[i];
                    long size = 0L;
                    FileInputStream fileInputStream = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                            int flag = e_2.a;
                        } else {
                            fileInputStream = new FileInputStream(file);
                            // The size is taken from available() on a freshly opened stream, and
                            // any failure counts the file as 0 bytes.
                            size = fileInputStream.available();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    total += size;
                }
            }
            return total;
        }
        return 0L;
    }

    public static boolean w(String filePath) {
        // A blank path returns false; a null path throws on trim().
        if (filePath.trim().length() != 0) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    // Fails unless 0 <= index < size.
    public static final void x(int index, int size) {
        // Example: x(3, 3) fails, because a valid index must be below the size.
        if (index < 0 || index >= size) {
            com.mbridge.msdk.config.component.log.a_2.p(androidx.privacysandbox.ads.adservices.java.internal.a_2.j(index, size,
                    "index: ", ", size: "));
        }
    }

    // Fails unless 0 <= index <= size.
    public static final void y(int index, int size) {
        // Unlike x, the size itself is accepted, so y(3, 3) passes; this suits insertion
        // positions.
        if (index < 0 || index > size) {
            com.mbridge.msdk.config.component.log.a_2.p(androidx.privacysandbox.ads.adservices.java.internal.a_2.j(index, size,
                    "index: ", ", size: "));
        }
    }

    // Fails unless 0 <= startIndex <= endIndex <= size.
    public static final void z(int startIndex, int endIndex, int size) {
        // The two checks report different messages: z(-1, 2, 5) reports the range with the size,
        // while z(3, 2, 5) passes this check and reports fromIndex greater than toIndex.
        if (startIndex < 0 || endIndex > size) {
            y2.n(androidx.privacysandbox.ads.adservices.java.internal.a_2.y(startIndex, endIndex, "fromIndex: ",
                    ", toIndex: ", ", size: "), size);
        } else if (startIndex > endIndex) {
            io.ktor.http.m_2.B(androidx.privacysandbox.ads.adservices.java.internal.a_2.j(startIndex, endIndex,
                    "fromIndex: ", " > toIndex: "));
        }
    }
}

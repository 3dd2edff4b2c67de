/*
 * Runs one of several deferred actions, chosen by a kind byte, each time with a target object and
 * a payload. Kinds 0 to 6 pass both values to a static helper of the target's class. Any other
 * kind treats the target as a crash reporter and the payload as a Throwable, and posts a non-fatal
 * crash report over HTTP. That upload reads the reporter's enable flags, a limiter, a log buffer,
 * a tag store and a drop store, and gathers package, device and library data into JSON for a
 * multipart POST. Drop records are marked in flight before sending and passed back to the store if
 * sending fails.
 */
package net.pubnative.lite.sdk.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.animation.core.d1;

import com.facebook.internal.gatekeeper.b_2;
import com.moloco.sdk.acm.services.h_2;
import com.tappx.sdk.adapters.c;

import io.ktor.util.pipeline.k_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.l_2;
import kotlin.collections.p_2;
import kotlin.collections.w;
import kotlin.q_2;
import kotlin.text.m_2;
import kotlin.text.t;

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.PNBitmapDownloader;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import okhttp3.internal.platform.android.g_2;

import okio.r_2;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.ok.tracer.base.drop.e_2;
import ru.ok.tracer.base.drop.f;
import ru.ok.tracer.lite.d_2;
import ru.ok.tracer.manifest.BaseTracerManifest;
import ru.ok.tracer.manifest.TracerLiteManifest;

/**
 * One Runnable type serves many call sites. The constructor only stores the three values, and
 * run() uses kind to decide how to cast target and payload. A mismatch between kind and the stored
 * objects therefore fails with ClassCastException when run() executes, not at construction.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 6 have their own cases, and every other byte value,
     * including negative ones, falls into the crash upload branch.
     */
    public final byte kind;
    /**
     * Object the action is applied to; its required class depends on kind, for example
     * ReportingController for 0 and 1 and PNBitmapDownloader for 4 and 5.
     */
    public final Object target;
    /**
     * Argument for the action, such as a ReportingEvent for kind 0, a Bitmap for 4, an Exception
     * for 5, or the Throwable to report in the default branch.
     */
    public final Object payload;

    /**
     * Kind comes last in the parameter list although it is the first field. Nothing is validated
     * here, so any pairing of values is accepted until run() casts them.
     */
    public DispatchRunnable(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The whole switch is wrapped so that checked exceptions thrown inside still leave run()
        // although Runnable.run declares none. Examples are PackageManager.NameNotFoundException
        // from getPackageInfo and JSONException from put.
        try {
            switch (kind) {
                // Kinds 0 through 6 each forward to one static method with both values cast, then
                // return at once; only the default branch has logic of its own.
                case 0:
                    ReportingController.b((ReportingController) target, (ReportingEvent) payload);
                    return;
                case 1:
                    ReportingController.a((ReportingController) target, (ReportingTracker) payload);
                    return;
                case 2:
                    MRAIDNativeFeatureProvider.b((MRAIDNativeFeatureProvider) target, (String) payload);
                    return;
                case 3:
                    HyBidAdvertisingId.b((HyBidAdvertisingId) target, (HyBidAdvertisingId.Listener) payload);
                    return;
                // Kinds 4 and 5 target the same downloader class: 4 passes a Bitmap payload to its
                // a method, 5 passes an Exception payload to its b method.
                case 4:
                    PNBitmapDownloader.a((PNBitmapDownloader) target, (Bitmap) payload);
                    return;
                case 5:
                    PNBitmapDownloader.b((PNBitmapDownloader) target, (Exception) payload);
                    return;
                case 6:
                    HyBidEndCardView.b((HyBidEndCardView) target, (CloseButtonListener) payload);
                    return;
                default: {
                    // Default branch: target is the crash reporter and payload the Throwable sent
                    // as NON_FATAL. All of its work, network call included, runs on the thread
                    // executing this Runnable.
                    ru.ok.tracer.lite.crash.report.a_2 crashReporter = (ru.ok.tracer.lite.crash.report.a_2) target;
                    Throwable crash = (Throwable) payload;
                    crashReporter.getClass();
                    d_2 tracer = crashReporter.a;
                    // When the tracer's c flag is already set, nothing is sent. The reporter's f
                    // flag is set to true, and the method returns before any manifest or limiter
                    // is consulted.
                    if (tracer.c) {
                        Log.d("Tracer", "Tracer is disabled");
                        crashReporter.f = true;
                        return;
                    }
                    // The upload goes ahead only with a manifest that exists and is not disabled.
                    // Otherwise control skips to the end of the branch, which also sets tracer.c
                    // so later runs take the early exit above.
                    TracerLiteManifest tracerLiteManifest = (TracerLiteManifest) tracer.e.getValue();
                    if (tracerLiteManifest != null && !tracerLiteManifest.isDisabled()) {
                        // When the limiter returns true, this report is dropped without touching
                        // the reporter's f flag or the tracer state, so later reports are still
                        // attempted.
                        if (crashReporter.d.b()) {
                            Log.e("Tracer", "Feature CRASH_REPORT limited");
                            return;
                        }
                        c uploader = crashReporter.e;
                        io.bidmachine.rendering.internal.adform.countdown.a_2 logBuffer = crashReporter.c;
                        List list;
                        // The log buffer is read through p_2.B0 while holding the lock on the
                        // buffer itself. The result feeds the optional logs part further down.
                        synchronized ((l_2) logBuffer.c_3) {
                            list = p_2.B0((l_2) logBuffer.c_3);
                        }
                        d_2 tagTracer = crashReporter.a;
                        b_2 tagStore = tagTracer.g;
                        tagStore.getClass();
                        kotlin.collections.builders.b_2 tagBuilder = com.iap.common.util.b_2.n();
                        // The store's map is iterated under its own lock. Each entry becomes one
                        // key=value string; for example, key "screen" with value "main" gives
                        // "screen=main".
                        synchronized (tagStore.a) {
                            for (Map.Entry entry : (Set<Map.Entry>) tagStore.a.entrySet()) {
                                tagBuilder.add(((String) entry.getKey()) + '=' + ((String) entry.getValue()));
                            }
                        }
                        kotlin.collections.builders.b_2 tags = com.iap.common.util.b_2.j(tagBuilder);
                        uploader.getClass();
                        tags.getClass();
                        String libToken;
                        // The library token is required. A disabled manifest counts the same as a
                        // missing one. Any failure while resolving the token, including the
                        // IllegalStateException thrown just below, logs and abandons the report
                        // before any JSON is built.
                        try {
                            d_2 tokenTracer = (d_2) uploader.b;
                            ru.ok.tracer.base.inject.a_2 injector = tokenTracer.b.b;
                            BaseTracerManifest libManifest = (TracerLiteManifest) tokenTracer.e.getValue();
                            if (libManifest != null && libManifest.isDisabled()) {
                                libManifest = null;
                            }
                            libToken = libManifest != null ? libManifest.appToken() : null;
                            if (libToken == null) {
                                throw new IllegalStateException("No lib token");
                            }
                        } catch (Exception e) {
                            Log.e("Tracer", "No lib token");
                            return;
                        }
                        Context context = ((d_2) uploader.b).d;
                        context.getClass();
                        String crashHostAppToken = null;
                        // The host token is optional and found in up to three steps. First comes
                        // reflection on the named class's INSTANCE field and its getAppToken
                        // method. Only if that throws for any reason does the manifest for the
                        // app's own package follow, then the tracer_app_token string resource.
                        try {
                            Class<?> cls = Class.forName("ru.ok.tracer.Tracer");
                            Field instanceField = cls.getField("INSTANCE");
                            crashHostAppToken = (String) cls.getMethod("getAppToken", null).invoke(instanceField.get(null), null);
                        } catch (Exception e) {
                            String packageName = context.getPackageName();
                            packageName.getClass();
                            BaseTracerManifest hostManifest = android.adservices.topics.a_2.A(packageName);
                            if (hostManifest != null) {
                                crashHostAppToken = hostManifest.appToken();
                            } else {
                                String resourceToken = k_2.q(context, "tracer_app_token");
                                // A resource value is used only when it exists and differs from
                                // the fixed string compared here. Otherwise crashHostAppToken
                                // stays null, and the query parameter is left out later.
                                if (resourceToken != null && !resourceToken.equals("0000000000000000000000000000000000000000000")) {
                                    crashHostAppToken = resourceToken;
                                }
                            }
                        }
                        d_2 infoTracer = (d_2) uploader.b;
                        Context appContext = infoTracer.d;
                        ru.ok.tracer.lite.a_2 libraryInfo = (ru.ok.tracer.lite.a_2) infoTracer.f.getValue();
                        String sessionUuid = ru.ok.tracer.base.sessionuuuid.a_2.a;
                        Date date = new Date();
                        // Empty tags become null so the tags key is left out of the upload bean
                        // instead of being sent as an empty array; org.json's put with a null
                        // value removes the key.
                        if (tags.isEmpty()) {
                            tags = null;
                        }
                        appContext.getClass();
                        libraryInfo.getClass();
                        sessionUuid.getClass();
                        PackageManager packageManager = appContext.getPackageManager();
                        packageManager.getClass();
                        String packageName2 = appContext.getPackageName();
                        packageName2.getClass();
                        int sdkInt = Build.VERSION.SDK_INT;
                        PackageInfo packageInfo;
                        // From API 33 the PackageInfoFlags overload is used, and earlier releases
                        // use the int overload; both ask for flags 0. A missing package surfaces
                        // as NameNotFoundException through the outer catch.
                        if (sdkInt >= 33) {
                            packageInfo = packageManager.getPackageInfo(packageName2, PackageManager.PackageInfoFlags.of(0L));
                            packageInfo.getClass();
                        } else {
                            packageInfo = packageManager.getPackageInfo(packageName2, 0);
                            packageInfo.getClass();
                        }
                        String packageName3 = appContext.getPackageName();
                        packageName3.getClass();
                        // buildUuid comes from a manifest found for the app's package, otherwise
                        // from the tracer_mapping_uuid string resource. If neither gives a usable
                        // value it stays null, and put leaves the key out.
                        BaseTracerManifest mappingManifest = android.adservices.topics.a_2.A(packageName3);
                        String buildUuid = null;
                        if (mappingManifest != null) {
                            buildUuid = mappingManifest.buildUuid();
                        } else {
                            String resourceUuid = k_2.q(appContext, "tracer_mapping_uuid");
                            if (resourceUuid != null && !resourceUuid.equals("00000000-0000-0000-0000-000000000000")) {
                                buildUuid = resourceUuid;
                            }
                        }
                        JSONObject uploadBean = new JSONObject();
                        uploadBean.put("packageName", packageInfo.packageName);
                        uploadBean.put("versionName", packageInfo.versionName);
                        // getLongVersionCode exists from API 28; older releases fall back to the
                        // int versionCode field, so the JSON value is a long or an int depending
                        // on the device.
                        uploadBean.put("versionCode", sdkInt >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
                        uploadBean.put("buildUuid", buildUuid);
                        uploadBean.put("sessionUuid", sessionUuid);
                        uploadBean.put("device", Build.MODEL);
                        // The device id is cached in a static field and filled with double-checked
                        // locking. The second read under the lock keeps two threads from both
                        // computing it, and the computation is given the application context.
                        String deviceId = ru.ok.tracer.base.deviceid.a_2.b;
                        if (deviceId == null) {
                            synchronized (ru.ok.tracer.base.deviceid.a_2.a) {
                                deviceId = ru.ok.tracer.base.deviceid.a_2.b;
                                if (deviceId == null) {
                                    Context applicationContext = appContext.getApplicationContext();
                                    applicationContext.getClass();
                                    deviceId = ru.ok.tracer.base.deviceid.a_2.a(applicationContext);
                                    ru.ok.tracer.base.deviceid.a_2.b = deviceId;
                                }
                            }
                        }
                        uploadBean.put("deviceId", deviceId);
                        uploadBean.put("vendor", Build.MANUFACTURER);
                        uploadBean.put("osVersion", String.valueOf(sdkInt));
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        int importance = runningAppProcessInfo.importance;
                        // Importance 100 and 200 are the platform's foreground and visible levels.
                        // Any other value, such as 300 for a service process, marks the report as
                        // sent from the background.
                        uploadBean.put("inBackground", !(importance == 100 || importance == 200));
                        String connection;
                        try {
                            // A failure to read the connection type does not abort the report; the
                            // string UNKNOWN is sent instead.
                            connection = kotlin.math.a_2.s(appContext);
                        } catch (Exception ignored) {
                            connection = "UNKNOWN";
                        }
                        uploadBean.put("connection", connection);
                        String androidId = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
                        // The emulator flag is true when Build.PRODUCT is sdk or google_sdk, or
                        // when android_id reads as null. It gates only two of the three root
                        // checks below.
                        boolean isEmulator = ("sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || androidId == null) ? true : false;
                        String buildTags = Build.TAGS;
                        // isRooted is true in three cases: on a non-emulator when m_2.Z matches
                        // test-keys in Build.TAGS; on any device when /system/app/Superuser.apk
                        // exists; or on a non-emulator when /system/xbin/su exists. So an emulator
                        // with su present still reports false unless Superuser.apk exists.
                        boolean isRooted = ((!isEmulator && buildTags != null && m_2.Z(buildTags, "test-keys", false)) || new File("/system/app/Superuser.apk").exists() || ((!isEmulator && new File("/system/xbin/su").exists()) ? true : false)) ? true : false;
                        uploadBean.put("isRooted", isRooted);
                        JSONObject properties = new JSONObject();
                        // The date uses a fixed US locale and the XXX pattern, so the offset is
                        // written like +03:00, and a zero offset as Z.
                        String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date);
                        format.getClass();
                        properties.put("date", format);
                        properties.put("board", Build.BOARD);
                        properties.put("brand", Build.BRAND);
                        // SUPPORTED_ABIS is joined with a comma and a space, e.g. arm64-v8a and
                        // armeabi-v7a become "arm64-v8a, armeabi-v7a".
                        properties.put("cpuABI", TextUtils.join(", ", Build.SUPPORTED_ABIS));
                        properties.put("device", Build.DEVICE);
                        properties.put("manufacturer", Build.MANUFACTURER);
                        properties.put("model", Build.MODEL);
                        // cpuCount and osVersionSdkInt are stored as strings rather than numbers,
                        // matching how osVersion is written at the top level.
                        properties.put("cpuCount", String.valueOf(Runtime.getRuntime().availableProcessors()));
                        properties.put("osVersionSdkInt", String.valueOf(Build.VERSION.SDK_INT));
                        properties.put("osVersionRelease", Build.VERSION.RELEASE);
                        uploadBean.put("properties", properties);
                        JSONArray tagsArray = null;
                        if (tags != null) {
                            JSONArray tagsList = new JSONArray();
                            // Tags keep their list order in the JSON array. tagsArray stays null
                            // when tags were emptied above, so the key is left out.
                            ListIterator tagIterator = tags.listIterator(0);
                            while (tagIterator.hasNext()) {
                                tagsList.put((String) tagIterator.next());
                            }
                            tagsArray = tagsList;
                        }
                        uploadBean.put("tags", tagsArray);
                        JSONObject libraryInfoObject = new JSONObject();
                        libraryInfoObject.put("packageName", libraryInfo.a);
                        libraryInfoObject.put("versionName", libraryInfo.b);
                        libraryInfoObject.put("buildUuid", libraryInfo.c);
                        libraryInfoObject.put("environment", libraryInfo.d);
                        uploadBean.put("libraryInfo", libraryInfoObject);
                        String uploadBeanJson = uploadBean.toString();
                        uploadBeanJson.getClass();
                        StringBuilder sb = new StringBuilder();
                        StackTraceElement[] stackTrace = crash.getStackTrace();
                        stackTrace.getClass();
                        // A helper writes the throwable's text into sb, starting at depth 0 with
                        // an empty prefix and an IdentityHashMap, which compares keys by
                        // reference. _COROUTINE.b_2.K then turns that text into the bytes of the
                        // stackTrace part.
                        android.support.v4.media.session.b_2.f(crash, sb, 0, "", stackTrace, 0, new IdentityHashMap());
                        byte[] stackBytes = _COROUTINE.b_2.K(sb.toString());
                        String logsText;
                        // Each buffered log entry is followed by a newline, so three entries give
                        // three lines that each end in a newline. With no entries, the logs part
                        // is left out entirely.
                        if (list.isEmpty()) {
                            logsText = null;
                        } else {
                            StringBuilder logsBuilder = new StringBuilder();
                            Iterator logIterator = list.iterator();
                            while (logIterator.hasNext()) {
                                logsBuilder.append(logIterator.next()).append('\n');
                            }
                            logsText = logsBuilder.toString();
                        }
                        byte[] logsBytes = logsText != null ? _COROUTINE.b_2.K(logsText) : null;
                        f dropStore = (f) ((q_2) ((d_2) uploader.b).h.b).getValue();
                        g_2 dropState = dropStore.e;
                        // Take the pending drop records and mark them as being sent.
                        Collection drops;
                        // A first check without the lock returns no records when the store holds
                        // an empty list (state c) or records already in flight (state e_2). Other
                        // states need the locked path.
                        if (dropState instanceof ru.ok.tracer.base.drop.c && ((ru.ok.tracer.base.drop.c) dropState).a.isEmpty()) {
                            drops = w.b;
                        } else if (dropState instanceof e_2) {
                            drops = w.b;
                        } else {
                            // State is read again under dropStore.f because another thread may
                            // have changed it since the unlocked check. A d_2 state loads records
                            // through dropStore.b(), a c state gives its own list, and e_2 gives
                            // none; any other state type throws.
                            synchronized (dropStore.f) {
                                g_2 currentState = dropStore.e;
                                List pending;
                                if (currentState instanceof ru.ok.tracer.base.drop.d_2) {
                                    pending = dropStore.b();
                                } else if (currentState instanceof ru.ok.tracer.base.drop.c) {
                                    pending = ((ru.ok.tracer.base.drop.c) currentState).a;
                                } else if (currentState instanceof e_2) {
                                    pending = null;
                                } else {
                                    throw new androidx.compose.ui.res.e_2();
                                }
                                if (pending == null) {
                                    drops = w.b;
                                } else {
                                    // Non-empty records move the file dropStore.a to dropStore.d,
                                    // and the state becomes e_2 holding them, so a concurrent
                                    // report takes the e_2 branch and gets no records. An empty
                                    // result resets the state to c with an empty list.
                                    if (!((Collection) pending).isEmpty()) {
                                        dropStore.a.renameTo(dropStore.d);
                                        dropStore.e = new e_2(pending);
                                    } else {
                                        dropStore.e = new ru.ok.tracer.base.drop.c(w.b);
                                    }
                                    drops = (Collection) pending;
                                }
                            }
                        }
                        // Each drop becomes an object with event, reason and count; an empty
                        // collection sends no drops part at all.
                        Collection reportedDrops = !drops.isEmpty() ? drops : null;
                        String dropsJson;
                        if (reportedDrops != null) {
                            JSONArray dropsArray = new JSONArray();
                            for (ru.ok.tracer.base.drop.g_2 dropEntry : (Collection<ru.ok.tracer.base.drop.g_2>) reportedDrops) {
                                JSONObject dropObject = new JSONObject();
                                dropObject.put("event", dropEntry.a);
                                dropObject.put("reason", dropEntry.b);
                                dropObject.put("count", dropEntry.c);
                                dropsArray.put(dropObject);
                            }
                            dropsJson = dropsArray.toString();
                        } else {
                            dropsJson = null;
                        }
                        r_2 transport = ((d_2) uploader.b).b.a;
                        // The library token is always a query parameter of the upload URI.
                        // crashHostAppToken is added only when one of the three lookups above
                        // produced it.
                        Uri.Builder appendQueryParameter = Uri.parse("https://sdk-api.apptracer.ru").buildUpon().appendEncodedPath("api/crash/upload").appendQueryParameter("crashToken", libToken);
                        if (crashHostAppToken != null) {
                            appendQueryParameter.appendQueryParameter("crashHostAppToken", crashHostAppToken);
                        }
                        String uri = appendQueryParameter.toString();
                        uri.getClass();
                        // The multipart body first carries three fixed form fields that mark the
                        // report as a non-fatal JVM stack trace. The stackTrace and uploadBean
                        // parts follow, then the logs and drops parts only when they have content.
                        d1 multipart = new d1((byte) 8);
                        multipart.d("type", "NON_FATAL");
                        multipart.d("format", "JVM_STACKTRACE");
                        multipart.d("severity", "NON_FATAL");
                        multipart.c("stackTrace", "stack.gzip", new ru.ok.tracer.base.http.a_2("application/octet-stream", stackBytes));
                        multipart.c("uploadBean", null, ru.ok.tracer.base.http.d_2.a("application/json; charset=utf-8", uploadBeanJson));
                        if (logsBytes != null) {
                            multipart.c("logs", "logs.gzip", new ru.ok.tracer.base.http.a_2("application/octet-stream", logsBytes));
                        }
                        if (dropsJson != null) {
                            multipart.c("drops", "drops.json", ru.ok.tracer.base.http.d_2.a("application/json", dropsJson));
                        }
                        // The boundary is twelve dashes followed by the random long as 16
                        // zero-padded hex digits; for example, 255 gives
                        // ------------00000000000000ff. A negative value prints its
                        // two's-complement form, still 16 digits.
                        String boundary = String.format("------------%016x", Arrays.copyOf(new Object[]{Long.valueOf(kotlin.random.f.c.n())}, 1));
                        List parts = p_2.B0(multipart.b);
                        okhttp3.internal.connection.p_2 requestBody = new okhttp3.internal.connection.p_2(boundary, parts);
                        c request = new c(0);
                        request.b = "POST";
                        request.c_3 = uri;
                        request.d = requestBody;
                        ru.ok.tracer.base.http.e_2 response;
                        try {
                            // On an IOException while sending, the error is logged, the drops
                            // marked in flight above are passed to the drop store's a method, and
                            // the report is abandoned.
                            response = ((ru.ok.tracer.base.http.f) ((h_2) uploader.c_3).b.getValue()).b(request);
                        } catch (IOException e) {
                            Log.e("ru.ok.tracer", "Tracer crash report failed", e);
                            ((f) ((q_2) ((d_2) uploader.b).h.b).getValue()).a(drops);
                            return;
                        }
                        try {
                            try {
                                // t.L decodes the response body to text, which goes to uploader.d
                                // with its content type before the status is checked, so a non-200
                                // reply is still handled there. Any status other than 200 then
                                // becomes an IOException naming the code and message.
                                int statusCode = response.b;
                                String statusMessage = response.c;
                                ru.ok.tracer.base.http.a_2 responseBody = response.d;
                                String contentType = responseBody.b;
                                String responseText = t.L(responseBody.c);
                                ((io.bidmachine.utils.data.b_2) uploader.d).a(contentType, responseText);
                                if (statusCode != 200) {
                                    throw new IOException("HTTP " + statusCode + " " + statusMessage);
                                }
                                // b_2.h runs on each exit from this block: with null after
                                // success, and with the pending throwable just before it is
                                // rethrown.
                                org.chromium.support_lib_boundary.util.b_2.h(response, null);
                                return;
                            } catch (Throwable th) {
                                org.chromium.support_lib_boundary.util.b_2.h(response, th);
                                throw th;
                            }
                        } catch (IOException e) {
                            Log.e("ru.ok.tracer", "Tracer crash report failed", e);
                            ((f) ((q_2) ((d_2) uploader.b).h.b).getValue()).a(drops);
                            return;
                        }
                    }
                    // Reached only when the manifest is missing or disabled. The tracer's c flag
                    // is set so the next run exits at the first check, and the reporter's f flag
                    // is set as in that early exit.
                    if (!tracer.c) {
                        tracer.c = true;
                    }
                    Log.d("Tracer", "Tracer is disabled");
                    crashReporter.f = true;
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or unchecked, is rethrown unchanged. sneakyThrow never
            // returns normally; the throw keyword here only lets the catch block end in a throw
            // statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so the original throwable
        // is thrown as is and callers see its real type.
        throw (T) thrown;
    }
}

/*
 * Runs one of several deferred actions picked by a kind byte, casting the stored target and
 * argument to the types that kind expects and calling into them. Kinds 0 to 6 forward an ad event,
 * load an HTML or video source, copy device fields into an init request, run a task or resume a
 * coroutine. Kinds 7 to 13 only call static helpers. Every other kind sends a non-fatal crash
 * report: it checks the reporter's state, builds a JSON description of the app and device, encodes
 * the stack trace, attaches pending drop records and posts a multipart request, handing the drops
 * back if the upload fails. Whatever any branch throws leaves run() through rethrow.
 */
package io.bidmachine.rendering.ad.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.o_2;
import androidx.appcompat.widget.o0;

import com.facebook.appevents.codeless.j_2;
import com.google.android.gms.measurement.internal.v0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;

import io.bidmachine.DeviceInfo;
import io.bidmachine.l1;
import io.bidmachine.media3.exoplayer.audio.q_2;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.rendering.internal.view.l_2;
import io.bidmachine.rendering.model.n_2;
import io.bidmachine.rendering.model.q0;
import io.bidmachine.rendering.model.x0;
import io.bidmachine.y1;
import io.ktor.util.pipeline.k_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.p_2;
import kotlin.collections.w;
import kotlin.text.m_2;
import kotlin.text.t;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.ReportingEvent;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;
import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.PNBitmapDownloader;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.ok.tracer.manifest.BaseTracerManifest;
import ru.ok.tracer.manifest.TracerLiteManifest;

/**
 * A kind that does not match the runtime types of target and argument fails with
 * ClassCastException when run() executes, not when the object is built.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Chooses the branch in run(). Values 0 to 13 have their own cases, and any other value,
     * negative ones included, falls to the crash-report branch.
     */
    public final byte kind;
    /**
     * Receiver of the action. Its required type depends on kind, e.g. AdView for kind 0 or
     * DeviceInfo for kind 4.
     */
    public final Object target;
    /**
     * Payload handed to the receiver. Its required type also depends on kind.
     */
    public final Object argument;

    /**
     * The kind byte comes last here, although it is the first field.
     */
    public ActionRunnable(Object target, Object argument, byte _kind) {
        this.kind = _kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch runs inside this try, so anything thrown, checked or not, is passed on
        // through rethrow without being wrapped.
        try {
            switch (kind) {
                case 0: {
                    AdView adView = (AdView) target;
                    q0 event = (q0) argument;
                    int unused = AdView.r;
                    io.bidmachine.rendering.ad.a_2 listener = adView.n;
                    // If no listener is set, the event is dropped silently.
                    if (listener != null) {
                        listener.n(adView, event);
                    }
                    return;
                }

                case 1: {
                    io.bidmachine.rendering.internal.adform.html.d_2 htmlForm = (io.bidmachine.rendering.internal.adform.html.d_2) target;
                    x0 source = (x0) argument;
                    io.bidmachine.rendering.internal.controller.i_2 controller = htmlForm.h;

                    // F() runs before the source is stored. Anything thrown by F, the assignment
                    // or the success callback c is logged and turned into failure callback b, so a
                    // throwing c means both callbacks are invoked.
                    try {
                        htmlForm.F();
                        htmlForm.C = source;
                        controller.c(htmlForm);
                    } catch (Throwable throwable) {
                        j_2.h(throwable);
                        controller.b(htmlForm, new io.bidmachine.util.e_2(throwable));
                    }
                    return;
                }

                case 2: {

                    io.bidmachine.rendering.internal.adform.video.c ad = (io.bidmachine.rendering.internal.adform.video.c) target;
                    Uri uri = (Uri) argument;

                    Throwable failure;
                    try {

                        io.bidmachine.rendering.internal.adform.video.player.b_2 player = ad.z;
                        // With no player there is nothing to load, and the action ends without
                        // reporting an error.
                        if (player == null) {
                            return;
                        }

                        // A failure while setting the source is swallowed and leaves k unchanged.
                        // u() still runs afterwards and reports its own errors.
                        try {
                            player.j(uri);
                            player.k = uri;
                        } catch (Throwable ignored) {
                            // IGNORE
                        }

                        try {
                            player.u();
                            return;
                        } catch (Exception exception) {
                            io.bidmachine.util.e_2 eventData = new io.bidmachine.util.e_2(exception);
                            // When flag g is set, the exception from u() is dropped instead of
                            // being forwarded.
                            if (player.g.get()) {
                                return;
                            }

                            l1 playerListener = player.i;
                            // The listener's c_3 is cast to the video ad form, so the error
                            // reaches that form's F handler. With no listener, the error is lost.
                            if (playerListener != null) {
                                ((io.bidmachine.rendering.internal.adform.video.c) playerListener.c_3).F(eventData);
                                return;
                            }

                            return;
                        }

                    } catch (Throwable throwable) {
                        // Only throwables that escape the inner handlers get here, such as a
                        // failure while building the error wrapper. They are logged and reported
                        // to the ad's own F.
                        failure = throwable;
                    }


                    j_2.h(failure);
                    ad.F(new io.bidmachine.util.e_2(failure));

                    return;
                }

                case 3: {
                    io.bidmachine.rendering.internal.view.f view = (io.bidmachine.rendering.internal.view.f) target;
                    n_2 variation = (n_2) argument;
                    int unused = io.bidmachine.rendering.internal.view.f.f;
                    l_2 viewListener = view.e;
                    // The listener is cast to l1, and its c_3 to a controller that receives the
                    // chosen variation. With no listener, nothing happens.
                    if (viewListener != null) {
                        ((io.bidmachine.rendering.internal.controller.c) ((l1) viewListener).c_3).b(variation);
                    }
                    return;
                }

                case 4: {
                    DeviceInfo deviceInfo = (DeviceInfo) target;
                    InitRequest.Builder builder = (InitRequest.Builder) argument;
                    String model = deviceInfo.getModel();
                    // Null values are skipped, so the builder keeps whatever model and hwv it
                    // already had.
                    if (model != null)

                        builder.setModel(model);

                    String hwv = deviceInfo.getHWV();
                    if (hwv != null)
                        builder.setHwv(hwv);
                    return;
                }

                case 5: {
                    io.bidmachine.util.f task = (io.bidmachine.util.f) target;
                    Object value = argument;
                    // Any throwable from the task is discarded, so a failing task never reaches
                    // the caller of run().
                    try {
                        task.execute(value);
                    } catch (Throwable unused) {
                    }
                    return;
                }

                case 6: {
                    CancellableContinuationImpl continuation = (CancellableContinuationImpl) target;
                    HandlerContext executor = (HandlerContext) argument;
                    int unused = HandlerContext.h;
                    // resumeUndispatched with the handler context resumes the continuation with
                    // Unit directly on the current thread, without posting it to the handler
                    // again.
                    continuation.resumeUndispatched(executor, Unit.INSTANCE);
                    return;
                }

                case 7:
                    // Kinds 7 to 13 each pass target and argument, cast to the listed types, to
                    // one static method of the target's class.
                    ReportingController.b((ReportingController) target, (ReportingEvent) argument);
                    return;

                case 8:
                    ReportingController.a((ReportingController) target, (ReportingTracker) argument);
                    return;

                case 9:
                    MRAIDNativeFeatureProvider.b((MRAIDNativeFeatureProvider) target, (String) argument);
                    return;

                case 10:
                    HyBidAdvertisingId.b((HyBidAdvertisingId) target, (HyBidAdvertisingId.Listener) argument);
                    return;

                case 11:
                    PNBitmapDownloader.a((PNBitmapDownloader) target, (Bitmap) argument);
                    return;

                case 12:
                    PNBitmapDownloader.b((PNBitmapDownloader) target, (Exception) argument);
                    return;

                case 13:
                    HyBidEndCardView.b((HyBidEndCardView) target, (CloseButtonListener) argument);
                    return;

                // Target is the crash reporter and argument the throwable to report.
                default: {
                    ru.ok.tracer.lite.crash.report.a_2 reporter = (ru.ok.tracer.lite.crash.report.a_2) target;
                    Throwable throwable = (Throwable) argument;
                    reporter.getClass();
                    ru.ok.tracer.lite.c libraryInfo = reporter.a;
                    // Flag c marks the library as disabled. Once it is set, later runs skip
                    // straight to the disabled log at the end.
                    if (!libraryInfo.c) {
                        BaseTracerManifest manifest = (TracerLiteManifest) libraryInfo.e.getValue();
                        // A missing or disabled manifest falls through and sets c, so later
                        // reports stop early.
                        if (manifest != null && !manifest.isDisabled()) {
                            // When d reports the feature as limited, this report is dropped, but
                            // the reporter is not marked disabled.
                            if (reporter.d.b()) {
                                Log.e("Tracer", "Feature CRASH_REPORT limited");
                                return;
                            }
                            io.bidmachine.x0 sender = reporter.e;
                            q_2 logBuffer = reporter.c;
                            List logs;
                            // The log buffer is copied under its own lock, so entries added during
                            // the upload do not change the snapshot.
                            synchronized ((kotlin.collections.l_2) logBuffer.c) {
                                logs = p_2.y0((kotlin.collections.l_2) logBuffer.c);
                            }
                            ru.ok.tracer.lite.c info = reporter.a;
                            info.getClass();
                            com.unity3d.services.core.di.n_2 registry = info.g;
                            registry.getClass();
                            kotlin.collections.builders.b_2 tagsBuilder = android.support.v4.media.b_2.m();
                            // Tags are read under the registry's lock and flattened to key=value
                            // strings. For example, key env with value beta gives env=beta.
                            synchronized (registry.a) {
                                for (Map.Entry entry : (Set<Map.Entry>) registry.a.entrySet()) {
                                    tagsBuilder.add(((String) entry.getKey()) + "=" + ((String) entry.getValue()));
                                }
                            }

                            kotlin.collections.builders.b_2 entries = android.support.v4.media.b_2.h(tagsBuilder);
                            sender.getClass();
                            entries.getClass();
                            // The library token comes from the manifest unless the manifest is
                            // absent or disabled. Without a token, the only effect is a log line
                            // and nothing is sent.
                            String libToken = null;
                            try {
                                ru.ok.tracer.lite.c info2 = (ru.ok.tracer.lite.c) sender.b;
                                Object libConfig = info2.b.c_3;
                                BaseTracerManifest libManifest = (TracerLiteManifest) info2.e.getValue();
                                if (libManifest != null) {
                                    BaseTracerManifest fixed = libManifest;
                                    if (fixed.isDisabled()) {
                                        fixed = null;
                                    }
                                    if (fixed != null) {
                                        libToken = fixed.appToken();
                                    }
                                }
                                if (libToken == null) {
                                    throw new IllegalStateException("No lib token");
                                }
                            } catch (Exception e) {
                                Log.e("Tracer", "No lib token");
                                return;
                            }
                            ru.ok.tracer.lite.c info3 = (ru.ok.tracer.lite.c) sender.b;
                            Context context = info3.d;
                            context.getClass();
                            String hostToken;
                            // The host token is first read from a host-side singleton looked up by
                            // class name. If that class, field or method is missing, or the call
                            // fails, it falls back to the package's manifest and then to a stored
                            // value.
                            try {
                                Class<?> tracerClass = Class.forName("ru.ok.tracer.Tracer");
                                Field field = tracerClass.getField("INSTANCE");
                                hostToken = (String) tracerClass.getMethod("getAppToken", null).invoke(field.get(null));
                            } catch (Exception e) {
                                String packageName = context.getPackageName();
                                packageName.getClass();
                                BaseTracerManifest hostManifest = y1.j(packageName);
                                if (hostManifest != null) {
                                    hostToken = hostManifest.appToken();
                                } else {
                                    // The stored value is used unless it is null or equals the
                                    // fixed constant. hostToken may end up null, which only leaves
                                    // out one query parameter later.
                                    String storedToken = t1.w(context, "tracer_app_token");
                                    hostToken = storedToken != null && !storedToken.equals("0000000000000000000000000000000000000000000")
                                            ? storedToken : null;
                                }
                            }

                            ru.ok.tracer.lite.c info4 = (ru.ok.tracer.lite.c) sender.b;
                            Context context3 = info4.d;
                            ru.ok.tracer.lite.a_2 appInfo = (ru.ok.tracer.lite.a_2) info4.f.getValue();
                            String uuid = ru.ok.tracer.base.sessionuuuid.a_2.a;
                            Date now = new Date();

                            // An empty tag list becomes null, so the tags field is left out rather
                            // than sent as an empty array.
                            kotlin.collections.builders.b_2 fixedTags = entries.isEmpty() ? null : entries;

                            context3.getClass();
                            appInfo.getClass();
                            uuid.getClass();
                            PackageManager packageManager = context3.getPackageManager();
                            packageManager.getClass();
                            PackageInfo packageInfo = o_2.f(packageManager, context3.getPackageName());

                            // A null buildUuid means the key is absent from the JSON, because
                            // JSONObject.put with a null value removes the mapping.
                            String buildUuid = null;

                            String packageName1 = context3.getPackageName();
                            packageName1.getClass();
                            BaseTracerManifest appManifest = y1.j(packageName1);
                            if (appManifest != null) {
                                buildUuid = appManifest.buildUuid();
                            } else {
                                String buildUuid1 = t1.w(context3, "tracer_mapping_uuid");
                                // A stored mapping UUID equal to the fixed constant is treated as
                                // absent.
                                if (buildUuid1 != null && !buildUuid1.equals("00000000-0000-0000-0000-000000000000")) {
                                    buildUuid = buildUuid1;
                                }
                            }


                            JSONObject json = new JSONObject();
                            json.put("packageName", packageInfo.packageName);
                            json.put("versionName", packageInfo.versionName);
                            json.put("versionCode", o0.g(packageInfo));
                            json.put("buildUuid", buildUuid);
                            json.put("sessionUuid", uuid);
                            json.put("device", android.os.Build.MODEL);

                            // device id is computed once and cached
                            String deviceId = ru.ok.tracer.base.deviceid.a_2.b;
                            // The cached id is read again inside the lock, so only the first
                            // thread to get there computes and stores it.
                            if (deviceId == null) {
                                synchronized (ru.ok.tracer.base.deviceid.a_2.a) {
                                    deviceId = ru.ok.tracer.base.deviceid.a_2.b;
                                    if (deviceId == null) {
                                        Context applicationContext = context3.getApplicationContext();
                                        applicationContext.getClass();
                                        deviceId = ru.ok.tracer.base.deviceid.a_2.a(applicationContext);
                                        ru.ok.tracer.base.deviceid.a_2.b = deviceId;
                                    }
                                }
                            }
                            json.put("deviceId", deviceId);
                            json.put("vendor", android.os.Build.MANUFACTURER);
                            json.put("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));

                            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(runningAppProcessInfo);
                            int importance = runningAppProcessInfo.importance;
                            // Importance 100 and 200 are ActivityManager's IMPORTANCE_FOREGROUND
                            // and IMPORTANCE_VISIBLE. Any other value is reported as background.
                            json.put("inBackground", !(importance == 100 || importance == 200));

                            String connection;
                            try {
                                // Any exception while reading the connection type becomes UNKNOWN
                                // instead of aborting the report.
                                connection = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.l(context3);
                            } catch (Exception e) {
                                connection = "UNKNOWN";
                            }

                            json.put("connection", connection);

                            String androidId = Settings.Secure.getString(context3.getContentResolver(), "android_id");
                            String product = android.os.Build.PRODUCT;
                            // A product of sdk or google_sdk, or a missing android_id, counts as
                            // an emulator, which turns off the test-keys and su checks.
                            boolean isEmulator = ("sdk".equals(product) || "google_sdk".equals(product) || androidId == null) ? true : false;
                            String buildTags = android.os.Build.TAGS;

                            // The device counts as rooted when a non-emulator's build tags match
                            // test-keys, when the Superuser APK exists (checked even on
                            // emulators), or, if neither holds, when a non-emulator has the su
                            // binary.
                            boolean hasRootMarkers = (!isEmulator && buildTags != null && m_2.W(buildTags, "test-keys", false)) || androidx.media3.extractor.metadata.id3.a_2.fileExists("/system/app/Superuser.apk");
                            boolean hasSuBinary = !hasRootMarkers && !isEmulator && new File("/system/xbin/su").exists();
                            json.put("isRooted", hasRootMarkers || hasSuBinary);
                            JSONObject deviceInfoJson = new JSONObject();
                            // Locale.US keeps the digits and separators of the timestamp
                            // independent of the device locale. XXX adds the zone offset, e.g.
                            // +03:00.
                            deviceInfoJson.put("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(now));
                            deviceInfoJson.put("board", android.os.Build.BOARD);
                            deviceInfoJson.put("brand", android.os.Build.BRAND);
                            deviceInfoJson.put("cpuABI", TextUtils.join(", ", android.os.Build.SUPPORTED_ABIS));
                            deviceInfoJson.put("device", android.os.Build.DEVICE);
                            deviceInfoJson.put("manufacturer", android.os.Build.MANUFACTURER);
                            deviceInfoJson.put("model", android.os.Build.MODEL);
                            deviceInfoJson.put("cpuCount", String.valueOf(Runtime.getRuntime().availableProcessors()));
                            deviceInfoJson.put("osVersionSdkInt", String.valueOf(android.os.Build.VERSION.SDK_INT));
                            deviceInfoJson.put("osVersionRelease", android.os.Build.VERSION.RELEASE);
                            json.put("properties", deviceInfoJson);

                            JSONArray tagsArray = null;

                            if (fixedTags != null) {

                                JSONArray tagsJson = new JSONArray();
                                Iterator tagIterator = fixedTags.iterator();

                                while (tagIterator.hasNext()) {
                                    tagsJson.put((String) tagIterator.next());
                                }

                                tagsArray = tagsJson;
                            }

                            // When fixedTags is null, put removes the key, so the tags field does
                            // not appear at all.
                            json.put("tags", tagsArray);

                            JSONObject libraryInfoJson = new JSONObject();
                            libraryInfoJson.put("packageName", appInfo.a);
                            libraryInfoJson.put("versionName", appInfo.b);
                            libraryInfoJson.put("buildUuid", appInfo.c);
                            libraryInfoJson.put("environment", appInfo.d);
                            json.put("libraryInfo", libraryInfoJson);

                            String uploadBean = json.toString();
                            uploadBean.getClass();
                            StringBuilder stackTraceBuilder = new StringBuilder();
                            StackTraceElement[] stackTrace = throwable.getStackTrace();
                            stackTrace.getClass();

                            // The full throwable, including its causes, is written as text into
                            // stackTraceBuilder. The identity map is passed along with it for the
                            // traversal.
                            k_2.b(throwable, stackTraceBuilder, 0, "", stackTrace, 0, new IdentityHashMap());

                            byte[] gzipCompress = com.unity3d.services.e_2.S(stackTraceBuilder.toString());
                            String mergedLogs = null;

                            // MERGE LOGS
                            if (!logs.isEmpty()) {
                                StringBuilder logsBuilder = new StringBuilder();
                                Iterator logIterator = logs.iterator();
                                if (logIterator.hasNext()) {
                                    throw androidx.compose.runtime.tooling.a_2.d(logIterator);
                                }
                                mergedLogs = logsBuilder.toString();
                            }

                            // A logs part is attached only when mergedLogs is non-null, which
                            // needs a non-empty log snapshot.
                            byte[] gzipLogs = null;
                            if (mergedLogs != null) {
                                gzipLogs = com.unity3d.services.e_2.S(mergedLogs);
                            }

                            ru.ok.tracer.base.drop.f eventDropStorage = (ru.ok.tracer.base.drop.f) ((kotlin.q_2) ((ru.ok.tracer.lite.c) sender.b).h.a).getValue();
                            com.lanletra.bjnp.DropState state = eventDropStorage.e;

                            Collection dropSnapshot;

                            collectDrops:
                            {
                                // Drop records are taken according to the storage state. An empty
                                // c state or an e_2 state gives an empty collection without
                                // locking. Any other state is read again under lock f, because
                                // another report may have changed it in the meantime.
                                if ((state instanceof ru.ok.tracer.base.drop.c) && ((ru.ok.tracer.base.drop.c) state).b.isEmpty()) {
                                    dropSnapshot = w.b;
                                } else if (state instanceof ru.ok.tracer.base.drop.e_2) {
                                    dropSnapshot = w.b;
                                } else {
                                    synchronized (eventDropStorage.f) {
                                        com.lanletra.bjnp.DropState state2 = eventDropStorage.e;

                                        List eventDrops;
                                        // A d_2 state loads its records through b(), and a c state
                                        // holds them directly. Any other state type throws.
                                        if (state2 instanceof ru.ok.tracer.base.drop.d_2) {
                                            eventDrops = eventDropStorage.b();
                                        } else {
                                            if (state2 instanceof ru.ok.tracer.base.drop.c) {
                                                eventDrops = ((ru.ok.tracer.base.drop.c) state2).b;
                                            } else {
                                                if (!(state2 instanceof ru.ok.tracer.base.drop.e_2)) {
                                                    throw new androidx.compose.ui.res.e_2();
                                                }
                                                dropSnapshot = w.b;
                                                break collectDrops;
                                            }
                                        }

                                        // Non-empty records move file a to d and switch the state
                                        // to e_2 holding them, so a concurrent report finds e_2
                                        // and sends nothing twice. An empty list resets the state
                                        // to an empty c.
                                        if (!eventDrops.isEmpty()) {
                                            eventDropStorage.a.renameTo(eventDropStorage.d);
                                            eventDropStorage.e = new ru.ok.tracer.base.drop.e_2(eventDrops);
                                        } else {
                                            eventDropStorage.e = new ru.ok.tracer.base.drop.c(w.b);
                                        }

                                        dropSnapshot = eventDrops;
                                    }
                                }
                            }

                            // An empty snapshot means no drops part is attached.
                            Collection drops = dropSnapshot.isEmpty() ? null : dropSnapshot;
                            String dropsJson = null;
                            if (drops != null) {

                                JSONArray dropsArray = new JSONArray();
                                Iterator dropIterator = drops.iterator();

                                while (dropIterator.hasNext()) {
                                    ru.ok.tracer.base.drop.g_2 drop = (ru.ok.tracer.base.drop.g_2) dropIterator.next();
                                    JSONObject dropJson = new JSONObject();
                                    dropJson.put("event", drop.a);
                                    dropJson.put("reason", drop.b);
                                    // Each record becomes one object, e.g. event crash, reason
                                    // limit, count 3 gives
                                    // {"event":"crash","reason":"limit","count":3}.
                                    dropJson.put("count", drop.c);
                                    dropsArray.put(dropJson);
                                }

                                dropsJson = dropsArray.toString();
                            }

                            Object httpConfig = ((ru.ok.tracer.lite.c) sender.b).b.b;

                            Uri.Builder urlBuilder = Uri.parse("https://sdk-api.apptracer.ru").buildUpon().appendEncodedPath("api/crash/upload");
                            // libToken cannot be null here, because the token check above returns
                            // early in that case.
                            urlBuilder.appendQueryParameter("crashToken", libToken);

                            // Without a host token, the request carries only the library token.
                            if (hostToken != null) {
                                urlBuilder.appendQueryParameter("crashHostAppToken", hostToken);
                            }


                            String uploadUrl = urlBuilder.toString();
                            uploadUrl.getClass();

                            androidx.media3.exoplayer.text.c multipart = new androidx.media3.exoplayer.text.c((byte) 6);
                            multipart.h("type", "NON_FATAL");
                            multipart.h("format", "JVM_STACKTRACE");
                            multipart.h("severity", "NON_FATAL");
                            multipart.g("stackTrace", "stack.gzip", new ru.ok.tracer.base.http.a_2("application/octet-stream", gzipCompress));
                            multipart.g("uploadBean", null, ru.ok.tracer.base.http.d_2.a("application/json; charset=utf-8", uploadBean));

                            if (gzipLogs != null) {
                                multipart.g("logs", "logs.gzip", new ru.ok.tracer.base.http.a_2("application/octet-stream", gzipLogs));
                            }

                            if (dropsJson != null) {
                                multipart.g("drops", "drops.json", ru.ok.tracer.base.http.d_2.a("application/json", dropsJson));
                            }

                            // The boundary is twelve dashes followed by the random value as
                            // sixteen zero-padded hex digits. For example, 255 gives
                            // ------------00000000000000ff.
                            String boundary = String.format("------------%016x", kotlin.random.f.c_3.G());
                            // Parts keep the order in which they were added: type, format,
                            // severity, stackTrace and uploadBean, then logs and drops when
                            // present.
                            v0 multipartBody = new v0(boundary, p_2.y0(multipart.a));

                            io.bidmachine.x0 request = new io.bidmachine.x0(0);
                            request.b = "POST";
                            request.c = uploadUrl;
                            request.d = multipartBody;

                            IOException failure;
                            try {
                                // The response body goes to the command handler d before the
                                // status is checked, so commands are handled even for error
                                // responses. g receives the response with null on success, or with
                                // the error before it is rethrown.
                                ru.ok.tracer.base.http.e_2 response = ((ru.ok.tracer.base.http.f) ((kotlin.q_2) ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c) sender.c).c).getValue()).b(request);
                                try {
                                    int code = response.b;
                                    String reason = response.c;
                                    ru.ok.tracer.base.http.a_2 responseBody = response.d;
                                    String contentType = responseBody.b;
                                    String body = t.I(responseBody.c);

                                    ((ru.ok.tracer.base.commands.a_2) sender.d).a(contentType, body);

                                    // Any status other than 200 fails the upload. For example, 503
                                    // with reason Service Unavailable becomes IOException "HTTP
                                    // 503 Service Unavailable".
                                    if (code != 200) {
                                        throw new IOException("HTTP " + code + " " + reason);
                                    }

                                    com.facebook.appevents.internal.d_2.g(response, null);
                                    return;

                                } catch (Throwable error) {
                                    try {
                                        throw error;
                                    } catch (Throwable e) {
                                        com.facebook.appevents.internal.d_2.g(response, e);
                                        throw e;
                                    }
                                }

                            } catch (IOException e) {
                                failure = e;
                            }

                            // Only IOException is caught here, and any other throwable leaves
                            // run(). After the log, the drop snapshot taken above is handed back
                            // to the drop storage through a().
                            Log.e("ru.ok.tracer", "Tracer crash report failed", failure);

                            ((ru.ok.tracer.base.drop.f) ((kotlin.q_2) ((ru.ok.tracer.lite.c) sender.b).h.a).getValue()).a(dropSnapshot);
                            return;
                        }
                        // disable
                        libraryInfo.c = true;
                    }
                    Log.d("Tracer", "Tracer is disabled");
                    // f is set whenever the library is found disabled, both on the run that first
                    // sets c and on every later run.
                    reporter.f = true;
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions (JSON, I/O) escape run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

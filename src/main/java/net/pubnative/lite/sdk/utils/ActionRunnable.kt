/*
 * Runs deferred work as a Runnable: the byte `kind` picks a branch, and each branch casts `target`
 * and `payload` to the types that branch needs. Kinds 0 and 1 pass a bitmap or an exception back
 * to PNBitmapDownloader, and kind 2 passes a close listener to HyBidEndCardView. Any other kind
 * except 3 sets a drawable on an ImageView. Kind 3 checks that the crash reporter is enabled and
 * not limited, then resolves tokens. It collects device, build, tag, log and drop data into
 * multipart parts and posts them; on an I/O failure it hands the drops back to the drop store.
 */
package net.pubnative.lite.sdk.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.m1
import com.facebook.appevents.ml.f
import com.google.android.gms.dynamite.e_2
import com.google.android.gms.measurement.internal.s2
import com.google.android.play.core.hsdp.service.x
import com.tappx.ads.n5
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import kotlin.collections.l_2
import kotlin.collections.p_2
import kotlin.random.Random
import kotlin.text.m_2
import kotlin.text.t
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener
import org.json.JSONArray
import org.json.JSONObject
import ru.ok.tracer.base.drop.d_2
import ru.ok.tracer.base.drop.g_2
import ru.ok.tracer.manifest.BaseTracerManifest
import ru.ok.tracer.manifest.TracerLiteManifest

/**
 * Runnable that performs one of several posted actions, selected by [kind],
 * on [target] with [payload].
 */
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Byte
) : Runnable {

    override fun run() {
        // Only kinds 0 to 3 have their own branch. Every other byte, negative ones included, falls
        // to the image branch, so a new kind must be added before `else`.
        when (kind.toInt()) {
            // The casts are to nullable types, so null passes through to the callee unchanged. A
            // non-null value of another type throws ClassCastException.
            0 -> PNBitmapDownloader.a(target as PNBitmapDownloader?, payload as Bitmap?)
            1 -> PNBitmapDownloader.b(target as PNBitmapDownloader?, payload as Exception?)
            2 -> HyBidEndCardView.b(target as HyBidEndCardView?, payload as CloseButtonListener?)
            3 -> {
                // sends a non-fatal crash report for the throwable
                val reporter = target as ru.ok.tracer.lite.crash.report.a_2
                val throwable = payload as Throwable
                // `reporter.a` holds the flag `c`. Once `c` is true, the whole upload is skipped
                // and only the disabled message below is logged.
                val tracer = reporter.a
                if (!tracer.c) {
                    // A missing or disabled manifest skips the upload and reaches the line that
                    // sets `c`, so later reports skip this lookup.
                    val manifest: BaseTracerManifest? = tracer.e.value as TracerLiteManifest?
                    if (manifest != null && !manifest.isDisabled()) {
                        // When `reporter.d.b()` returns true, the report is dropped with only a
                        // log line, and neither `c` nor `f` is changed.
                        if (reporter.d.b()) {
                            Log.e("Tracer", "Feature CRASH_REPORT limited")
                            return
                        }
                        val sender = reporter.e
                        val logStore = reporter.c
                        // The log list is copied with `p_2.C0` while locked, so the report works
                        // on a snapshot that other threads cannot change while it is built.
                        val logs = synchronized(logStore.b as l_2) {
                            p_2.C0(logStore.b as l_2)
                        }
                        val tagStore = reporter.a.g
                        val tagBuilder = _COROUTINE.c.v()
                        // Tags are read under the map's own lock. Each entry becomes one string,
                        // so key "screen" with value "main" gives "screen=main".
                        synchronized(tagStore.a) {
                            for (entry in tagStore.a.entries) {
                                tagBuilder.add(entry.key as String + "=" + entry.value as String)
                            }
                        }
                        val tags = _COROUTINE.c.s(tagBuilder)
                        // The library token comes from the lite manifest. A null manifest, a
                        // disabled one or a null appToken raises the exception that the catch
                        // turns into a log line and an early return, so no report is ever sent
                        // without this token.
                        val libToken: String = try {
                            val tokenSource = sender.c_3 as ru.ok.tracer.lite.c
                            tokenSource.b.c
                            val libManifest: BaseTracerManifest? = tokenSource.e.value as TracerLiteManifest?
                            val token: String? = if (libManifest != null && !libManifest.isDisabled()) {
                                libManifest.appToken()
                            } else {
                                null
                            }
                            token ?: throw IllegalStateException("No lib token")
                        } catch (e: Exception) {
                            Log.e("Tracer", "No lib token")
                            return
                        }
                        val lite = sender.c_3 as ru.ok.tracer.lite.c
                        val context: Context = lite.d
                        // token of the host app, from the full Tracer SDK if present, else from its manifest or resources
                        val hostToken: String? = try {
                            // Reflection looks up the class by name and reads its INSTANCE field.
                            // Any exception, including ClassNotFoundException when the class is
                            // absent, falls through to the catch.
                            val tracerClass = Class.forName("ru.ok.tracer.Tracer")
                            val instanceField = tracerClass.getField("INSTANCE")
                            tracerClass.getMethod("getAppToken").invoke(instanceField.get(null)) as String?
                        } catch (e: Exception) {
                            val hostManifest = e_2.q(context.packageName)
                            if (hostManifest != null) {
                                hostManifest.appToken()
                            } else {
                                val resourceToken = com.facebook.appevents.cloudbridge.b_2.r(context, "tracer_app_token")
                                if (resourceToken != null && resourceToken != "0000000000000000000000000000000000000000000") {
                                    resourceToken
                                } else {
                                    null
                                }
                            }
                        }
                        val libraryInfo = lite.f.value as ru.ok.tracer.lite.a_2
                        val sessionUuid: String = ru.ok.tracer.base.sessionuuuid.a_2.a
                        val date = Date()
                        // An empty tag list becomes null, so the tags key is left out of the JSON
                        // below; org.json removes a key when put is given null.
                        val reportTags = if (tags.isEmpty()) null else tags
                        val packageManager: PackageManager = context.packageManager
                        val packageName: String = context.packageName
                        val sdkInt = Build.VERSION.SDK_INT
                        // From API 33 the PackageInfoFlags overload is used, and older levels take
                        // the int-flag overload.
                        val packageInfo: PackageInfo = if (sdkInt >= 33) {
                            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
                        } else {
                            packageManager.getPackageInfo(packageName, 0)
                        }
                        val buildManifest = e_2.q(context.packageName)
                        // `buildUuid` may end up null, and then, as with tags, the key is absent
                        // from the JSON.
                        val buildUuid: String? = if (buildManifest != null) {
                            buildManifest.buildUuid()
                        } else {
                            val resourceUuid = com.facebook.appevents.cloudbridge.b_2.r(context, "tracer_mapping_uuid")
                            if (resourceUuid == null || resourceUuid == "00000000-0000-0000-0000-000000000000") {
                                null
                            } else {
                                resourceUuid
                            }
                        }
                        val jsonBuilder = JSONObject()
                        jsonBuilder.put("packageName", packageInfo.packageName)
                        jsonBuilder.put("versionName", packageInfo.versionName)
                        // longVersionCode exists from API 28. Below that, the int versionCode is
                        // widened, so the field is always a long.
                        jsonBuilder.put(
                            "versionCode",
                            if (sdkInt >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                        )
                        jsonBuilder.put("buildUuid", buildUuid)
                        jsonBuilder.put("sessionUuid", sessionUuid)
                        jsonBuilder.put("device", Build.MODEL)
                        // This is double-checked locking. The cached id in `b` is first read
                        // without a lock. Only on null is it read again under lock `a` and
                        // computed from the application context, so two reports racing here do not
                        // both compute it.
                        var deviceId = ru.ok.tracer.base.deviceid.a_2.b
                        if (deviceId == null) {
                            synchronized(ru.ok.tracer.base.deviceid.a_2.a) {
                                deviceId = ru.ok.tracer.base.deviceid.a_2.b
                                if (deviceId == null) {
                                    val applicationContext: Context = context.applicationContext
                                    deviceId = ru.ok.tracer.base.deviceid.a_2.a(applicationContext)
                                    ru.ok.tracer.base.deviceid.a_2.b = deviceId
                                }
                            }
                        }
                        jsonBuilder.put("deviceId", deviceId)
                        jsonBuilder.put("vendor", Build.MANUFACTURER)
                        jsonBuilder.put("osVersion", sdkInt.toString())
                        val memoryState = ActivityManager.RunningAppProcessInfo()
                        ActivityManager.getMyMemoryState(memoryState)
                        val importance = memoryState.importance
                        // Importance 100 and 200 are the foreground and visible levels of
                        // RunningAppProcessInfo. Any other value, such as 400 for a cached
                        // process, marks the report as in background.
                        jsonBuilder.put("inBackground", !(importance == 100 || importance == 200))
                        // Any exception from `m1.q` leaves the connection as UNKNOWN instead of
                        // failing the report.
                        var networkDesc = "UNKNOWN"
                        try {
                            networkDesc = m1.q(context)
                        } catch (_: Exception) {}
                        jsonBuilder.put("connection", networkDesc)
                        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                        val product = Build.PRODUCT
                        // A null ANDROID_ID alone is enough to count the device as an emulator.
                        val isEmulator = "sdk" == product || "google_sdk" == product || androidId == null
                        val buildTags = Build.TAGS
                        // A non-emulator whose tags pass the test-keys check counts as rooted, and
                        // the Superuser.apk file counts on any device. Otherwise only a
                        // non-emulator with /system/xbin/su is rooted, so an emulator with su
                        // still reports false.
                        val isDeviceRooted =
                            if ((isEmulator || buildTags == null || !m_2.c0(buildTags, "test-keys", false)) &&
                                !File("/system/app/Superuser.apk").exists()
                            ) {
                                !isEmulator && File("/system/xbin/su").exists()
                            } else {
                                true
                            }
                        jsonBuilder.put("isRooted", isDeviceRooted)
                        val propertiesBuilder = JSONObject()
                        // The XXX pattern writes the zone offset with a colon, such as +03:00, or
                        // Z for UTC. Locale.US keeps the digits ASCII whatever the device locale.
                        val isoDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(date)
                        propertiesBuilder.put("date", isoDate)
                        propertiesBuilder.put("board", Build.BOARD)
                        propertiesBuilder.put("brand", Build.BRAND)
                        // SUPPORTED_ABIS is joined into one string, such as "arm64-v8a,
                        // armeabi-v7a".
                        propertiesBuilder.put("cpuABI", TextUtils.join(", ", Build.SUPPORTED_ABIS))
                        propertiesBuilder.put("device", Build.DEVICE)
                        propertiesBuilder.put("manufacturer", Build.MANUFACTURER)
                        propertiesBuilder.put("model", Build.MODEL)
                        // Every value in properties, counts and SDK level included, is put as a
                        // string.
                        propertiesBuilder.put("cpuCount", Runtime.getRuntime().availableProcessors().toString())
                        propertiesBuilder.put("osVersionSdkInt", Build.VERSION.SDK_INT.toString())
                        propertiesBuilder.put("osVersionRelease", Build.VERSION.RELEASE)
                        jsonBuilder.put("properties", propertiesBuilder)
                        val jsonTagsArray: JSONArray?
                        if (reportTags != null) {
                            val tagsJsonArray = JSONArray()
                            val tagIterator = reportTags.listIterator(0)
                            while (tagIterator.hasNext()) {
                                tagsJsonArray.put(tagIterator.next() as String)
                            }
                            jsonTagsArray = tagsJsonArray
                        } else {
                            jsonTagsArray = null
                        }
                        jsonBuilder.put("tags", jsonTagsArray)
                        val libInfoJson = JSONObject()
                        libInfoJson.put("packageName", libraryInfo.a)
                        libInfoJson.put("versionName", libraryInfo.b)
                        libInfoJson.put("buildUuid", libraryInfo.c)
                        libInfoJson.put("environment", libraryInfo.d)
                        jsonBuilder.put("libraryInfo", libInfoJson)
                        // The top-level JSON is serialized at this point, so anything put into
                        // `jsonBuilder` after this line would not reach the uploadBean part.
                        val logPartJson = jsonBuilder.toString()
                        val stackTraceBuilder = StringBuilder()
                        val currentTrace = throwable.stackTrace
                        // `x.N` is given the throwable, its current trace, depth 0, an empty
                        // prefix and a fresh IdentityHashMap. The builder's text afterwards goes
                        // to `f.a0`, whose bytes form the stackTrace part.
                        x.N(throwable, stackTraceBuilder, 0, "", currentTrace, 0, IdentityHashMap())
                        val gzippedStack = f.a0(stackTraceBuilder.toString())
                        val logsStr: String?
                        if (logs.isEmpty()) {
                            logsStr = null
                        } else {
                            val logBuilder = StringBuilder()
                            val logIterator = logs.iterator()
                            while (logIterator.hasNext()) {
                                logBuilder.append(logIterator.next()).append('\n')
                            }
                            logsStr = logBuilder.toString()
                        }
                        val gzippedLogs: ByteArray?
                        if (logsStr != null) {
                            gzippedLogs = f.a0(logsStr)
                        } else {
                            gzippedLogs = null
                        }
                        // The drop store keeps its state in `e`: a `c` holding a list, a `d_2`
                        // whose drops come from `b()`, or an `e_2` marking drops already taken.
                        val dropStore = (lite.h.b as kotlin.q_2).value as ru.ok.tracer.base.drop.f
                        val dropState = dropStore.e
                        // This fast path takes no lock. An empty `c` or an `e_2` yields no drops,
                        // so drops handed to one report are not sent again by another.
                        val collectedDrops = if (dropState is ru.ok.tracer.base.drop.c && dropState.a.isEmpty()) {
                            emptyList<g_2>()
                        } else if (dropState is ru.ok.tracer.base.drop.e_2) {
                            emptyList<g_2>()
                        } else {
                            // The state is read again under lock `f`, because another report may
                            // have changed it since the unlocked check. An `e_2` found here also
                            // yields an empty list, and any other unknown state throws.
                            synchronized(dropStore.f) {
                                val dropsVal = dropStore.e
                                val list = when (dropsVal) {
                                    is d_2 -> dropStore.b()
                                    is ru.ok.tracer.base.drop.c -> dropsVal.a
                                    is ru.ok.tracer.base.drop.e_2 -> return@synchronized emptyList<g_2>()
                                    else -> throw androidx.compose.ui.res.e_2(23.toByte())
                                }
                                if (list.isNotEmpty()) {
                                    // move the stored drops aside and remember them as pending
                                    dropStore.a.renameTo(dropStore.d)
                                    dropStore.e = ru.ok.tracer.base.drop.e_2(list)
                                } else {
                                    // An empty result is stored as an empty `c`, so later reports
                                    // take the lock-free path.
                                    dropStore.e = ru.ok.tracer.base.drop.c(emptyList<g_2>())
                                }
                                list
                            }
                        }
                        // Only a non-empty list is serialized, with each drop as an object holding
                        // event, reason and count.
                        val dropsToSend = if (collectedDrops.isNotEmpty()) collectedDrops else null
                        val dropsJsonStr: String?
                        if (dropsToSend != null) {
                            val dropsJson = JSONArray()
                            for (dropEntry in dropsToSend) {
                                val dropItem = dropEntry as g_2
                                val dropJson = JSONObject()
                                dropJson.put("event", dropItem.a)
                                dropJson.put("reason", dropItem.b)
                                dropJson.put("count", dropItem.c)
                                dropsJson.put(dropJson)
                            }
                            dropsJsonStr = dropsJson.toString()
                        } else {
                            dropsJsonStr = null
                        }
                        lite.b.b
                        // The crash token is always a query parameter. The host token is added
                        // only when one of its three sources produced a non-null value.
                        val urlBuilder = Uri.parse("https://sdk-api.apptracer.ru").buildUpon()
                            .appendEncodedPath("api/crash/upload")
                            .appendQueryParameter("crashToken", libToken)
                        if (hostToken != null) {
                            urlBuilder.appendQueryParameter("crashHostAppToken", hostToken)
                        }
                        val fullUrl = urlBuilder.toString()
                        // Parts are added in order: three form fields, the stackTrace bytes and
                        // the JSON bean, then the optional logs and drops. The list in
                        // `multipartBuilder.a` is copied for the body.
                        val multipartBuilder = com.bumptech.glide.load.resource.transcode.c(3.toByte())
                        multipartBuilder.c("type", "NON_FATAL")
                        multipartBuilder.c("format", "JVM_STACKTRACE")
                        multipartBuilder.c("severity", "NON_FATAL")
                        multipartBuilder.b(
                            "stackTrace",
                            "stack.gzip",
                            ru.ok.tracer.base.http.a_2("application/octet-stream", gzippedStack)
                        )
                        multipartBuilder.b(
                            "uploadBean",
                            null,
                            ru.ok.tracer.base.http.d_2.a("application/json; charset=utf-8", logPartJson)
                        )
                        if (gzippedLogs != null) {
                            multipartBuilder.b(
                                "logs",
                                "logs.gzip",
                                ru.ok.tracer.base.http.a_2("application/octet-stream", gzippedLogs)
                            )
                        }
                        if (dropsJsonStr != null) {
                            multipartBuilder.b(
                                "drops",
                                "drops.json",
                                ru.ok.tracer.base.http.d_2.a("application/json", dropsJsonStr)
                            )
                        }
                        // The boundary is twelve dashes and the random long as 16 zero-padded hex
                        // digits. For example, 255 gives ------------00000000000000ff and -1 gives
                        // ------------ffffffffffffffff, since %x prints a negative long in two's
                        // complement.
                        val requestBody = s2(
                            String.format("------------%016x", Random.nextLong()),
                            p_2.C0(multipartBuilder.a)
                        )
                        val httpReqBuilder = n5()
                        httpReqBuilder.b = "POST"
                        httpReqBuilder.c = fullUrl
                        httpReqBuilder.d = requestBody
                        // An IOException while sending logs the failure and passes the collected
                        // drops to the drop store's `a` method, the same as a failed status below.
                        val httpResponse = try {
                            (((sender.d as io.bidmachine.media3.exoplayer.video.c).c as kotlin.q_2).value
                                as ru.ok.tracer.base.http.f).b(httpReqBuilder)
                        } catch (e: IOException) {
                            Log.e("ru.ok.tracer", "Tracer crash report failed", e)
                            ((lite.h.b as kotlin.q_2).value as ru.ok.tracer.base.drop.f).a(collectedDrops)
                            return
                        }
                        try {
                            try {
                                val httpState = httpResponse.b
                                val httpDesc = httpResponse.c
                                val httpResp = httpResponse.d
                                val contentType = httpResp.b
                                val responseText = t.O(httpResp.c)
                                (sender.e as io.ktor.http.parsing.regex.a_2).a(contentType, responseText)
                                // Any status other than 200, such as 500, becomes an IOException
                                // carrying the code and description. The outer catch handles it
                                // like a send failure.
                                if (httpState != 200) {
                                    throw IOException("HTTP $httpState $httpDesc")
                                }
                                m1.l(httpResponse, null)
                                return
                            } catch (failure: Throwable) {
                                // Every failure, IOException or not, goes to `m1.l` with the
                                // response before it is rethrown. Only IOExceptions are caught
                                // outside, so other throwables leave run.
                                m1.l(httpResponse, failure)
                                throw failure
                            }
                        } catch (e: IOException) {
                            Log.e("ru.ok.tracer", "Tracer crash report failed", e)
                            ((lite.h.b as kotlin.q_2).value as ru.ok.tracer.base.drop.f).a(collectedDrops)
                            return
                        }
                    }
                    // This line is reached only when the manifest is null or disabled, because
                    // every path inside the enabled branch returns. Setting `c` sends later
                    // reports straight to the log below.
                    tracer.c = true
                }
                Log.d("Tracer", "Tracer is disabled")
                // `f` is set whenever the disabled path runs, whether `c` was just set or was
                // already true.
                reporter.f = true
            }
            else -> {
                // shows the loaded drawable if the view still waits for this image
                val imageLoader = target as io.bidmachine.media3.common.util.b_2
                // The loader may return null for the view, and then nothing is done.
                val view: ImageView? = imageLoader.c()
                if (view != null) {
                    val tag = view.getTag(-10002)
                    // The drawable is applied only when the view's String tag under -10002 equals
                    // the loader's `d`; a non-String tag counts as null. So when `d` is null, an
                    // untagged view also matches, while a view tagged with another value is left
                    // alone.
                    if ((if (tag is String) tag else null) == imageLoader.d as String?) {
                        val drawable = imageLoader.e as Drawable?
                        if (drawable != null) {
                            view.setImageDrawable(drawable)
                            view.setTag(-10001, true)
                        }
                    }
                }
            }
        }
    }
}

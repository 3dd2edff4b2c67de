/*
 * Keeps two untyped slots, target and state, and uses them for many unrelated roles. It can wrap a
 * MediaCodec, search cues over a sorted LongArray of times, build renderer sets from a Context and
 * codec selector, run a linked FIFO queue, track a lock registry, build app info, or serve as one
 * of several listener callbacks. Each constructor fills the slots for one role, and each method
 * casts them to the types that role needs. A method called on an instance built for another role
 * therefore fails with ClassCastException, and nothing checks which role an instance has. The
 * companion lazily creates one shared instance for the app-info role.
 */
package com.tappx.ads

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import com.chartboost.sdk.impl.ro
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.internal.ads.qw0
import com.google.android.gms.internal.ads.ty0
import com.google.android.gms.internal.ads.xx1
import com.ironsource.hi
import com.ironsource.zi
import com.mbridge.msdk.config.component.midi.MidiCpt
import com.mbridge.msdk.config.dynamic.baseview.cusview.CusPlayerView
import com.moloco.sdk.internal.MolocoLogger
import com.lanletra.ActivityRoot
import com.lanletra.RewardedAdHolder
import com.lanletra.bjnp.Checks
import com.tappx.ads.e0
import com.tappx.ads.i3
import com.tappx.ads.n1
import com.tappx.ads.n5
import com.tappx.ads.t7
import com.tappx.ads.y8
import io.bidmachine.iab.mraid.MraidAdView
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each interface method works only on instances built with the matching constructor, because it
 * casts target and state to that role's types without checking.
 */
class MediaCodecAdapter :
    androidx.compose.runtime.saveable.g_2,
    com.google.android.exoplayer2.text.g_2,
    com.google.android.gms.internal.measurement.f6,
    com.google.android.play.core.assetpacks.internal.f,
    com.google.firebase.sessions.dagger.internal.b_2,
    com.mbridge.msdk.internal.h7.a_2,
    com.mbridge.msdk.internal.s6.b_2,
    OnPaidEventListener,
    io.bidmachine.util.h_2,
    io.bidmachine.media3.exoplayer.mediacodec.g_2 {

    /**
     * First slot. Depending on the constructor it holds a MediaCodec, Context, List, queue head,
     * lock map, Handler, provider or callback, and every method casts it unchecked.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second slot, the partner of target. Examples are the LongArray of cue times, the loudness
     * controller, a codec selector, the queue tail, the lock pool or the error reporter.
     */
    @JvmField
    var state: Any? = null

    /**
     * The Boolean is ignored and only picks this overload. Unlike the two-argument constructor,
     * second goes into state and first into target.
     */
    constructor(marker: Boolean, second: Any?, first: Any?) {
        this.state = second
        this.target = first
    }

    /**
     * Tag 12 yields two empty Rect objects. Any other tag yields the HashMap lock registry in
     * target and the t8.d_2 pool in state, which is the layout releaseLock casts to.
     */
    constructor(variant: Byte) {
        when (variant.toInt()) {
            12 -> {
                target = Rect()
                state = Rect()
            }
            else -> {
                target = HashMap<Any?, Any?>()
                state = com.mbridge.msdk.internal.t8.d_2(7.toByte())
            }
        }
    }

    /**
     * Serves createTracks and consume. target keeps the caption formats, and state starts with one
     * null output slot per format, which createTracks fills at the same index.
     */
    constructor(formats: List<*>) {
        target = formats
        state = arrayOfNulls<androidx.media3.extractor.h0>(formats.size)
    }

    /**
     * Wraps a codec for the MediaCodec-backed interface methods, keeping the optional xx1
     * controller in state so release can unregister the codec.
     */
    constructor(codec: MediaCodec, loudnessController: xx1?) {
        target = codec
        state = loudnessController
        if (io.bidmachine.media3.common.util.s.a >= 35 && loudnessController != null) {
            val controller: LoudnessCodecController? = loudnessController.b
            // The codec is added to the controller's own set a when there is no platform
            // LoudnessCodecController, or when addMediaCodec accepts it. This only happens on API
            // 35 or later, the same range release uses to undo it.
            if (controller == null || controller.addMediaCodec(codec)) {
                io.bidmachine.media3.common.util.a_2.j(loudnessController.a.add(codec))
            }
        }
    }

    /**
     * Plain pairing: first goes to target and second to state. It suits roles whose methods just
     * cast both slots.
     */
    constructor(first: Any?, second: Any?) {
        target = first
        state = second
    }

    /**
     * The byte tag picks the helper stored beside the Context. Tag 8 gives the resource a_2
     * selector that createExoPlayer2Renderers casts to, 28 gives the o_2 selector for
     * createBidMachineRenderers, and 21 gives a zi. Any other tag gives the
     * androidx.emoji2.text.m_2 that createMedia3Renderers expects.
     */
    constructor(context: Context, variant: Byte) {
        when (variant.toInt()) {
            8 -> {
                target = context
                state = com.mbridge.msdk.foundation.download.resource.a_2(11.toByte())
            }
            21 -> {
                val helper = zi(23.toByte())
                target = context
                state = helper
            }
            28 -> {
                target = context
                state = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.o_2(context)
            }
            else -> {
                target = context
                state = androidx.emoji2.text.m_2(context, 1.toByte())
            }
        }
    }

    /**
     * Leaves both slots null, which enqueue and poll treat as an empty queue.
     */
    constructor()

    /**
     * Searches the state time array through i_2.e. Any result at or past the array end becomes -1,
     * so for times [0, 1000, 2000] a search result of 3 is returned as -1.
     */
    override fun a(timeUs: Long): Int {
        val times = state as LongArray
        val index = com.mbridge.msdk.internal.d7.i_2.e(times, timeUs, false, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Event count; a_8 accepts indexes from 0 up to this value minus one.
     */
    override fun a_7(): Int {
        return (state as LongArray).size
    }

    /**
     * Both bounds go through Checks.checkArgument before the array is read.
     */
    override fun a_8(index: Int): Long {
        val times = state as LongArray
        Checks.checkArgument(index >= 0)
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * The platform listener is an a_2 wrapper built with this adapter and the caller's listener;
     * frame callbacks are delivered on the given handler.
     */
    override fun A(listener: androidx.media3.exoplayer.video.k_2?, handler: Handler?) {
        (target as MediaCodec).setOnFrameRenderedListener(
            io.bidmachine.media3.exoplayer.mediacodec.a_2(this, listener, 1.toByte()),
            handler
        )
    }

    /**
     * Leaves the wrapped codec without an output surface; q attaches a new one.
     */
    override fun B() {
        (target as MediaCodec).detachOutputSurface()
    }

    /**
     * Fills a y8 with the app label, package, version name, language, a shifted category, the Ad
     * Manager check, the HPE_EXPERIENCE Play feature flag and an id from the t7 store. It requires
     * target to be a Context and state a t7, which is how getInstance builds the instance.
     */
    fun buildAppInfo(): y8 {
        val context = target as Context
        val packageName = context.packageName
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        var locale: Locale? = context.resources.configuration.locale
        if (locale == null) {
            locale = Locale.getDefault()
        }
        // Only the language part of the locale is kept, e.g. "en" for en_US.
        val language = if (locale != null) locale.language else "en-us"
        // Starts as an empty string, so a NameNotFoundException leaves "" in the result rather
        // than failing the whole build.
        var versionName: String? = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val packageManager = context.packageManager
        // ApplicationInfo categories 0..8 are shifted by two; anything else counts as 1
        val category = try {
            // For example category 0 becomes 2 and 8 becomes 10, while CATEGORY_UNDEFINED (-1) and
            // any newer value fall to 1.
            when (packageManager.getApplicationInfo(context.packageName, 0).category) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                5 -> 7
                6 -> 8
                7 -> 9
                8 -> 10
                else -> 1
            }
        } catch (e: Exception) {
            1
        }
        // The Ad Manager SDK counts as usable only if it links and every check passes
        var adManagerAvailable = false
        // Every return@check leaves adManagerAvailable false. It becomes true only if a request
        // builds, AdView.loadAd(AdRequest) resolves, and both n5.d() and a_2.D() return true.
        run check@{
            try {
                val builder = AdManagerAdRequest.Builder()
                builder.addCustomTargeting("_check_", "test")
                builder.build()
                // Reading i3.g forces its class to initialize inside this try, so a linkage or
                // runtime failure there is caught like the builder's.
                i3.g
            } catch (e: LinkageError) {
                return@check
            } catch (e: RuntimeException) {
                return@check
            }
            var supported: Boolean
            try {
                if (AdView::class.java.getMethod("loadAd", AdRequest::class.java) == null) {
                    return@check
                }
                supported = false
            } catch (e: Throwable) {
                return@check
            }
            // If the builder or n5.d() throws, supported stays false and the second check is
            // skipped.
            try {
                val builder = AdManagerAdRequest.Builder()
                builder.addCustomTargeting("_check_", "test")
                builder.build()
                supported = n5.d()
            } catch (e: LinkageError) {
            } catch (e: RuntimeException) {
            }
            if (supported) {
                var enabled = false
                try {
                    val builder = AdManagerAdRequest.Builder()
                    builder.addCustomTargeting("_check_", "test")
                    builder.build()
                    enabled = com.google.firebase.crashlytics.internal.network.a_2.D()
                } catch (e: LinkageError) {
                } catch (e: RuntimeException) {
                }
                if (enabled) {
                    adManagerAvailable = true
                }
            }
        }
        val hasSystemFeature = context.packageManager
            .hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE")
        // The id comes from store.k(); when that is null the ty0 cache entry e is used, subject to
        // its age.
        val settings = state as t7
        val store = settings.a
        var cachedId = store.k()
        if (cachedId == null) {
            val cached = store.e as ty0
            cachedId = cached.a
            // The cached value is only trusted for two seconds
            if (System.currentTimeMillis() >= cached.b + 2000L) {
                cachedId = null
            }
        }
        return y8(appName, packageName, versionName, language, category, adManagerAvailable, hasSystemFeature, cachedId)
    }

    /**
     * Copies the DEC's app icon to local storage through the media repository in target. A missing
     * icon, or any result other than g_2, is reported to the error reporter in state under the
     * mtid or "UNKNOWN_MTID", and the unchanged dec is returned.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun precacheAppIcon(
        dec: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0,
        mtid: String?
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0 {
        val appIcon = dec.h
        val appIconUri = appIcon?.b
        if (appIcon == null || appIconUri == null) {
            (state as com.moloco.sdk.internal.error.b_2).a(
                "DEC_LOADED_WITH_NO_APP_ICON",
                if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
                else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
            )
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return dec
        }
        val mediaRepository = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
        // The download runs on Dispatchers.IO as the h_2 block built from the URI and repository,
        // and its result is cast to h_2.
        val result = withContext(
            Dispatchers.IO,
            androidx.datastore.core.h_2(appIconUri, mediaRepository, null, 2.toByte())
                as suspend CoroutineScope.() -> Any?
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.h_2
        if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2) {
            val localIcon = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z0(
                appIcon.a,
                result.a.absolutePath,
                appIcon.c
            )
            // Returns a new y0 with every field copied from dec except the icon, which now points
            // at the downloaded file's absolute path.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0(
                dec.a, dec.b, dec.c, dec.d, dec.e, dec.f, dec.g, localIcon, dec.i
            )
        }
        (state as com.moloco.sdk.internal.error.b_2).a(
            "DEC_FAILED_TO_LOAD",
            if (mtid != null) com.moloco.sdk.internal.error.a_2(mtid)
            else com.moloco.sdk.internal.error.a_2("UNKNOWN_MTID")
        )
        MolocoLogger.debug("DECLoaderImpl", "dec loading error: $result: `Not found` for $appIconUri")
        return dec
    }

    /**
     * Ignored unless the item in target is still the component's current item w. When playState is
     * 0 and the component has a tracker o, the view is present and the path is non-empty, it
     * re-arms the tracker and returns without reporting. Otherwise it forwards message to
     * component.y.
     */
    fun onPlayerStateChanged(playState: Int, message: String?) {
        val component = state as MidiCpt
        val item = target as com.mbridge.msdk.config.component.midi.a_2
        if (component.w === item) {
            if (playState == 0 && component.o != null) {
                val playerView: CusPlayerView? = item.d
                if (playerView != null) {
                    val curPosition = playerView.curPosition
                    val tracker = component.o
                    val videoPath = item.c
                    val durationMs = item.b.d
                    if (!TextUtils.isEmpty(videoPath)) {
                        // Clears n and removes any pending run of task d before the tracker fields
                        // are replaced, then sets n again once they hold the new values.
                        tracker.n = false
                        val handler = tracker.a
                        if (handler != null) {
                            val task = tracker.d
                            if (task != null) {
                                handler.removeCallbacks(task)
                            }
                        }
                        tracker.f = videoPath
                        // A duration of 0 or less falls back to 5000 ms, so d = -1 gives h = 5000.
                        tracker.h = if (durationMs > 0) durationMs.toLong() else 5000L
                        tracker.i = System.currentTimeMillis()
                        tracker.j = Math.max(curPosition, 0)
                        val file = File(videoPath.replace("file://", ""))
                        tracker.k = if (file.exists()) file.length() else 0L
                        tracker.n = true
                        if (tracker.e != null) {
                            com.mbridge.msdk.internal.k4.e_2.a
                        }
                        val postHandler = tracker.a
                        if (postHandler != null) {
                            // Both branches return here, so this case never reaches component.y.
                            postHandler.post(tracker.d)
                            return
                        }
                        return
                    }
                }
            }
            component.y(message, component.f(item.e))
        }
    }

    /**
     * For the current item only, converts position and duration into q and r, derives a
     * whole-number percent into p, and reports percent, raw position, duration and the key "122"
     * flag as event "904005" through the base component.
     */
    fun onProgressChanged(positionMs: Long, durationMs: Long) {
        val component = state as MidiCpt
        val item = target as com.mbridge.msdk.config.component.midi.a_2
        if (component.w === item) {
            component.q = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.a(positionMs)
            component.r = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.a(durationMs)
            val position = component.q
            val duration = component.r
            var percent = 0
            if (duration > 0 && position > 0) {
                // For example, position 2500 and duration 10000 give 25. The result is clamped to
                // 0..100, and a zero position or duration leaves p at 0.
                val rawPercent = (position.toFloat() / duration * 100.0f).toInt()
                try {
                    percent = Math.max(0, Math.min(100, rawPercent))
                } catch (e: Exception) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
            component.p = percent
            val params = HashMap<String, Any>()
            // Every key passes through d_2.x before it is stored.
            params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("percent")] =
                component.p
            params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("progress")] =
                positionMs
            params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("duration")] =
                component.r
            val playerView: CusPlayerView? = item.d
            params[com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("122")] =
                if (playerView != null && playerView.d.f) "1" else "0"
            val base: com.mbridge.msdk.config.component.base.a_2 = component
            base.q("904005", params, base.f(item.e))
        }
    }

    /**
     * Appends node to a singly linked queue linked through field c, with the head in target and
     * the tail in state. It then calls notifyAll on this adapter's monitor. A null tail with a
     * non-null head means the slots disagree, and it throws instead of overwriting the head.
     */
    @Synchronized
    fun enqueue(node: com.mbridge.msdk.internal.b3.c) {
        val tail = state as com.mbridge.msdk.internal.b3.c?
        if (tail != null) {
            tail.c = node
            state = node
        } else {
            if (target as com.mbridge.msdk.internal.b3.c? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            // The first node becomes both head and tail.
            state = node
            target = node
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Returns an empty list when the "activity" system service is not an ActivityManager.
     * Otherwise each ApplicationExitInfo from qw0.o becomes an f with its reason, timestamp,
     * importance, description and an hi built from the info.
     */
    fun getExitInfos(): List<com.moloco.sdk.internal.error.crash.anr.f> {
        val systemService = (target as Context).getSystemService("activity")
        val manager = systemService as? ActivityManager ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val exitInfos = qw0.o(manager) as Iterable<ApplicationExitInfo>
        return exitInfos.map { info ->
            com.moloco.sdk.internal.error.crash.anr.f(
                info.reason, info.timestamp,
                info.importance, info.description, hi(info, 1.toByte())
            )
        }
    }

    /**
     * createTracks must run first, because the outputs passed on come from state. With fewer than
     * 9 bytes left, or a header that does not match, nothing reaches the outputs.
     */
    fun consume(timeUs: Long, data: androidx.media3.common.util.r_2) {
        if (data.a() >= 9) {
            val userDataStartCode = data.g()
            val userDataIdentifier = data.g()
            val userDataTypeCode = data.t()
            // User data start code 0x1B2, identifier "GA94", type code 3 (closed captions)
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                androidx.media3.extractor.b_2.e(timeUs, data, state as Array<androidx.media3.extractor.h0?>)
            }
        }
    }

    /**
     * Creates the file d_2.z returns for the name in target. An existing file is left as is
     * because createNewFile then returns false, and an IOException is only logged.
     */
    fun createMarker() {
        val markerName = target as String
        try {
            (state as com.google.firebase.crashlytics.internal.persistence.d_2).z(markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Takes the Context from target and the m_2 codec selector from state, which the default
     * branch of the Context/Byte constructor sets. It returns video, audio, text, metadata,
     * video.spherical.b_2 and image renderers in that order.
     */
    fun createMedia3Renderers(
        handler: Handler,
        videoListener: androidx.media3.exoplayer.e0,
        audioListener: androidx.media3.exoplayer.e0,
        textOutput: androidx.media3.exoplayer.e0,
        metadataOutput: androidx.media3.exoplayer.e0
    ): Array<androidx.media3.exoplayer.e_2> {
        val renderers = ArrayList<androidx.media3.exoplayer.e_2>()
        val context = target as Context
        val codecSelector = state as androidx.emoji2.text.m_2
        renderers.add(androidx.media3.exoplayer.video.l_2(context, codecSelector, handler, videoListener))
        val audioSinkBuilder = androidx.media3.exoplayer.audio.c0(context)
        // d is passed negated to b_2.j and then set true, so the builder is used for one sink
        // only.
        androidx.media3.common.util.b_2.j(!audioSinkBuilder.d)
        audioSinkBuilder.d = true
        // Defaults for the processor chain f_3 and for h are filled in only when the builder has
        // none.
        if (audioSinkBuilder.f_3 == null) {
            audioSinkBuilder.f_3 = com.mbridge.msdk.internal.w0.a_2(emptyArray<androidx.media3.common.audio.d_2>())
        }
        if (audioSinkBuilder.h == null) {
            audioSinkBuilder.h = n1(context, 4.toByte())
        }
        val audioSink = androidx.media3.exoplayer.audio.l0(audioSinkBuilder)
        renderers.add(androidx.media3.exoplayer.audio.o0(context, codecSelector, handler, audioListener, audioSink))
        renderers.add(androidx.media3.exoplayer.text.d_2(textOutput, handler.looper))
        renderers.add(androidx.media3.exoplayer.metadata.b_2(metadataOutput, handler.looper))
        renderers.add(androidx.media3.exoplayer.video.spherical.b_2())
        renderers.add(androidx.media3.exoplayer.image.h_2(androidx.media3.exoplayer.image.c.h9))
        return renderers.toTypedArray()
    }

    /**
     * Builds the com.google.android.exoplayer2 renderer set with the resource a_2 selector from
     * the tag-8 constructor. The audio capabilities are chosen from the device before the sink is
     * built, and no image renderer is added.
     */
    fun createExoPlayer2Renderers(
        handler: Handler,
        videoListener: com.google.android.exoplayer2.o_2,
        audioListener: com.google.android.exoplayer2.o_2,
        textOutput: com.google.android.exoplayer2.o_2,
        metadataOutput: com.google.android.exoplayer2.o_2
    ): Array<com.google.android.exoplayer2.a_2> {
        val renderers = ArrayList<com.google.android.exoplayer2.a_2>()
        val context = target as Context
        val codecSelector = state as com.mbridge.msdk.foundation.download.resource.a_2
        renderers.add(com.google.android.exoplayer2.video.f(context, codecSelector, handler, videoListener))
        val audioSinkBuilder = com.mbridge.msdk.internal.w0.a_2(19.toByte(), false)
        // Starts from the default f.c. The branches below replace it in order: the surround
        // setting on the two named manufacturers, then API 29+ devices where v.A(context) is true
        // or the automotive feature is present, then an HDMI plug intent.
        var capabilities = com.google.android.exoplayer2.audio.f.c
        audioSinkBuilder.c_3 = capabilities
        audioSinkBuilder.e = com.google.android.exoplayer2.audio.z.a
        // The intent for the HDMI_AUDIO_PLUG action comes from d_2.f; null means none was
        // available.
        val intent = androidx.core.provider.d_2.f("android.media.action.HDMI_AUDIO_PLUG", context, null)
        val sdkInt = com.google.android.exoplayer2.util.v.a
        val manufacturer = com.google.android.exoplayer2.util.v.c
        if (sdkInt >= 17 &&
            ("Amazon" == manufacturer || "Xiaomi" == manufacturer) &&
            Settings.Global.getInt(context.contentResolver, "external_surround_sound_enabled", 0) == 1
        ) {
            capabilities = com.google.android.exoplayer2.audio.f.d
        } else if (sdkInt >= 29 && (com.google.android.exoplayer2.util.v.A(context) ||
                sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive"))
        ) {
            capabilities = com.google.android.exoplayer2.audio.f(com.google.android.exoplayer2.audio.e_2.a(), 8)
        } else if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
            capabilities = com.google.android.exoplayer2.audio.f(
                intent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8)
            )
        }
        // Set again because capabilities may have changed since the first assignment.
        audioSinkBuilder.c_3 = capabilities
        if (audioSinkBuilder.d == null) {
            audioSinkBuilder.d = com.mbridge.msdk.internal.c2.b_2(emptyArray<com.google.android.exoplayer2.audio.i_2>())
        }
        val audioSink = com.google.android.exoplayer2.audio.y(audioSinkBuilder)
        renderers.add(com.google.android.exoplayer2.audio.c0(context, codecSelector, handler, audioListener, audioSink))
        renderers.add(com.google.android.exoplayer2.text.l_2(textOutput, handler.looper))
        renderers.add(com.google.android.exoplayer2.metadata.d_2(metadataOutput, handler.looper))
        renderers.add(com.google.android.exoplayer2.video.spherical.b_2())
        return renderers.toTypedArray()
    }

    /**
     * Builds the io.bidmachine.media3 renderer set with the o_2 selector from the tag-28
     * constructor. The video builder gets 5000 in d and 50 in g, plus the caller's handler and
     * listener. The audio sink gets a default chain of q_2 then i_2 processors when none is set.
     */
    fun createBidMachineRenderers(
        handler: Handler,
        videoListener: io.bidmachine.media3.exoplayer.n_2,
        audioListener: io.bidmachine.media3.exoplayer.n_2,
        textOutput: io.bidmachine.media3.exoplayer.n_2,
        metadataOutput: io.bidmachine.media3.exoplayer.n_2
    ): Array<io.bidmachine.media3.exoplayer.c> {
        val renderers = ArrayList<io.bidmachine.media3.exoplayer.c>()
        val context = target as Context
        val videoBuilder = io.bidmachine.media3.exoplayer.video.f(context)
        val codecSelector = state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.o_2
        videoBuilder.c = codecSelector
        videoBuilder.d = 5000
        videoBuilder.e = handler
        videoBuilder.f = videoListener
        videoBuilder.g = 50
        io.bidmachine.media3.common.util.a_2.j(!videoBuilder.b)
        val eventHandler = videoBuilder.e
        val eventListener = videoBuilder.f
        // Passes only when the event handler and listener are both null or both set; here both
        // come from the caller.
        io.bidmachine.media3.common.util.a_2.j(if (eventHandler == null) eventListener == null else eventListener != null)
        videoBuilder.b = true
        renderers.add(io.bidmachine.media3.exoplayer.video.g_2(videoBuilder))
        val audioSinkBuilder = com.mbridge.msdk.foundation.download.download.g_2(context)
        io.bidmachine.media3.common.util.a_2.j(!audioSinkBuilder.c_3)
        audioSinkBuilder.c_3 = true
        if (audioSinkBuilder.e == null) {
            val processors = emptyArray<io.bidmachine.media3.common.audio.f>()
            val silenceSkipper = io.bidmachine.media3.exoplayer.audio.q_2()
            silenceSkipper.m = 0
            silenceSkipper.o = 0
            silenceSkipper.p = 0
            val emptyBytes = io.bidmachine.media3.common.util.s.c
            silenceSkipper.n = emptyBytes
            silenceSkipper.q = emptyBytes
            val sonicProcessor = io.bidmachine.media3.common.audio.i_2()
            sonicProcessor.b = 1.0f
            sonicProcessor.c = 1.0f
            val notSet = io.bidmachine.media3.common.audio.d_2.e
            sonicProcessor.d = notSet
            sonicProcessor.e = notSet
            sonicProcessor.f_3 = notSet
            sonicProcessor.g = notSet
            val emptyBuffer: ByteBuffer = io.bidmachine.media3.common.audio.f.a
            sonicProcessor.j = emptyBuffer
            sonicProcessor.k = emptyBuffer.asShortBuffer()
            sonicProcessor.l = emptyBuffer
            val processorChain = n5()
            // The chain array holds the caller processors followed by the two defaults. With zero
            // processors, index 0 gets q_2 and index 1 gets i_2.
            val allProcessors = arrayOfNulls<io.bidmachine.media3.common.audio.f>(processors.size + 2)
            processorChain.b = allProcessors
            System.arraycopy(processors, 0, allProcessors, 0, processors.size)
            processorChain.c = silenceSkipper
            processorChain.d = sonicProcessor
            allProcessors[processors.size] = silenceSkipper
            allProcessors[processors.size + 1] = sonicProcessor
            audioSinkBuilder.e = processorChain
        }
        if (audioSinkBuilder.g == null) {
            audioSinkBuilder.g = com.mbridge.msdk.internal.z9.a_2(context, 29.toByte())
        }
        val audioSink = io.bidmachine.media3.exoplayer.audio.m_2(audioSinkBuilder)
        renderers.add(io.bidmachine.media3.exoplayer.audio.o_2(context, codecSelector, handler, audioListener, audioSink))
        renderers.add(io.bidmachine.media3.exoplayer.text.d_2(textOutput, handler.looper))
        val metadataLooper = handler.looper
        renderers.add(io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, metadataLooper))
        renderers.add(io.bidmachine.media3.exoplayer.metadata.b_2(metadataOutput, metadataLooper))
        renderers.add(io.bidmachine.media3.exoplayer.video.spherical.b_2())
        renderers.add(io.bidmachine.media3.exoplayer.image.h_2(io.bidmachine.media3.exoplayer.image.d_2.a))
        return renderers.toTypedArray()
    }

    /**
     * For each caption format in target, creates an output of track type 3 under the generator's
     * next id and checks the MIME type. It declares a format copied from the source's fields and
     * keeps the output at the same index in state for consume.
     */
    fun createTracks(extractorOutput: androidx.media3.extractor.s, idGenerator: androidx.media3.extractor.ts.g0) {
        val outputs = state as Array<androidx.media3.extractor.h0?>
        for (i in outputs.indices) {
            idGenerator.c()
            idGenerator.d()
            val output = extractorOutput.f_4(idGenerator.e, 3)
            val format = (target as List<*>)[i] as androidx.media3.common.p_2
            val mimeType = format.m
            // A MIME type other than CEA-608 or CEA-708 fails here, before that index's slot is
            // filled.
            androidx.media3.common.util.b_2.e(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: $mimeType"
            )
            val builder = androidx.media3.common.o_2()
            // d() runs again before f is read for the format id.
            idGenerator.d()
            builder.a = idGenerator.f
            builder.l = androidx.media3.common.e0.k(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.E = format.F
            builder.o = format.p
            output.b(androidx.media3.common.p_2(builder))
            outputs[i] = output
        }
    }

    /**
     * A result code of 0 posts the typeface to the callback through the executor in state; any
     * other code posts the code itself. Neither path runs the callback on the calling thread.
     */
    fun onTypefaceResult(result: androidx.core.provider.h_2) {
        val executor = state as androidx.core.os.d_2
        val callback = target as com.mbridge.msdk.foundation.db.c
        val resultCode = result.b
        if (resultCode == 0) {
            val typeface: Typeface = result.a
            executor.execute(com.google.common.util.concurrent.y(callback, typeface, 1.toByte()))
            return
        }
        executor.execute(androidx.core.provider.a_2(callback, resultCode, 0.toByte()))
    }

    @Suppress("UNCHECKED_CAST")
    fun releaseLock(safeKey: String) {
        val writeLock: com.bumptech.glide.load.engine.cache.b_2
        synchronized(this) {
            val locks = target as HashMap<String, Any?>
            val found = locks[safeKey]
            com.bumptech.glide.util.l_2.e(found, "Argument must not be null")
            writeLock = found as com.bumptech.glide.load.engine.cache.b_2
            val interestedThreads = writeLock.b
            // A count below 1 throws before the count or map change.
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.b
                )
            }
            writeLock.b = interestedThreads - 1
            if (writeLock.b == 0) {
                // The removed entry must be the very lock found above; anything else throws.
                val removed = locks.remove(safeKey) as com.bumptech.glide.load.engine.cache.b_2
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val lockPool = state as com.mbridge.msdk.internal.t8.d_2
                val pool = lockPool.c_3 as ArrayDeque<Any?>
                synchronized(pool) {
                    // Keep at most ten released locks for reuse
                    if (pool.size < 10) {
                        pool.offer(removed)
                    }
                }
            }
        }
        writeLock.a.unlock()
    }

    /**
     * Posts an androidx.activity.f task carrying this adapter and the update to the handler in
     * target; with no handler the update is dropped.
     */
    fun postUpdate(update: androidx.media3.common.z0) {
        val handler = target as Handler?
        if (handler != null) {
            handler.post(androidx.activity.f(this, update, 9.toByte()))
        }
    }

    /**
     * Queries the target provider and then the state provider on every call, and pairs the results
     * into a j1.
     */
    override fun a_9(): Any? {
        val secondProvider = state as com.google.android.play.core.assetpacks.internal.e_2
        val first = (target as com.google.android.play.core.assetpacks.internal.e_2).a_9()
        val second = secondProvider.a_9()
        return com.google.android.play.core.assetpacks.j1(
            first as com.google.android.play.core.assetpacks.u,
            second as com.google.android.play.core.assetpacks.k1
        )
    }

    /**
     * Looks up the index for timeUs via i_2.d and returns that cue from target as a one-element
     * list. An index of -1 or a null slot gives an empty list.
     */
    override fun b(timeUs: Long): List<*> {
        val index = com.mbridge.msdk.internal.d7.i_2.d(state as LongArray, timeUs, false)
        if (index != -1) {
            val cue = (target as Array<com.mbridge.msdk.playercommon.exoplayer2.text.a_2?>)[index]
            if (cue != null) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList<Any>()
    }

    /**
     * Sends message 2 to the r8.b_2 handler and clears v.i; w does the same.
     */
    override fun c(
        campaigns: List<*>?,
        error: com.mbridge.msdk.foundation.error.a_2?,
        metrics: com.mbridge.msdk.foundation.same.report.metrics.a_2?
    ) {
        val handler = (state as com.mbridge.msdk.internal.r8.b_2).j
        handler.sendMessage(handler.obtainMessage(2))
        (target as com.mbridge.msdk.internal.h7.v).i = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(scope: androidx.compose.runtime.saveable.b_2?, value: Any?): Any? {
        return (target as (Any?, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * Same bounds-checked read as a_8, through exoplayer2.util.a_2.e.
     */
    override fun e(index: Int): Long {
        val times = state as LongArray
        com.google.android.exoplayer2.util.a_2.e(index >= 0)
        com.google.android.exoplayer2.util.a_2.e(index < times.size)
        return times[index]
    }

    override fun f(): Int {
        return (state as LongArray).size
    }

    override fun flush() {
        (target as MediaCodec).flush()
    }

    /**
     * Queues an encrypted buffer at offset 0, using the MediaCodec.CryptoInfo held in buffer.i.
     */
    override fun g(index: Int, buffer: androidx.media3.decoder.c, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, buffer.i, presentationTimeUs, flags)
    }

    /**
     * The Context and CoroutineContext each come from field c of the e3.b_2 providers in target
     * and state. p_2.b then builds the result from h_2.b, a corruption handler wrapping ro(12), a
     * scope on that context and the o_2 file producer.
     */
    override fun get(): Any? {
        val context = (target as com.mbridge.msdk.internal.e3.b_2).c as Context
        val coroutineContext = (state as com.mbridge.msdk.internal.e3.b_2).c as CoroutineContext
        val corruptionHandler = com.mbridge.msdk.nativex.view.mbfullview.c(ro(12.toByte()), 3.toByte())
        val scope = CoroutineScope(coroutineContext)
        val produceFile = com.google.firebase.sessions.o_2(context, 0.toByte())
        return com.google.firebase.sessions.p_2.b(
            com.google.firebase.sessions.settings.h_2.b,
            corruptionHandler,
            scope,
            produceFile
        )
    }

    override fun h(params: Bundle?) {
        (target as MediaCodec).setParameters(params)
    }

    /**
     * Offset is always 0, so size counts bytes from the start of the buffer.
     */
    override fun i(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun j(scalingMode: Int) {
        (target as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Renders the buffer with the given presentation timestamp in nanoseconds.
     */
    override fun k(index: Int, renderTimeStampNs: Long) {
        (target as MediaCodec).releaseOutputBuffer(index, renderTimeStampNs)
    }

    /**
     * Polls with a zero timeout, so apart from a buffer index it can return -1 (try again later)
     * or -2 (output format changed).
     */
    override fun l(info: MediaCodec.BufferInfo): Int {
        var index: Int
        // Skip INFO_OUTPUT_BUFFERS_CHANGED (-3)
        do {
            index = (target as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    /**
     * Same rule as a, using v.b: an index at the array end becomes -1.
     */
    override fun m(timeUs: Long): Int {
        val times = state as LongArray
        val index = com.google.android.exoplayer2.util.v.b(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun n(): MediaFormat {
        return (target as MediaCodec).outputFormat
    }

    /**
     * Returns the cue at the index from v.f unless it is the b_2.s placeholder, which gives an
     * empty list like a -1 index.
     */
    override fun o(timeUs: Long): List<*> {
        val index = com.google.android.exoplayer2.util.v.f(state as LongArray, timeUs, false)
        if (index != -1) {
            val cue = (target as Array<com.google.android.exoplayer2.text.b_2>)[index]
            if (cue !== com.google.android.exoplayer2.text.b_2.s) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList<Any>()
    }

    /**
     * Forwards the paid value to the activity in target, tagged "rewarded".
     */
    override fun onPaidEvent(value: AdValue) {
        val activity = target as ActivityRoot
        val holder = state as RewardedAdHolder
        holder.rewardedAd.adUnitId
        holder.rewardedAd.responseInfo
        activity.reportAdValue("rewarded", value)
    }

    /**
     * Ignores the HTML once the controller's g flag is set. Otherwise it loads the HTML with the
     * ad view's base URL and its e value.
     */
    override fun onSuccess(result: Any?) {
        val html = result as String
        val adView = state as MraidAdView
        val controller = target as io.bidmachine.iab.mraid.g0
        if (controller.g.get()) {
            return
        }
        controller.i(adView.baseUrl, html, adView.e)
    }

    override fun p(index: Int): ByteBuffer? {
        return (target as MediaCodec).getInputBuffer(index)
    }

    override fun q(surface: Surface) {
        (target as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Uses a zero timeout, so -1 comes back when no input buffer is free.
     */
    override fun r(): Int {
        return (target as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * On API 30 through 32 the codec is stopped first. The finally block still removes the
     * loudness registration (API 35+) and releases the codec when stop throws, and the exception
     * then propagates.
     */
    override fun release() {
        val loudnessController = state as xx1?
        val codec = target as MediaCodec
        try {
            val sdkInt = io.bidmachine.media3.common.util.s.a
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } finally {
            if (io.bidmachine.media3.common.util.s.a >= 35 && loudnessController != null) {
                loudnessController.a(codec)
            }
            codec.release()
        }
    }

    override fun s(index: Int): ByteBuffer? {
        return (target as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Stores value under the key in state on the builder in target, and returns that same builder.
     */
    override fun t(value: com.google.android.gms.internal.measurement.y5?): com.mbridge.msdk.internal.u8.b_2 {
        val builder = target as com.mbridge.msdk.internal.u8.b_2
        builder.b0(state as String, value)
        return builder
    }

    /**
     * Returns the buffer to the codec without rendering it.
     */
    override fun u(index: Int) {
        (target as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun v(
        campaigns: CopyOnWriteArrayList<*>?,
        metrics: com.mbridge.msdk.foundation.same.report.metrics.a_2?
    ) {
    }

    override fun w(metrics: com.mbridge.msdk.foundation.same.report.metrics.a_2?) {
        val handler = (state as com.mbridge.msdk.internal.r8.b_2).j
        handler.sendMessage(handler.obtainMessage(2))
        (target as com.mbridge.msdk.internal.h7.v).i = null
    }

    /**
     * Takes the head without waiting, or returns null when the queue is empty. When the last node
     * leaves, the tail in state is cleared too, so a later enqueue sees an empty queue rather than
     * a dangling tail.
     */
    @Synchronized
    fun poll(): com.mbridge.msdk.internal.b3.c? {
        val head = target as com.mbridge.msdk.internal.b3.c?
        if (head != null) {
            target = head.c
            if (target == null) {
                state = null
            }
        }
        return head
    }

    companion object {
        /**
         * Volatile so a thread reading instance outside the lock sees the object only after
         * construction finishes.
         */
        @Volatile
        @JvmField
        var instance: MediaCodecAdapter? = null

        /**
         * Double-checked creation: e0.a(context) may run on several threads before the lock, but
         * only the first thread inside builds the adapter. Its state is the t7 from
         * component.o.a(), which buildAppInfo casts to.
         */
        @JvmStatic
        fun getInstance(context: Context): MediaCodecAdapter {
            if (instance == null) {
                val component = e0.a(context)
                synchronized(MediaCodecAdapter::class.java) {
                    if (instance == null) {
                        instance = MediaCodecAdapter(context, component.o.a() as t7)
                    }
                }
            }
            return instance!!
        }
    }
}

/*
 * Groups many unrelated callbacks, factories and helpers in one class; the byte b picks the
 * behaviour an instance serves, and c_3 holds the object that behaviour works on. Each constructor
 * sets b and c_3 as a pair. Each interface method then casts c_3 to the type its behaviour
 * expects, so calling a member on an instance built for another behaviour fails at that cast. The
 * larger paths are streaming an HTTP body into a random-access file, building and checking image
 * memory-cache keys and entries, reporting template-preload results, and fitting an action-mode
 * bar to window insets.
 */
package com.google.firebase.platforminfo

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.d1
import androidx.appcompat.widget.s2
import androidx.compose.runtime.z2
import androidx.core.view.z
import androidx.core.view.z0
import androidx.datastore.core.g1
import androidx.datastore.core.p1
import androidx.media3.exoplayer.audio.u

import coil.memory.`MemoryCache$Key`
import coil.request.h_2
import coil.request.o_2

import com.bumptech.glide.load.model.c0
import com.bumptech.glide.load.model.i0
import com.bumptech.glide.load.model.j0
import com.bumptech.glide.load.model.w
import com.bumptech.glide.load.model.x
import com.bytedance.sdk.component.rr.gmm.es_2
import com.bytedance.sdk.component.rr.gmm.my
import com.bytedance.sdk.component.rr.gmm.rr
import com.bytedance.sdk.component.rr.gmm.ulx
import com.google.android.gms.measurement.internal.g0
import com.google.android.gms.measurement.internal.j2
import com.google.android.gms.measurement.internal.o2
import com.google.android.gms.measurement.internal.r0
import com.google.android.play.core.assetpacks.i1
import com.google.android.play.core.assetpacks.internal.f
import com.google.common.collect.l2
import com.google.common.collect.m2
import com.google.common.collect.n_2
import com.google.firebase.sessions.l_2
import com.google.protobuf.t0
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.d_2
import com.huawei.hmf.tasks.e_2
import com.huawei.hms.common.ApiException
import com.mbridge.msdk.foundation.download.core.j_2
import com.mbridge.msdk.internal.campaignload.k_2
import com.mbridge.msdk.internal.campaignload.v
import com.mbridge.msdk.nativex.view.MediaViewPlayerView
import com.mbridge.msdk.splash.view.BaseMBSplashNativeView
import com.mbridge.msdk.splash.view.MBSplashNativeView
import com.mbridge.msdk.widget.MBImageView
import com.lanletra.App
import com.lanletra.FailureCallback
import com.unity3d.ads.datastore.g_2

import io.bidmachine.media3.common.util.s
import io.bidmachine.util.i_2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.scheduling.DefaultIoScheduler
import kotlinx.coroutines.scheduling.DefaultScheduler

/**
 * Implements seventeen interfaces at once. D, n and the companion helper l never read b, so they
 * work the same on every instance; A, K, get and p branch on b.
 */
class c : z, x, com.bumptech.glide.load.model.a_2, i0, rr,
    com.google.android.datatransport.runtime.dagger.internal.b_2, o2, f,
    com.google.firebase.sessions.dagger.internal.b_2, d_2, com.mbridge.msdk.foundation.same.image.a_2, k_2,
    com.mbridge.msdk.widget.dialog.a_2, com.mbridge.msdk.playercommon.b_2, e_2, g1, i_2 {
    /**
     * General-purpose constructor: the caller chooses both selector and target, and nothing checks
     * that the two fit together.
     */
    constructor(context: Any?, b: Byte) {
        this.b = b
        this.c_3 = context
    }

    /**
     * Always uses selector 5 and stores only the image engine, which is the target that h and j
     * cast c_3 to; configValidator is not kept.
     */
    constructor(engine: coil.i_2, configValidator: com.mbridge.msdk.internal.w0.a_2) {
        this.b = 5.toByte()
        this.c_3 = engine
    }

    /**
     * Leaves c_3 null, so an instance built this way can only use members that never read c_3,
     * such as D, l, i, or K and A on their default branches.
     */
    constructor(b: Byte, hasBackend: Boolean) {
        this.b = b
    }

    // Selects which of the merged behaviours this instance implements.
    @JvmField
    val b: Byte

    // The object the selected behaviour works on.
    @JvmField
    var c_3: Any? = null

    /**
     * Uses selector 29 and stores platform AudioAttributes as the target. The content type comes
     * from ctx.a, the flags are zero and the usage is the fixed value 1.
     */
    constructor(ctx: io.bidmachine.media3.common.c) {
        this.b = 29.toByte()
        val audioAttributesBuilder = AudioAttributes.Builder()
            .setContentType(ctx.a)
            .setFlags(0)
            .setUsage(1)
        val sdkInt = s.a
        // The extra builder steps run only when s.a reports at least 29 or 32, so older releases
        // build the attributes without them.
        if (sdkInt >= 29) {
            com.bytedance.adsdk.ugeno.es.a_2.m(audioAttributesBuilder)
        }
        if (sdkInt >= 32) {
            androidx.core.view.accessibility.c.e(audioAttributesBuilder)
        }
        // build() runs after every setter, so the stored attributes include whichever
        // version-gated steps applied.
        this.c_3 = audioAttributesBuilder.build()
    }

    companion object {
        @Volatile
        @JvmField
        var d: c? = null

        /**
         * Turns a memory-cache hit into a finished image result without decoding again: the cached
         * bitmap is wrapped in a BitmapDrawable that uses the request context's resources, and the
         * disk-cache key and sampled flag are read back from the entry's extras.
         */
        @JvmStatic
        fun l(
            interceptor: coil.intercept.i_2?,
            request: h_2,
            key: `MemoryCache$Key`,
            cached: coil.memory.a_2
        ): o_2 {
            val bitmap = cached.a
            val resources: Resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cached.b
            // as? yields null when the key is missing or holds another type, so a missing
            // disk-cache key is passed on as null and a missing sampled flag counts as false.
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            coil.util.f.a
            // True only when an interceptor is given and its a flag is set; a null interceptor
            // gives false.
            val fromChain = interceptor != null && interceptor.a
            return o_2(drawable, request, 1, key, diskCacheKey, isSampled, fromChain)
        }
    }

    /**
     * Fills the target from the selector: 24 stores the shared coroutine IO scheduler, 26 stores
     * the value returned by g_2.g() (which getDefaultValue later returns), and any other selector
     * gets a new empty HashSet.
     */
    constructor(b: Byte) {
        this.b = b
        when (b.toInt()) {
            24 -> {
                val defaultScheduler: DefaultScheduler = Dispatchers.a
                val defaultIO = DefaultIoScheduler.d
                this.c_3 = defaultIO as Any
            }
            26 -> {
                this.c_3 =
                    g_2.g() as Any
            }
            else -> {
                this.c_3 = HashSet<Any?>() as Any
            }
        }
    }

    /**
     * Reads a context through the target's f() and wraps it in a new i1 on every call; nothing is
     * cached between calls.
     */
    override fun a_9(): Any {
        val context = (this.c_3 as com.mbridge.msdk.internal.l9.b_2).f()
        return i1(context)
    }

    /**
     * Network-failure callback: passes code 30000 and the exception's message, which may be null,
     * to the download task held in c_3.
     */
    override fun gmm(call: es_2?, iOException: IOException) {
        (this.c_3 as com.bykv.vk.openvk.gmm.gmm.es.gmm.gmm.a_2).b(30000, iOException.message)
    }

    private fun m(str2: String, str3: String) {}

    private fun o(str2: String, str3: String) {}

    /**
     * Only selector 17 acts. It sets the splash view's h child to visibility 4 (View.INVISIBLE),
     * which hides it but keeps its layout space; every other selector returns without touching
     * c_3.
     */
    override fun A(str: String, customId: String) {
        when (this.b.toInt()) {
            17 -> (this.c_3 as MBSplashNativeView).h.setVisibility(4)
            else -> return
        }
        return
    }

    /**
     * Builds an asset-backed data fetcher for the given path from the caller's AssetManager;
     * neither b nor c_3 is used.
     */
    override fun D(manager: AssetManager, str: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(
            manager,
            str,
            1.toByte()
        )
    }

    /**
     * Model-loader factory. Selector 6 builds an asset loader over the AssetManager in c_3, and
     * any other selector builds j0. Both pass this instance in, and the factory argument is not
     * used.
     */
    override fun K(factory: c0): w {
        when (this.b.toInt()) {
            6 -> return com.bumptech.glide.load.model.b_2(
                this.c_3 as AssetManager?,
                this,
                0.toByte()
            )
            else -> return j0(this)
        }
    }

    /**
     * Template-preload success callback. c_3 is a holder whose f field carries the shared preload
     * state: campaign list e, ids a and b, checker f, loader g and metrics c.
     */
    override fun a(str: String, mediaType: String, content: String) {
        val menu = this.c_3 as androidx.appcompat.view.menu.f
        val iVar = menu.f as coil.intercept.i_2
        // If the checker accepts the campaign list, the loader's listener is notified of success.
        // If it rejects the list, or there is no checker, the else branch reports a fixed error
        // instead.
        val vVar = iVar.f as v?
        if (vVar != null && vVar.o(iVar.e as CopyOnWriteArrayList<*>, iVar.a, iVar.b, false, false)) {
            val loader = (menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2
            // Flag O makes the success notice one-shot: the first callback sets it, and later
            // ones, or a loader with no listener e, fall through and do nothing.
            if (loader.e != null && !loader.O) {
                ((menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2).O = true
                com.mbridge.msdk.internal.k4.e_2.a
                val iVar2 = menu.f as coil.intercept.i_2
                (iVar2.g as com.mbridge.msdk.internal.j7.b_2).m(iVar2.e as CopyOnWriteArrayList<*>)
                // The metrics object is optional on this path. When it exists it is given the
                // campaign list before the listener receives str, mediaType and the metrics.
                val iVar3 = menu.f as coil.intercept.i_2
                val metrics = iVar3.c as com.mbridge.msdk.foundation.same.report.metrics.a_2?
                if (metrics != null) {
                    metrics.G(iVar3.e as CopyOnWriteArrayList<*>)
                }
                ((menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2).e.f(
                    str,
                    mediaType,
                    (menu.f as coil.intercept.i_2).c as com.mbridge.msdk.foundation.same.report.metrics.a_2?
                )
                return
            }
        } else {
            val loader = (menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2
            // The failure path first updates the loader through the static b_2.g with mediaType
            // and the loader's J value, then raises at most one error report, guarded by flag N.
            com.mbridge.msdk.internal.j7.b_2.g(loader, mediaType, loader.J)
            val loader2 = (menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2
            if (loader2.e != null && !loader2.N) {
                loader2.N = true
                com.mbridge.msdk.internal.p3.a_2.a
                val error = com.mbridge.msdk.foundation.error.a_2(
                    880015,
                    "errorCode: 3505 errorMessage: tpl temp preload success but isReady false"
                )
                val iVar2 = menu.f as coil.intercept.i_2
                // Metrics are created when absent, so the report always carries an object holding
                // the campaign list and the error.
                if (iVar2.c as com.mbridge.msdk.foundation.same.report.metrics.a_2? == null) {
                    iVar2.c = com.mbridge.msdk.foundation.same.report.metrics.a_2()
                }
                val iVar3 = menu.f as coil.intercept.i_2
                (iVar3.c as com.mbridge.msdk.foundation.same.report.metrics.a_2).G(iVar3.e as CopyOnWriteArrayList<*>)
                val iVar4 = menu.f as coil.intercept.i_2
                (iVar4.c as com.mbridge.msdk.foundation.same.report.metrics.a_2).g = error
                j_2.a(
                    (iVar4.g as com.mbridge.msdk.internal.j7.b_2).e,
                    error,
                    (menu.f as coil.intercept.i_2).c as com.mbridge.msdk.foundation.same.report.metrics.a_2?
                )
            }
        }
    }

    /**
     * Logs an analytics event. TextUtils.isEmpty is true for both null and "", so in either case
     * the event is dropped and, if the logger holder exists, a warning naming str3 is written.
     * Otherwise a task built from this, the id, str3 and the bundle is handed to I0().P2.
     */
    override fun b(bundle: Bundle?, p1: String?, str3: String?) {
        val empty = TextUtils.isEmpty(p1)
        val measurement = this.c_3 as j2
        if (empty) {
            val r0 = measurement.n
            if (r0 != null) {
                val logger: g0 = r0.g
                com.google.android.gms.measurement.internal.r0.h(logger)
                logger.g.b(str3, "AppId not known when logging event")
            }
            return
        }
        measurement.I0().P2(androidx.appcompat.view.menu.f(this, p1, str3, bundle, 13.toByte()))
    }

    /**
     * Click callback on the handler in c_3; nothing happens while handler.a is null. With an empty
     * url the native listener is told of a click and then of leaving the app, and each step is
     * skipped when its holder or listener is missing.
     */
    fun c(it: String?, isVideoView: Boolean) {
        val handler = this.c_3 as com.mbridge.msdk.internal.p4.f
        try {
            if (handler.a != null) {
                if (TextUtils.isEmpty(it)) {
                    val clickHandler = handler.a.c_3 as com.mbridge.msdk.internal.y9.a_2?
                    if (clickHandler != null) {
                        val nativeHandler = clickHandler.c_3 as com.mbridge.msdk.internal.u4.a_2
                        val listener = nativeHandler.l
                        if (listener != null) {
                            listener.onClick(nativeHandler.d)
                        }
                    }
                    val leaveHandler = handler.a.c_3 as com.mbridge.msdk.internal.y9.a_2?
                    if (leaveHandler != null) {
                        val nativeHandler2 = leaveHandler.c_3 as com.mbridge.msdk.internal.u4.a_2
                        val listener2 = nativeHandler2.l
                        if (listener2 != null) {
                            listener2.onLeaveApp(nativeHandler2.d)
                            return
                        }
                    }
                } else {
                    val entity = com.mbridge.msdk.foundation.entity.g_2.U(
                        com.mbridge.msdk.foundation.entity.g_2.I(handler.c_3)
                    )
                    entity.q2 = 2
                    entity.r2 = 2
                    entity.s2 = 2
                    entity.X = it
                    handler.b(entity, it, isVideoView)
                }
            }
            return
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
            return
        }
    }

    /**
     * Finishing step for the controller in c_3: passes 0, 4, its i value, the shared w value and
     * its d value to q3's d, notifies every non-null listener, then calls s.b_2.f with a context
     * and a string from controller.c. If f throws, s.b_2.d is called with the same arguments.
     */
    override fun d() {
        val controller = this.c_3 as com.mbridge.msdk.internal.r3.b_2
        com.mbridge.msdk.internal.q3.a_2.a.d(0, 4, controller.i, com.mbridge.msdk.internal.r3.b_2.w, controller.d)
        // The context from e() is preferred and field c is the fallback; when both are null the
        // s.b_2 step is skipped.
        var context: Context? = com.mbridge.msdk.foundation.controller.a_2.g().e()
        if (context == null) {
            context = com.mbridge.msdk.foundation.controller.a_2.g().c
        }
        val listeners = controller.n
        if (listeners != null) {
            val size = listeners.size
            var i = 0
            // The size is read once before the loop, so listeners added during notification are
            // not visited and null entries are skipped.
            while (i < size) {
                val item = listeners[i] as com.mbridge.msdk.internal.r3.a_2?
                i++
                if (item != null) {
                    item.f()
                }
            }
        }
        if (context != null) {
            try {
                com.mbridge.msdk.internal.s.b_2.f(
                    context,
                    com.mbridge.msdk.internal.k4.o_2.T(controller.c)
                )
            } catch (e: Exception) {
                com.mbridge.msdk.internal.s.b_2.d(
                    context,
                    com.mbridge.msdk.internal.k4.o_2.T(controller.c)
                )
            }
        }
        // The shared w is cleared after use, here and in f, so the next report does not carry an
        // old value.
        com.mbridge.msdk.internal.r3.b_2.w = ""
    }

    /**
     * Builds a multimap whose backing map comes from z() on the target and whose value-collection
     * factory is a new l2. map.isEmpty() is passed to f.j before the map is installed as the
     * backing store, and n_2.v checks the literal 2 under the name expectedValuesPerKey.
     */
    fun e(): m2 {
        val map = (this.c_3 as n_2).z()
        val l2 = l2()
        n_2.v(2, "expectedValuesPerKey")
        val multimap = m2()
        com.facebook.appevents.ml.f.j(map.isEmpty())
        multimap.e = map
        multimap.g = l2
        return multimap
    }

    /**
     * Same as d but without the context step: passes the same values to q3's d, notifies the
     * listeners and clears w.
     */
    override fun f() {
        val controller = this.c_3 as com.mbridge.msdk.internal.r3.b_2
        com.mbridge.msdk.internal.q3.a_2.a.d(0, 4, controller.i, com.mbridge.msdk.internal.r3.b_2.w, controller.d)
        val listeners = controller.n
        if (listeners != null) {
            val size = listeners.size
            var i = 0
            while (i < size) {
                val item = listeners[i] as com.mbridge.msdk.internal.r3.a_2?
                i++
                if (item != null) {
                    item.f()
                }
            }
        }
        com.mbridge.msdk.internal.r3.b_2.w = ""
    }

    /**
     * Template-preload failure callback: updates the loader with the holder's e value, and on the
     * first failure only (flag N) stamps aVar with a fixed message and reports it. Metrics are
     * created when missing, as in a.
     */
    override fun g(str: String?, aVar: com.mbridge.msdk.foundation.error.a_2) {
        val menu = this.c_3 as androidx.appcompat.view.menu.f
        val loader = (menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2
        com.mbridge.msdk.internal.j7.b_2.g(loader, menu.e as String?, loader.J)
        val loader2 = (menu.f as coil.intercept.i_2).g as com.mbridge.msdk.internal.j7.b_2
        if (loader2.e != null && !loader2.N) {
            loader2.N = true
            aVar.d = "errorCode: 3303 errorMessage: tpl temp preload failed"
            val iVar = menu.f as coil.intercept.i_2
            if (iVar.c as com.mbridge.msdk.foundation.same.report.metrics.a_2? == null) {
                iVar.c = com.mbridge.msdk.foundation.same.report.metrics.a_2()
            }
            val iVar2 = menu.f as coil.intercept.i_2
            (iVar2.c as com.mbridge.msdk.foundation.same.report.metrics.a_2).G(iVar2.e as CopyOnWriteArrayList<*>)
            val iVar3 = menu.f as coil.intercept.i_2
            (iVar3.c as com.mbridge.msdk.foundation.same.report.metrics.a_2).g = aVar
            j_2.a(
                (iVar3.g as com.mbridge.msdk.internal.j7.b_2).e,
                aVar,
                (menu.f as coil.intercept.i_2).c as com.mbridge.msdk.foundation.same.report.metrics.a_2?
            )
        }
    }

    /**
     * Selector 10 returns the package name of the context in the target's b field. If that name is
     * null, the standard provider message is logged and null is still returned. Any other selector
     * wraps the provider in the target's c field in a new l_2 on every call.
     */
    override fun get(): Any? {
        return when (this.b.toInt()) {
            10 -> {
                var packageName: String? =
                    ((this.c_3 as androidx.activity.result.contract.a_2).b as Context).packageName
                if (packageName == null) {
                    com.mbridge.msdk.config.component.log.a_2.n("Cannot return null from a non-@Nullable @Provides method")
                    packageName = null
                }
                packageName
            }
            else -> {
                val provider = (this.c_3 as com.mbridge.msdk.internal.e3.b_2).c as com.google.firebase.inject.b_2?
                l_2(provider)
            }
        }
    }

    override fun getDefaultValue(): Any {
        return this.c_3 as g_2
    }

    /**
     * Writes a successful HTTP response body into the task's RandomAccessFile starting at offset
     * task.f, so bytes already on disk are kept. Errors go to task.b as a code and message, and
     * the task completes through c() only when the file length matches the expected total.
     */
    override fun gmm(call: es_2?, response: my?) {
        val task = this.c_3 as com.bykv.vk.openvk.gmm.gmm.es.gmm.gmm.a_2
        // A missing response is reported as code 30002 and nothing is opened, so the finally block
        // is not reached.
        if (response == null) {
            task.b(30002, "response is empty")
            return
        }
        var input_stream: InputStream? = null
        var responseBody: ulx? = null
        try {
            try {
                // task.i records whether the response succeeded; an unsuccessful one passes its
                // own code and message to task.b and reads no body.
                task.i = response.ts()
                if (!task.i) {
                    task.b(response.rr(), response.ka())
                } else {
                    responseBody = response.ma()
                    if (task.i && responseBody != null) {
                        // The expected total counts the bytes already stored: with f = 1,000 and a
                        // 4,000-byte body, b becomes 5,000, and the file must reach 5,000 bytes
                        // for completion.
                        task.b = responseBody.gmm() + task.f
                        input_stream = responseBody.rr()
                    }
                    if (input_stream != null) {
                        val bufferSize = android.support.v4.media.session.b_2.h
                        val bArr = ByteArray(bufferSize)
                        var currentOffset = task.f
                        task.k.hk()
                        var total = 0L
                        var i2 = 0
                        while (true) {
                            // Each read fills only the space after i2, so short reads accumulate
                            // in the buffer until a flush writes it and i2 returns to 0.
                            val read = input_stream.read(bArr, i2, bufferSize - i2)
                            if (read == -1) {
                                break
                            }
                            i2 += read
                            total += read.toLong()
                            // Once flag h is set, reading stops at once and any bytes still in the
                            // buffer are not written.
                            if (task.h) {
                                break
                            }
                            // Flush once the buffer is full or the whole body has been read.
                            if (total % bufferSize == 0L || total == task.b - task.f) {
                                // Flushes only on a multiple of the buffer size or at the end of
                                // the body. Example with an 8,192-byte buffer and a 20,000-byte
                                // body: writes at totals 8,192, 16,384 and 20,000. Writing happens
                                // under the lock on task.c_3, the same monitor that notify wakes.
                                synchronized(task.c_3) {
                                    val file: RandomAccessFile = task.j
                                    val offset = currentOffset.toInt()
                                    task.k.pzh()
                                    try {
                                        // A failed seek or write is ignored, yet the offset still
                                        // advances, so later chunks land where they would have
                                        // landed anyway.
                                        file.seek(offset.toLong())
                                        file.write(bArr, 0, i2)
                                    } catch (e: Throwable) {
                                    }
                                    // When a threshold l is set, waiters are woken once f + total
                                    // reaches it. Example: f = 0 and l = 10,000 wakes a waiter at
                                    // the flush where total first reaches 16,384.
                                    if (task.a && task.l > -1L) {
                                        if (task.f + total >= task.l) {
                                            (task.c_3 as java.lang.Object).notify()
                                        }
                                    }
                                    // The next write offset moves by the bytes just written, so
                                    // consecutive flushes are contiguous in the file.
                                    currentOffset += i2.toLong()
                                    i2 = 0
                                }
                            }
                        }
                    } else {
                        task.b(30003, "input_stream is empty")
                    }
                }
            } catch (th: Throwable) {
                com.bytedance.sdk.openadsdk.tvf.rr.gmm(
                    th,
                    "",
                    "",
                    "",
                    183,
                    ""
                )
                // Any error while reading is logged with tag 183 and then reported as code 30001
                // with the error's message.
                task.b(30001, th.message)
            }
        } finally {
            // Streams are closed input first, then body, then response; a failure while closing is
            // logged with tag 202 instead of being thrown.
            try {
                if (input_stream != null) {
                    input_stream.close()
                }
                if (responseBody != null) {
                    responseBody.close()
                }
                response.close()
                // Completion requires both a successful response and a file length equal to the
                // expected total, so an early stop through h leaves the task incomplete.
                if (task.i && task.d.length() == task.b) {
                    task.c()
                }
            } catch (th2: Throwable) {
                com.bytedance.sdk.openadsdk.tvf.rr.gmm(
                    th2,
                    "",
                    "",
                    "",
                    202,
                    ""
                )
            }
        }
    }

    /**
     * Looks up a cached bitmap for key and returns it only when the request allows memory-cache
     * reads (u.a on request.t) and the entry suits the requested config and size; otherwise it
     * returns null.
     */
    fun h(
        request: h_2, key: `MemoryCache$Key`, size: coil.size.f,
        scale: Int
    ): coil.memory.a_2? {
        if (u.a(request.t)) {
            val memoryCache = (this.c_3 as coil.i_2).e.value as coil.memory.b_2?
            var cached: coil.memory.a_2? = null
            if (memoryCache != null) {
                // The strong cache is tried first. On a miss, the weak cache's list for the key is
                // scanned under its lock, and entries whose bitmap has been collected are skipped.
                cached = memoryCache.a.E(key)
                if (cached == null) {
                    val weakCache = memoryCache.b
                    synchronized(weakCache) {
                        val list = weakCache.b.get(key) as ArrayList<*>?
                        if (list != null) {
                            val listSize = list.size
                            var index = 0
                            while (true) {
                                if (index >= listSize) {
                                    cached = null
                                    break
                                }
                                val entry = list[index] as coil.memory.e_2
                                val bitmap = entry.b.get() as Bitmap?
                                cached = if (bitmap != null) coil.memory.a_2(bitmap, entry.c) else null
                                if (cached != null) {
                                    break
                                }
                                index++
                            }
                            // The counter advances on each weak lookup that finds a list; once its
                            // old value reaches 10, a() runs on the weak cache.
                            if (weakCache.c++ >= 10) {
                                weakCache.a()
                            }
                        }
                    }
                }
            }
            val value = cached
            if (value != null) {
                val bitmap: Bitmap = value.a
                val config = bitmap.config
                val isValid: Boolean
                // A bitmap with a null config is checked as ARGB_8888.
                if (!com.mbridge.msdk.internal.w0.a_2.L(request, config ?: Bitmap.Config.ARGB_8888)) {
                    isValid = false
                } else {
                    val isSampled = value.b["coil#is_sampled"] as? Boolean ?: false
                    // For original-size requests only an unsampled bitmap qualifies, because a
                    // sampled one is smaller than the source.
                    if (size == coil.size.f.c) {
                        isValid = !isSampled
                    } else {
                        // If the key records the size a transformation was applied at, that size
                        // must match exactly as text.
                        val requestedSizeKey = key.c["coil#transformation_size"] as String?
                        if (requestedSizeKey != null) {
                            isValid = requestedSizeKey == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val requestedWidth = size.a
                            // A dimension that is not a pixel value counts as Int.MAX_VALUE, which
                            // the exact-size check treats as matching any size.
                            val n = if (requestedWidth is coil.size.a_2) requestedWidth.k else Int.MAX_VALUE
                            val requestedHeight = size.b
                            val n2 = if (requestedHeight is coil.size.a_2) requestedHeight.k else Int.MAX_VALUE
                            val multiplier: Double = com.mbridge.msdk.internal.q8.j_2.r(
                                width,
                                height,
                                n,
                                n2,
                                scale
                            )
                            val allowInexactSize = coil.util.d_2.a(request)
                            var sizeMatches = false
                            // Inexact requests accept a one-pixel match on either scaled side,
                            // with scaling capped at 1. Example: a 400x300 bitmap, a target of 200
                            // wide and a multiplier of 0.5 gives |200 - 400 * 0.5| = 0, a match.
                            if (allowInexactSize) {
                                val min = if (multiplier > 1.0) 1.0 else multiplier
                                if (Math.abs(n - width * min) <= 1.0 || Math.abs(n2 - min * height) <= 1.0) {
                                    sizeMatches = true
                                }
                            } else if ((n == Int.MIN_VALUE || n == Int.MAX_VALUE || Math.abs(n - width) <= 1) &&
                                (n2 == Int.MIN_VALUE || n2 == Int.MAX_VALUE || Math.abs(n2 - height) <= 1)
                            ) {
                                // Exact requests need both sides within one pixel of the target,
                                // or undefined.
                                sizeMatches = true
                            }
                            // Without a size match the entry still qualifies when the multiplier
                            // is 1, or when the request allows inexact sizes, unless it would need
                            // upscaling (multiplier above 1) and was sampled.
                            isValid = sizeMatches ||
                                ((multiplier == 1.0 || allowInexactSize) && (!(multiplier > 1.0) || !isSampled))
                        }
                    }
                }
                if (isValid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * If emoji data has already loaded (b() returns 1), returns a fixed true state. Otherwise
     * returns a mutable state starting at false and registers an h_2 holding that state and this
     * instance with the emoji loader.
     */
    fun i(): z2 {
        val emojiCompat = androidx.emoji2.text.i_2.a()
        val loaded = emojiCompat.b() == 1
        return if (loaded) {
            androidx.compose.ui.text.platform.l_2(
                0.toByte(),
                true
            )
        } else {
            val observableValue = androidx.compose.runtime.b_2.m(false)
            emojiCompat.g(
                androidx.compose.ui.text.platform.h_2(
                    observableValue,
                    this
                )
            )
            observableValue
        }
    }

    /**
     * Builds the memory-cache key for obj: the first registered keyer whose class accepts obj
     * produces the base string, and with no matching keyer the result is null.
     */
    fun j(request: h_2, obj: Any, options: coil.request.l_2, listener: coil.c): `MemoryCache$Key`? {
        val registry = (this.c_3 as coil.i_2).f_3
        var str: String? = null
        val mappings = registry.c
        val mappingsSize = mappings.size
        var i = 0
        while (true) {
            if (i >= mappingsSize) {
                str = null
                break
            }
            val pair = mappings[i] as kotlin.l_2
            val keyer = pair.b as coil.key.a_2
            if ((pair.c as Class<*>).isAssignableFrom(obj.javaClass)) {
                when (keyer.a) {
                    0 -> {
                        val file = obj as File
                        // Files use path plus last-modified time, so "/a.png" modified at 12345
                        // gives "/a.png:12345" and editing the file changes the key.
                        str = file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = obj as Uri
                        // Only android.resource URIs add the night-mode bits of uiMode (mask
                        // 0x30), so day and night variants of a resource get separate keys; other
                        // URIs use their text alone.
                        if (uri.scheme == "android.resource") {
                            val configuration: Configuration = options.a.resources.configuration
                            coil.util.f.a
                            str = uri.toString() + "-" + (configuration.uiMode and 0x30)
                        } else {
                            str = uri.toString()
                        }
                    }
                }
                if (str != null) {
                    break
                }
            }
            i++
        }
        if (str == null) {
            return null
        }

        // Compute the memory cache key for the request.
        val extras = request.p.b
        val emptyExtras = emptyMap<String, String>()
        val map: Map<String, String>
        // With no request extras, the key is the base string paired with an empty map.
        if (extras.isEmpty()) {
            map = emptyExtras
        } else {
            map = LinkedHashMap()
            val iterator = extras.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                okio.i0.j()
                return null
            }
        }

        return when (map.isEmpty()) {
            true -> `MemoryCache$Key`(str, emptyExtras)
            false -> `MemoryCache$Key`(str, LinkedHashMap(map))
        }
    }

    /**
     * Passes the controller held in c_3 to the static b_2.b.
     */
    override fun k() {
        com.mbridge.msdk.internal.r3.b_2.b(this.c_3 as com.mbridge.msdk.internal.r3.b_2?)
    }

    /**
     * Builds a content-resolver fetcher for uri from the resolver in c_3.
     */
    override fun n(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.n_2(
            this.c_3 as ContentResolver?,
            uri,
            1.toByte()
        )
    }

    /**
     * Copies the outcome of the finished task to the task in c_3: if the finished task's h flag is
     * set, the target finishes through d(); otherwise it is failed with a new
     * NullPointerException.
     */
    override fun onComplete(it: Task<*>) {
        if ((it as com.huawei.hmf.tasks.a.d_2).h) {
            (this.c_3 as com.huawei.hmf.tasks.a.d_2).d()
            return
        }
        (this.c_3 as com.huawei.hmf.tasks.a.d_2).f(NullPointerException())
    }

    /**
     * Throwing inside the try only routes the error to the catch below. An ApiException is first
     * wrapped so its message reads "Billing error " plus the status code; any error is then
     * printed, passed to App.reportError, and the FailureCallback in c_3 runs.
     */
    override fun onFailure(it: Exception) {
        try {
            if (it is ApiException) {
                throw Exception(
                    "Billing error " + it.statusCode,
                    it
                )
            }
            throw it
        } catch (error: Throwable) {
            error.printStackTrace()
            App.reportError(null, error)
            (this.c_3 as FailureCallback).run()
        }
    }

    /**
     * Shows a loaded bitmap. Selector 17 blurs it into the splash view's h image, 18 sets it on
     * the target view directly, and any other selector sets both url and bitmap on the media
     * view's image s when that view exists.
     */
    override fun p(bitmap: Bitmap, url: String) {
        when (this.b.toInt()) {
            17 -> {
                val splashNativeView: BaseMBSplashNativeView = this.c_3 as MBSplashNativeView
                try {
                    if (!bitmap.isRecycled) {
                        try {
                            if (splashNativeView.h != null) {
                                // The second argument comes from o_2.Q with the app context and
                                // 40f. A null or recycled blur result leaves the image unchanged.
                                val blurBitmap = com.mbridge.msdk.internal.q8.j_2.c(
                                    bitmap,
                                    com.mbridge.msdk.internal.k4.o_2.Q(
                                        com.mbridge.msdk.foundation.controller.a_2.g().c,
                                        40f
                                    )
                                )
                                if (blurBitmap != null && !blurBitmap.isRecycled) {
                                    splashNativeView.h.setImageBitmap(blurBitmap)
                                }
                            }
                        } catch (th: Throwable) {
                            th.message
                            com.mbridge.msdk.internal.k4.e_2.a
                            // If blurring throws, the original bitmap is shown instead; the outer
                            // catch swallows anything this fallback throws.
                            splashNativeView.h.setImageBitmap(bitmap)
                        }
                    }
                } catch (th3: Throwable) {
                    th3.message
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
            18 -> (this.c_3 as com.mbridge.msdk.internal.ea.a_2).setImageBitmap(bitmap)
            else -> {
                val view = this.c_3 as MediaViewPlayerView
                val imageView: MBImageView? = view.s
                if (imageView != null) {
                    imageView.setImageUrl(url)
                    view.s.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Window-inset listener for the action-mode bar in delegate.w. While the bar is shown, its
     * side margins are set to the system-window insets the decor view has not already consumed,
     * and the insets are then passed on through z0.j.
     */
    override fun q(id: View, it: androidx.core.view.j2): androidx.core.view.j2 {
        val originalTop = it.d()
        val delegate = this.c_3 as androidx.appcompat.app.z
        var newTop = it.d()
        val mActionBarView = delegate.w
        if (mActionBarView != null && mActionBarView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.w.layoutParams as ViewGroup.MarginLayoutParams
            var marginsUpdated = false
            if (delegate.w.isShown) {
                if (delegate.d0 == null) {
                    delegate.d0 = Rect()
                    delegate.e0_2 = Rect()
                }
                val rect = delegate.d0
                val rect2 = delegate.e0_2
                // rect takes the system-window insets (left, top, right, bottom), and rect2
                // receives the part the decor view consumes.
                rect.set(it.b(), it.d(), it.c(), it.a())
                val insets = it.a.i(2)
                val decor = delegate.B
                marginsUpdated = true
                // From SDK 29 on, d1.c computes the consumed part; older releases use the hidden
                // View method, found by reflection once and kept in s2.b.
                if (Build.VERSION.SDK_INT >= 29) {
                    s2.a
                    d1.c(decor, rect, rect2)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection.
                    if (!s2.a) {
                        // s2.a is set before the lookup, so a failed lookup is not retried and
                        // s2.b then stays unset, which skips the call.
                        s2.a = true
                        try {
                            s2.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!s2.b.isAccessible) {
                                s2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = s2.b
                    if (method != null) {
                        try {
                            method.invoke(decor, rect, rect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                // Each margin is the inset minus the consumed part, never below zero: an inset of
                // 48 with 0 consumed gives 48, and 60 with 60 consumed gives 0.
                val computed = androidx.core.graphics.b_2.c(
                    Math.max(0, insets.a - rect2.left),
                    Math.max(0, insets.b - rect2.top),
                    Math.max(0, insets.c - rect2.right),
                    Math.max(0, insets.d - rect2.bottom)
                )
                val right = computed.c
                val left = computed.a
                // When both margins already match, marginsUpdated goes back to false so the layout
                // params are not set again.
                if (layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsUpdated = false
                } else {
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                }
                val contextView: ActionBarContextView = delegate.w
                // The bar's v, w and x fields get the inset left over after the margins, so a left
                // inset of 48 with a margin of 48 gives 0; j() then applies them.
                contextView.v = rect.left - left
                contextView.w = rect.top
                contextView.x = rect.right - right
                contextView.j()
                if (!delegate.I && rect.top > 0) {
                    newTop = 0
                }
            }
            // The params are written back only when a margin changed, to avoid a needless layout
            // pass.
            if (marginsUpdated) {
                delegate.w.layoutParams = layoutParams
            }
        }

        // A new insets object is built only when the top changed; otherwise the original is
        // dispatched as is.
        val insets = if (originalTop != newTop) it.f(it.b(), newTop, it.c(), it.a()) else it
        return z0.j(id, insets)
    }

    /**
     * Reads the stored proto from stream through g_2.l; a t0 parse error is rethrown as b_2, the
     * exception this method declares.
     */
    @Throws(androidx.datastore.core.b_2::class)
    override fun r(stream: FileInputStream): Any {
        try {
            return g_2.l(stream)
        } catch (e: t0) {
            throw androidx.datastore.core.b_2("Cannot read proto.", e)
        }
    }

    /**
     * Ignores o and calls a() on the target.
     */
    override fun t(o: Any?) {
        (this.c_3 as io.bidmachine.iab.utils.l_2).a()
    }

    /**
     * Writes the value to outputStream through writeTo; a must be a g_2, the same type r reads
     * back.
     */
    @Throws(IOException::class)
    override fun w(a: Any?, outputStream: p1?) {
        (a as g_2).writeTo(outputStream)
    }

}

/*
 * Packs many unrelated roles into one class: a byte tag names the role, each constructor sets that
 * tag and fills up to seven untyped slots, and the methods that read a slot cast it back to the
 * type their role needs, so using a method on an instance built by a different constructor throws
 * at the cast. The tag-0 constructor lays out a Crashlytics directory tree, which getFile,
 * getSessionFile and deletePreviousFiles then resolve paths against. A tag-12 instance feeds the
 * put*Info methods, each writing one section of a JSON request, and putPrivacyInfo reads a tag-11
 * instance as a plain record. A tag-14 instance follows one auction: g and onCanceled take the
 * pending request through acquireCallback, which hands it out at most once and never after
 * markFinished. A tag-15 instance keeps a list of pending image loads and reports the native ad
 * result only when that list is empty.
 */
package com.google.firebase.crashlytics.internal.persistence

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.compose.animation.core.d1
import androidx.compose.runtime.b1
import androidx.compose.runtime.snapshots.n_2

import com.explorestack.protobuf.openrtb.Response
import com.google.android.datatransport.cct.internal.s
import com.google.android.exoplayer2.audio.y
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.ag
import com.google.android.gms.internal.ads.h9
import com.google.android.gms.internal.ads.j9
import com.google.android.gms.internal.ads.jh
import com.google.android.gms.internal.ads.zzcwn
import com.google.android.gms.internal.ads.zzdae
import com.google.android.gms.internal.ads.zzdch
import com.google.android.gms.internal.ads.zzddj
import com.google.android.gms.internal.ads.zzddm
import com.google.android.gms.internal.ads.zzdkc
import com.google.android.gms.internal.ads.zzdpi
import com.google.android.gms.internal.ads.zzdpm
import com.google.android.gms.internal.ads.zzebl
import com.google.android.gms.internal.ads.zzems
import com.google.android.gms.internal.ads.zzemu
import com.google.android.gms.internal.ads.zzemv
import com.google.android.gms.internal.ads.zzemy
import com.google.android.gms.internal.ads.zzeqx
import com.google.android.gms.internal.ads.zzfip
import com.google.android.gms.internal.ads.zzfjl
import com.google.android.gms.internal.ads.zzfnp
import com.google.android.gms.internal.ads.zzfwd
import com.google.android.gms.internal.ads.zzfwh
import com.google.android.gms.internal.ads.zzfwi
import com.google.android.gms.internal.ads.zzfwj
import com.google.android.gms.internal.ads.zzfwk
import com.google.android.gms.internal.ads.zzfwo
import com.google.android.gms.internal.ads.zzfwv
import com.google.android.gms.internal.ads.zzfww
import com.google.android.gms.internal.ads.zzipn
import com.google.android.gms.internal.measurement.h3
import com.google.android.play.core.assetpacks.m1
import com.google.android.play.core.assetpacks.n1
import com.google.android.play.core.assetpacks.r_2
import com.google.android.play.core.assetpacks.u0
import com.google.firebase.crashlytics.internal.model.f1
import com.google.firebase.sessions.b0
import com.google.firebase.sessions.c1
import com.google.firebase.sessions.p0
import com.google.firebase.sessions.y0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.m_2
import com.lanletra.DataPair
import com.tappx.core.a6
import com.tappx.core.a8
import com.tappx.core.a9
import com.tappx.core.ba
import com.tappx.core.c5
import com.tappx.core.k5
import com.tappx.core.k8
import com.tappx.core.l4
import com.tappx.core.p5
import com.tappx.core.q1
import com.tappx.core.q8
import com.tappx.core.r8
import com.tappx.core.t5
import com.tappx.core.t9
import com.tappx.core.u1
import com.tappx.core.u6
import com.tappx.core.x7
import com.tappx.core.x8

import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequestParameters
import io.bidmachine.ImageData
import io.bidmachine.MediaAssetType
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.UrlProvider
import io.bidmachine.h1
import io.bidmachine.j1
import io.bidmachine.j2
import io.bidmachine.k1
import io.bidmachine.q0
import io.bidmachine.x

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

import kotlin.q_2

import kotlinx.coroutines.BuildersKt

import org.json.JSONException
import org.json.JSONObject

/**
 * The class implements several interfaces at once, but each interface method only works on an
 * instance whose constructor filled the slots that method casts.
 */
class d_2 : com.google.android.datatransport.runtime.dagger.internal.b_2, zzdpm, ag,
    com.google.android.play.core.assetpacks.internal.f, com.google.firebase.sessions.dagger.internal.b_2,
    com.moloco.sdk.internal.error.crash.data.local.b_2, io.bidmachine.core.b_2, io.bidmachine.core.c {

    // Selects which of the roles below this instance plays; the slots are read according to it.
    @JvmField
    val tag: Byte

    /**
     * First slot. It holds the Crashlytics id string for tag 0, the session id for tag 6, the
     * database for tag 9, the bundle id for tag 10, the text field for tag 11, the device source
     * for tag 12, the auction id for tag 14, the owner passed to each image load for tag 15, and
     * the j9 component for tag 3.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. It holds the files directory for tag 0, the metadata store for tag 6, the
     * launcher for tag 10, the nullable Boolean flag for tag 11, the SDK source for tag 12, the
     * auction URL for tag 14 and the native request for tag 15; for tag 3 the c and e setters fill
     * it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot. It holds the Crashlytics root directory for tag 0, the workers for tag 6, the
     * validator for tag 10, the user source for tag 12, the request parameters for tag 14 and the
     * load callback for tag 15; for tag 3 the b and d setters fill it.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Fourth slot. It holds the open-sessions directory for tag 0, the b1 built with false for tag
     * 6, the install config for tag 10, the app source for tag 12, the network ad unit manager for
     * tag 14 and the native data for tag 15.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Fifth slot. It holds the reports directory for tag 0, the b1 built with true (the one
     * updateKeysMap uses) for tag 6, the auto-inline config for tag 10, the location source for
     * tag 12, the weak request reference for tag 14 and the native assets for tag 15.
     */
    @JvmField
    var quinary: Any? = null

    /**
     * Sixth slot. It holds the priority-reports directory for tag 0, the recorder for tag 10, the
     * privacy source for tag 12, the "already acquired" flag for tag 14 and the value loadImage
     * reads through .value for tag 15.
     */
    @JvmField
    var senary: Any? = null

    /**
     * Seventh slot. It holds the native-reports directory for tag 0, the session for tag 12, the
     * "finished" flag for tag 14, the list of pending image loads for tag 15 and the object pool
     * for tag 1.
     */
    @JvmField
    var septenary: Any? = null

    /**
     * Tag-3 builder. Only the component is stored here. The b, c, d and e setters fill secondary
     * and tertiary, and zzh reads the remaining slots.
     */
    constructor(builderComponent: j9?) {
        tag = 3
        primary = builderComponent
    }

    /**
     * General constructor: the caller picks the tag, and the seven arguments go into the slots in
     * order whatever their parameter names say.
     */
    constructor(initialList: Any?, initialSizes: Any?, initialSizesFull: Any?, adaptDataSize: Any?, adaptDataSizeFull: Any?, scaledAdaptDataSize: Any?, logLevel: Any?, zzb: Byte) {
        tag = zzb
        primary = initialList
        secondary = initialSizes
        tertiary = initialSizesFull
        quaternary = adaptDataSize
        quinary = adaptDataSizeFull
        senary = scaledAdaptDataSize
        septenary = logLevel
    }

    /**
     * Tag-15 native ad loader. The list in septenary starts empty and gains an entry per image
     * load started by loadImage; notifyLoadResult reports only when it is empty again.
     */
    constructor(
        context: Context,
        owner: Any,
        request: io.bidmachine.nativead.f,
        callback: AdProcessCallback,
        nativeData: io.bidmachine.nativead.j_2?,
        nativeAssets: io.bidmachine.nativead.e_2?
    ) {
        tag = 15
        primary = owner
        secondary = request
        tertiary = callback
        quaternary = nativeData
        quinary = nativeAssets
        senary = q_2(q0(context, 2.toByte()))
        septenary = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Tag-9 holder. The database is kept in primary, and the other slots hold f and five g_2
     * objects built over the same database with selector bytes 2 through 6.
     */
    constructor(db: CrashReportDb_Impl?) {
        tag = 9
        primary = db
        secondary = com.moloco.sdk.acm.db.f(db)
        tertiary = com.moloco.sdk.acm.db.g_2(db, 2.toByte())
        quaternary = com.moloco.sdk.acm.db.g_2(db, 3.toByte())
        quinary = com.moloco.sdk.acm.db.g_2(db, 4.toByte())
        senary = com.moloco.sdk.acm.db.g_2(db, 5.toByte())
        septenary = com.moloco.sdk.acm.db.g_2(db, 6.toByte())
    }

    /**
     * Tag-10 launcher state. The bundle id goes into primary and the launcher into secondary, the
     * reverse of the parameter order; openStore relies on that layout.
     */
    constructor(
        launcher: m_2,
        bundleId: String?,
        validator: h3?,
        installConfig: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.c?,
        autoInlineConfig: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.b_2?,
        recorder: com.moloco.sdk.acm.recorder.c?
    ) {
        tag = 10
        secondary = launcher
        primary = bundleId
        tertiary = validator
        quaternary = installConfig
        quinary = autoInlineConfig
        senary = recorder
        septenary = AtomicBoolean(false)
    }

    /**
     * Tag-12 request builder. appSource lands in quaternary and userSource in tertiary, the
     * reverse of the parameter order. putAppInfo and putUserInfo read exactly those slots, so
     * swapping them makes both casts fail.
     */
    constructor(deviceSource: com.tappx.a.c?, sdkSource: q8?, appSource: t9?, userSource: a9?, locationSource: p5?, privacySource: q1?, session: u1?) {
        tag = 12
        primary = deviceSource
        secondary = sdkSource
        quaternary = appSource
        tertiary = userSource
        quinary = locationSource
        senary = privacySource
        septenary = session
    }

    /**
     * Works only on a tag-3 instance. Each of the four later slots is first passed to zzipn.b
     * together with its class, then all slots plus fresh zzebl and zzeqx objects go into a new h9.
     */
    override fun zzh(): h9 {
        zzipn.b(zzdkc::class.java, quaternary as zzdkc?)
        zzipn.b(zzddm::class.java, quinary as zzddm?)
        zzipn.b(zzdpi::class.java, senary as zzdpi?)
        zzipn.b(zzcwn::class.java, septenary as zzcwn?)
        val cwn = septenary as zzcwn?
        val dpi = senary as zzdpi?
        zzdae()
        zzfnp()
        zzdch()
        val ebl = zzebl()
        val dkc = quaternary as zzdkc?
        val ddm = quinary as zzddm?
        val eqx = zzeqx()
        val fjl = secondary as zzfjl?
        val fip = tertiary as zzfip?
        val component = primary as j9?
        return h9(component, cwn, dpi, ebl, dkc, ddm, eqx, fjl, fip)
    }

    /**
     * Tag-13 holder. The argument named fourth goes to quaternary and second to secondary, so slot
     * order follows the names and not the parameter order.
     */
    constructor(first: l4?, fourth: a6?, second: r8?, third: x8?, fifth: u1?) {
        tag = 13
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
        quinary = fifth
    }

    /**
     * Tag-11 record read field by field by putPrivacyInfo. The flag is in secondary, the text in
     * primary, the numbers in tertiary, quaternary and septenary, and the other strings in quinary
     * and senary.
     */
    constructor(enabled: Boolean?, text: String?, firstNumber: Int?, secondNumber: Int?, secondText: String?, thirdNumber: Int?, thirdText: String?) {
        tag = 11
        secondary = enabled
        primary = text
        tertiary = firstNumber
        quaternary = secondNumber
        quinary = secondText
        septenary = thirdNumber
        senary = thirdText
    }

    /**
     * Tag-14 auction tracker. The request is held only through a WeakReference so this object does
     * not keep it alive; senary marks that the request was handed out and septenary marks that the
     * auction finished.
     */
    constructor(auctionId: String?, auctionUrl: String?, parameters: AdRequestParameters?, manager: NetworkAdUnitManager?, request: io.bidmachine.g_2?) {
        tag = 14
        primary = auctionId
        secondary = auctionUrl
        tertiary = parameters
        quaternary = manager
        quinary = WeakReference(request)
        senary = AtomicBoolean(false)
        septenary = AtomicBoolean(false)
    }

    /**
     * Tag 8 carries no slot data.
     */
    constructor() {
        tag = 8
    }

    /**
     * Tag-6 metadata state. The two b1 objects are built with this instance and the flags false
     * and true, and the marked reference starts empty and unmarked; updateKeysMap works through
     * the b1 in quinary.
     */
    constructor(sessionId: String?, fileStore: d_2?, workers: com.google.firebase.crashlytics.internal.concurrency.d_2?) {
        tag = 6
        quaternary = b1(this, false)
        quinary = b1(this, true)
        senary = d1(4.toByte())
        septenary = AtomicMarkableReference<Any?>(null, false)
        primary = sessionId
        secondary = com.google.firebase.crashlytics.internal.metadata.h_2(fileStore)
        tertiary = workers
    }

    /**
     * Tag 1. The pool in septenary is built before the other slots through e_2.a, with size 150
     * and a factory wrapping this instance.
     */
    constructor(
        first: com.bumptech.glide.load.engine.executor.c?,
        second: com.bumptech.glide.load.engine.executor.c?,
        third: com.bumptech.glide.load.engine.executor.c?,
        fourth: com.bumptech.glide.load.engine.executor.c?,
        fifth: com.bumptech.glide.load.engine.m_2?,
        sixth: com.bumptech.glide.load.engine.m_2?
    ) {
        tag = 1
        septenary = com.bumptech.glide.util.pool.e_2.a(150, androidx.profileinstaller.d_2(this, 9.toByte()))
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
        quinary = fifth
        senary = sixth
    }

    /**
     * Tag 0. The id decides the root folder under filesDir. For example, id "1:234:android"
     * becomes ".crashlytics.v3/1_234_android". An id longer than 40 characters is passed through
     * g_2.j instead. An empty id falls back to ".com.google.firebase.crashlytics.files.v1".
     */
    constructor(context: Context) {
        tag = 0
        val cid = (com.google.firebase.crashlytics.internal.d_2.a.b(context) as f1).a
        primary = cid
        val filesDir = context.filesDir
        secondary = filesDir
        // The regex turns every character that is not a letter, digit or dot into an underscore,
        // so the id cannot add path separators.
        val unsanitizedName = if (cid.isNotEmpty()) {
            ".crashlytics.v3" + File.separator + if (cid.length > 40) com.google.firebase.crashlytics.internal.common.g_2.j(cid) else cid.replace("[^a-zA-Z0-9.]".toRegex(), "_")
        } else ".com.google.firebase.crashlytics.files.v1"
        val filesRoot = File(filesDir, unsanitizedName)
        // The root is ensured first, and the four subfolders below are then ensured one by one.
        // Any of these paths that exists as a plain file is replaced by a directory.
        ensureDirectory(filesRoot)
        tertiary = filesRoot
        val openSessionsDirectory = File(filesRoot, "open-sessions")
        ensureDirectory(openSessionsDirectory)
        quaternary = openSessionsDirectory
        val reportsDirectory = File(filesRoot, "reports")
        ensureDirectory(reportsDirectory)
        quinary = reportsDirectory
        val priorityReportsDirectory = File(filesRoot, "priority-reports")
        ensureDirectory(priorityReportsDirectory)
        senary = priorityReportsDirectory
        val nativeReportsDirectory = File(filesRoot, "native-reports")
        ensureDirectory(nativeReportsDirectory)
        septenary = nativeReportsDirectory
    }

    /**
     * Called as a load finishes. Removing the entry and then re-checking lets the last load to
     * finish trigger the single result report.
     */
    fun removeCallback(runnable: Runnable?) {
        (septenary as CopyOnWriteArrayList<*>).remove(runnable)
        notifyLoadResult()
    }

    // Stores a JPEG frame of a local video as its main image when no remote image URL is given.
    fun createVideoThumbnail(context: Context, uri: Uri?) {
        val image = (quaternary as io.bidmachine.nativead.j_2).g
        val remoteUrl = image?.remoteUrl
        if (uri != null) {
            val path = uri.path
            if (path != null && remoteUrl.isNullOrEmpty() && androidx.media3.extractor.metadata.id3.a_2.fileExists(path)) {
                io.bidmachine.core.j_2.a
                val retriever = MediaMetadataRetriever()
                var thumbnail: File? = null
                try {
                    retriever.setDataSource(context, uri)
                    // The duration comes back as text, or as null when the retriever has none;
                    // with null, no frame is taken and the local URI is cleared below.
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    if (duration != null) {
                        val frame = retriever.getFrameAtTime(duration.toLong(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        if (frame != null) {
                            var stream: FileOutputStream? = null
                            try {
                                val cacheDirectory = File(context.cacheDir, "native_video_thumb")
                                // If the cache folder is missing and cannot be made, directory is
                                // null and File(null, name) uses the bare name as the path.
                                val directory = if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) null else cacheDirectory
                                val target = File(directory, io.bidmachine.core.j_2.e(uri.toString()))
                                stream = FileOutputStream(target)
                                // The frame is written at JPEG quality 100. thumbnail is set only
                                // after compress returns without an exception.
                                frame.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                thumbnail = target
                            } catch (e: Exception) {
                                io.bidmachine.core.a_2.i(e)
                            } finally {
                                // Both cleanup calls run even when opening the stream failed and
                                // stream is still null.
                                io.bidmachine.core.j_2.d(stream)
                                io.bidmachine.core.j_2.a(stream)
                            }
                        }
                    }
                } finally {
                    // The retriever is released on every path, including when setDataSource
                    // throws.
                    retriever.release()
                }
                val nativeAssets = quinary as io.bidmachine.nativead.e_2
                // A failed extraction passes null, so the image keeps no local URI from this
                // attempt.
                val localUri = if (thumbnail != null) Uri.fromFile(thumbnail) else null
                nativeAssets.n?.setLocalUri(localUri)
            }
        }
    }

    /**
     * Works on a tag-6 instance. The change is applied under the b1 lock and the reference is
     * marked dirty, so a write task sees the newest value together with the flag.
     */
    fun updateKeysMap(value: String?) {
        val keys = quinary as b1
        synchronized(keys) {
            val reference = keys.c as AtomicMarkableReference<Any?>
            // When e_2.b returns false for this value, nothing is marked and no write is
            // scheduled.
            if (!(reference.reference as com.google.firebase.crashlytics.internal.metadata.e_2).b(value)) {
                return
            }
            reference.set(reference.reference as com.google.firebase.crashlytics.internal.metadata.e_2, true)
        }
        val task = com.applovin.mediation.nativeAds.adPlacer.a_2(keys, 26.toByte())
        val pending = keys.d as AtomicReference<Any?>
        // Schedules the write once; a task already queued picks up the change.
        do {
            // If the compare-and-set puts the task in the empty slot, this caller submits it to
            // the workers. If the slot is already taken, the loop ends because a queued task
            // exists. If that task cleared the slot in between, the loop retries.
            if (pending.compareAndSet(null, task)) {
                ((keys.e as d_2).tertiary as com.google.firebase.crashlytics.internal.concurrency.d_2).b.a(task)
                return
            }
        } while (pending.get() == null)
    }

    /**
     * Builds the asset-pack object from the providers in the slots. The senary provider is wrapped
     * through y rather than resolved here, so it is only resolved when that wrapper is used.
     */
    override fun a_6(): Any {
        val folderName = (primary as com.google.android.play.core.assetpacks.internal.e_2).a_6() as String?
        val first = (secondary as com.google.android.play.core.assetpacks.internal.e_2).a_6()
        val second = (tertiary as com.google.android.play.core.assetpacks.internal.e_2).a_6()
        val context = (quaternary as h3).o()
        val third = (quinary as com.google.android.play.core.assetpacks.internal.e_2).a_6()
        val lazySource = senary as com.google.android.play.core.assetpacks.internal.e_2
        val lazyProvider = com.google.android.play.core.assetpacks.internal.e_2(y(lazySource, 17.toByte()))
        val fourth = (septenary as com.google.android.play.core.assetpacks.internal.e_2).a_6()
        com.google.android.play.core.assetpacks.d1.h
        // With a folder name the files go in that subfolder of the app's external files directory;
        // without one they go in the external files directory itself.
        val file = if (folderName != null) {
            File(context.getExternalFilesDir(null), folderName)
        } else {
            context.getExternalFilesDir(null)
        }
        return com.google.android.play.core.assetpacks.d1(file, first as r_2?, second as u0?, context, third as n1?, lazyProvider, fourth as m1?)
    }

    /**
     * b, c, d and e are chaining setters for the tag-3 builder. b and d both set tertiary, c and e
     * both set secondary, and zzh later reads those slots as fip and fjl.
     */
    override fun b(e: zzfip?): zzddj {
        tertiary = e
        return this
    }

    override fun c(d: zzfjl?): zzddj {
        secondary = d
        return this
    }

    override fun d(e: zzfip?): d_2 {
        tertiary = e
        return this
    }

    override fun e(d: zzfjl?): d_2 {
        secondary = d
        return this
    }

    /**
     * septenary is cleared first, even when no error is delivered. The error goes out only if a
     * listener exists and its l flag is false.
     */
    fun dispatchError(code: Int) {
        septenary = null
        val listener = senary as k5?
        if (listener != null && !listener.l) {
            val error = k5.a(code)
            // The log text is the u6.d result of the encoded literal followed by the error, logged
            // through x7 at FINE level.
            val message = u6.d("8V2SkLfQtXT7yOPHxqrPlAg6jp+lx+rvQTk+I2vfHWM") + error
            x7.a
            x7.b(Level.FINE, message, arrayOfNulls<Any>(0))
            error.toString()
            listener.e(error)
        }
    }

    /**
     * Failure path of a tag-14 auction. The auction is dropped from j2 and the manager is told
     * there is no result before any fallback. If j1 has a response for the parameters, it is
     * delivered as a success; otherwise the original error is delivered.
     */
    override fun g(o: Any?) {
        val error = o as io.bidmachine.utils.a_2?
        j2.a().c(primary as String?)
        val manager = quaternary as NetworkAdUnitManager
        manager.notifyNetworkAuctionResult(null)
        manager.notifyNetworkClearAuction()
        val response = j1.a().e(tertiary as AdRequestParameters?)
        if (response != null) {
            // If the request was already taken or collected, the fallback response is set to Idle
            // instead of being delivered.
            val callback = acquireCallback()
            if (callback != null) {
                val request = callback as io.bidmachine.g_2
                val adRequest = request.c
                adRequest.setAuctionUrl(request.a)
                adRequest.processApiRequestSuccess(response)
            } else {
                response.setStatus(k1.Idle)
            }
            // Both branches end with markFinished, so a later onCanceled cannot reach the request.
            markFinished()
            return
        }
        val callback = acquireCallback()
        if (callback != null) {
            val request = callback as io.bidmachine.g_2
            request.c.processApiRequestLoadedFail(request.b, error)
        }
        markFinished()
    }

    /**
     * Tag 2 builds an s from the slot providers. Any other tag takes the else branch and builds a
     * y0 from the session providers.
     */
    override fun get(): Any {
        return when (tag.toInt()) {
            2 -> {
                val context = (primary as androidx.activity.result.contract.a_2).c as Context?
                val backends = (secondary as com.google.android.datatransport.runtime.dagger.internal.b_2)
                    .get() as com.google.android.datatransport.runtime.backends.e_2?
                val eventStore = (tertiary as com.google.android.datatransport.runtime.dagger.internal.b_2)
                    .get() as com.google.android.datatransport.runtime.scheduling.persistence.h_2?
                val pool = (quaternary as com.bumptech.glide.util.pool.b_2)
                    .get() as com.bumptech.glide.util.pool.b_2?
                val executor = (quinary as com.google.android.datatransport.runtime.dagger.internal.b_2)
                    .get() as Executor?
                val secondStore = (senary as com.google.android.datatransport.runtime.dagger.internal.b_2)
                    .get() as com.google.android.datatransport.runtime.scheduling.persistence.h_2?
                val firstClock = com.facebook.m_2(4.toByte())
                // Unlike the other arguments, the two byte-4 objects are created fresh on every
                // get call and do not come from slots.
                val secondClock = com.facebook.g_2(4.toByte())
                val thirdStore = (septenary as com.google.android.datatransport.runtime.dagger.internal.b_2)
                    .get() as com.google.android.datatransport.runtime.scheduling.persistence.h_2?
                s(context, backends, eventStore, pool, executor, secondStore, firstClock, secondClock, thirdStore, 1.toByte())
            }
            else -> {
                val settings = (primary as com.google.firebase.sessions.dagger.internal.b_2)
                    .get() as com.google.firebase.sessions.settings.j_2?
                val sessions = (secondary as com.google.firebase.sessions.dagger.internal.b_2)
                    .get() as com.google.firebase.sessions.q0?
                val first = (tertiary as com.google.firebase.sessions.dagger.internal.b_2).get() as p0?
                val second = (quaternary as com.google.firebase.sessions.dagger.internal.b_2).get() as c1?
                val dataStore = (quinary as com.google.firebase.sessions.dagger.internal.b_2)
                    .get() as androidx.datastore.core.j_2?
                val third = (senary as com.google.firebase.sessions.dagger.internal.b_2).get() as b0?
                val coroutineContext = (septenary as androidx.activity.result.contract.a_2).c as kotlin.coroutines.j_2?
                y0(settings, sessions, first, second, dataStore, third, coroutineContext)
            }
        }
    }

    // Reads a query parameter from a market:// or Play Store URL; other URLs give null.
    private fun storeQueryParameter(url: String?, name: String, failureMessage: String): String? {
        // A null URL gives null at once, so callers need no separate null check.
        if (url == null) {
            return null
        }
        return try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            val host = uri.host?.lowercase(Locale.ROOT)
            if (scheme == "market") {
                uri.getQueryParameter(name)
            } else if (host != null && kotlin.text.m_2.W(host, "play.google.com", false)) {
                uri.getQueryParameter(name)
            } else {
                null
            }
        } catch (e: Exception) {
            // A parse failure is logged with the caller's message and treated like an unknown URL.
            MolocoLogger.error("BundleExtractor", failureMessage, e)
            null
        }
    }

    /**
     * Works on a tag-10 instance. The stored bundle id is used only if the validator accepts it;
     * otherwise the id is taken from the URL. The referrer always comes from the URL.
     */
    fun openStore(target: g1, url: String?, onResult: kotlin.jvm.functions.l_2) {
        val validator = (tertiary as h3).c_3 as kotlin.text.k_2
        var bundleId = primary as String?
        if (bundleId == null || !validator.w(bundleId)) {
            bundleId = storeQueryParameter(url, "id", "Failed to parse URL for bundle ID")
        }
        val referrer = storeQueryParameter(url, "referrer", "Failed to parse URL for referrer")
        val fallback = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g_2.a
        // The id is checked again after extraction, so an id read from the URL that the validator
        // rejects takes the fallback branch.
        if (bundleId != null && validator.w(bundleId)) {
            val launcher = secondary as m_2
            val scope = launcher.c
            val onDone = n_2(onResult, 1.toByte())
            // launcher.b() runs before the intent is built. The intent is produced by launcher.f_3
            // from the bundle id, the referrer and this app's package name.
            launcher.b()
            val context = launcher.a
            val intent = launcher.f_3.invoke(bundleId, referrer, context.packageName) as android.content.Intent
            // If launcher.g says the intent cannot be handled, the URL is opened in the target and
            // onResult gets the fallback. With a null URL, onResult is never called.
            if (!(launcher.g.invoke(context.packageManager, intent) as Boolean)) {
                if (url != null) {
                    MolocoLogger.info("InlineInstallLauncher", "Cannot resolve app install intent")
                    MolocoLogger.info("InlineInstallLauncher", "inline_install_fallback")
                    target.a(url)
                    onResult.invoke(fallback)
                }
            } else {
                // When the intent resolves, two coroutines are started on the launcher scope (l_2
                // with bytes 0 and 1). The k_2 stored in launcher.h is built from both jobs and
                // the wrapped result callback, and the intent is launched after that.
                val firstJob = BuildersKt.d(scope, null, null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2(launcher, null, 0.toByte()), 3)
                val secondJob = BuildersKt.d(scope, null, null,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2(launcher, null, 1.toByte()), 3)
                launcher.h = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2(onDone, secondJob, firstJob)
                launcher.b.a(intent, null)
            }
        } else {
            MolocoLogger.warn("InlineInstallLauncher",
                androidx.compose.runtime.tooling.a_2.p("Store URL found but bundle extraction/validation failed: ", url))
            // When the bundle id is invalid, only a non-empty URL falls back. For null or "" the
            // method logs and returns without calling onResult.
            if (url != null && url.length != 0) {
                target.a(url)
                onResult.invoke(fallback)
            }
        }
    }

    /**
     * Does nothing unless a config exists and its a flag is set. The config URL in d takes
     * priority over the url argument.
     */
    fun launchAutoInline(url: String?, target: g1) {
        val recorder = senary as com.moloco.sdk.acm.recorder.c?
        val config = quinary as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.b_2?
        if (config != null && config.a) {
            if (recorder != null) {
                val event = com.moloco.sdk.acm.f("store_launch_started")
                event.a("step", "auto_inline")
                recorder.a(event)
            }
            val storeUrl = config.d
            openStore(target, storeUrl ?: url,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.e_2(this, 0.toByte()))
            // The completion event is recorded right after openStore returns, not after
            // openStore's result callback runs, and only when config.c holds an event id.
            val eventId = config.c
            if (eventId != null) {
                MolocoLogger.info("InlineInstallLauncher", "auto_halfsheet_shown success")
                com.moloco.sdk.service_locator.k_2.b().a(eventId)
                MolocoLogger.info("InlineInstallLauncher", "auto_inline_success fire this event once: $eventId")
                if (recorder != null) {
                    val event = com.moloco.sdk.acm.f("store_launch_complete")
                    event.a("result", "auto_halfsheet_shown")
                    recorder.a(event)
                }
            }
        }
    }

    /**
     * Writes one JSON section from a9's data. Fields a to d go under four a8 keys through ba.t.
     */
    fun putUserInfo(json: JSONObject) {
        val info = (tertiary as a9).e()
        json.put(a8.i0, ba.t(info.b))
        json.put(a8.h0, ba.t(info.a))
        json.put(a8.j0, ba.t(info.d))
        json.put(a8.k0, ba.t(info.c))
        // Codes 1 to 10 map to the code minus 2. For example, 4 becomes 2 and is sent as the
        // string "2". Any other code throws NullPointerException and stops the whole request
        // build.
        val level = when (info.g) {
            1 -> -1
            2 -> 0
            3 -> 1
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            8 -> 6
            9 -> 7
            10 -> 8
            else -> throw NullPointerException()
        }
        json.put(a8.l0, ba.t(level.toString()))
        json.put(a8.m0, ba.t(if (info.f) "1" else "0"))
        json.put(a8.U0, ba.t(if (!info.e) "0" else "1"))
        // On JSONObject, put with a null value removes the key, so V0 is never present after this
        // call.
        json.put(a8.V0, null)
        json.put(a8.W0, ba.t(info.h))
    }

    /**
     * After this, acquireCallback returns null for every caller because the finished flag is
     * checked first. Clearing the weak reference also lets the request be collected.
     */
    fun markFinished() {
        (septenary as AtomicBoolean).set(true)
        (quinary as WeakReference<*>).clear()
    }

    @Throws(JSONException::class)
    fun putDeviceInfo(json: JSONObject) {
        val device = (primary as com.tappx.a.c).n()
        json.put(a8.A, ba.t(Build.MANUFACTURER))
        json.put(a8.B, ba.t(Build.MODEL))
        json.put(a8.C, ba.t(Build.PRODUCT))
        json.put(a8.D, ba.t("android"))
        json.put(a8.E, ba.t(Build.VERSION.RELEASE))
        json.put(a8.J, ba.t(device.e))
        json.put(a8.K, ba.t(device.f))
        json.put(a8.F, device.b)
        json.put(a8.G, device.c)
        // Orientation code 1 is sent as "p", 2 as "l", and any other code as "u".
        val orientation = when (device.a.toInt()) {
            1 -> "p"
            2 -> "l"
            else -> "u"
        }
        json.put(a8.H, ba.t(orientation))
        json.put(a8.I, ba.t(device.d))
        val battery = device.g
        // A non-positive battery value is left out. A positive one is divided by 100 and rounded
        // half-up to two decimals, so 57.0 is sent as 0.57.
        if (battery > 0.0f) {
            json.put(a8.T, BigDecimal.valueOf((battery / 100.0f).toDouble()).setScale(2, RoundingMode.HALF_UP))
        }
        json.put(a8.U, if (device.h) 1 else 0)
        json.put(a8.V, if (device.i) 1 else 0)
        json.put(a8.W, device.k)
        json.put(a8.X, device.j)
        // The t5.a result is remapped: 1 and 3 both give 1, 2 gives 2, 4 gives 5, and anything
        // else gives 0.
        val connection = when (t5.a(device.o)) {
            1 -> 1
            2 -> 2
            3 -> 1
            4 -> 5
            else -> 0
        }
        json.put(a8.Y, connection)
        json.put(a8.Z, device.m)
        json.put(a8.a0, device.l)
        val density = device.n
        // Density is written only when positive, as a double.
        if (density > 0.0f) {
            json.put(a8.b0, density.toDouble())
        }
    }

    // Hands out the pending request once, unless the auction already finished or the request is gone.
    fun acquireCallback(): h1? {
        val callbackRef = quinary as WeakReference<*>
        val acquired = senary as AtomicBoolean
        // The order matters. A finished auction or a collected request short-circuits before the
        // flag, and the compare-and-set lets exactly one caller win while the others get null.
        if (!(septenary as AtomicBoolean).get() && callbackRef.get() != null && acquired.compareAndSet(false, true)) {
            return callbackRef.get() as h1?
        }
        return null
    }

    @Throws(JSONException::class)
    fun putLocationInfo(json: JSONObject) {
        // The pair's first value is always written, and a null becomes a removed key. The location
        // fields are written only when the second value is present.
        val data = (quinary as p5).t()
        json.put(a8.q0, ba.t(data.first as String?))
        val location = data.second as c5?
        if (location != null) {
            // The two values are joined with a comma and no space into one text field.
            json.put(a8.n0, ba.t("${location.a},${location.b}"))
            json.put(a8.o0, location.c)
            json.put(a8.p0, location.d)
        }
    }

    /**
     * Cancel path for a tag-14 auction. It mirrors g's cleanup but has no fallback: the request,
     * if still available, is told it was cancelled and the auction is marked finished.
     */
    override fun onCanceled() {
        j2.a().c(primary as String?)
        (quaternary as NetworkAdUnitManager).notifyNetworkClearAuction()
        val callback = acquireCallback()
        if (callback != null) {
            (callback as io.bidmachine.g_2).c.processApiRequestCancel()
        }
        markFinished()
    }

    /**
     * Success path for a tag-14 auction. The auction URL is recorded, and parameters, manager and
     * response go to x.a with a continuation built from this instance. This method neither
     * acquires the request nor marks the auction finished.
     */
    override fun onSuccess(o: Any?) {
        val response = o as Response?
        j2.a().c(primary as String?)
        UrlProvider.setAuctionUrlFromSuccessRequest(secondary as String?)
        x.a(tertiary as AdRequestParameters?, quaternary as NetworkAdUnitManager?, response, com.iap.common.ui.c(this, 29.toByte()))
    }

    fun notifyLoadResult() {
        // Returns silently while any image load is still pending. The lock keeps two finishing
        // loads from reporting at the same moment.
        if ((septenary as CopyOnWriteArrayList<*>).isEmpty()) {
            synchronized(this) {
                // Asset completeness is enforced only when the request's b flag is set; otherwise
                // success is reported as it stands.
                if ((secondary as io.bidmachine.nativead.f).b && !hasRequiredAssets()) {
                    (tertiary as AdProcessCallback).processLoadFail(io.bidmachine.utils.a_2.c("Native assets are invalid"))
                } else {
                    (tertiary as AdProcessCallback).processLoadSuccess()
                }
            }
        }
    }

    /**
     * The name is resolved against filesDir, not against the Crashlytics root. A log line is
     * written only when the top entry itself gets deleted.
     */
    fun deletePreviousFiles(name: String?) {
        val file = File(secondary as File?, name)
        if (file.exists() && recursiveDelete(file)) {
            val message = "Deleted previous Crashlytics file system: " + file.path
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    fun loadImage(data: ImageData?, onLoaded: kotlin.jvm.functions.l_2?) {
        // Skips data that already has a decoded image or has no non-empty remote URL, so those
        // assets never join the pending list.
        if (data != null && data.image == null) {
            val remoteUrl = data.remoteUrl
            if (remoteUrl != null && remoteUrl.length != 0) {
                // The d1 listener receives the caller's callback and this instance. The new jh
                // entry is added to the pending list that notifyLoadResult waits on.
                val listener = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1(onLoaded, this)
                (septenary as CopyOnWriteArrayList<Any?>)
                    .add(jh(primary, (senary as q_2).value as io.bidmachine.rendering.d_2, listener, remoteUrl))
            }
        }
    }

    @Throws(JSONException::class)
    fun putAppInfo(json: JSONObject) {
        // Eight string fields from t9.a go out under their a8 keys through ba.t, in a fixed order.
        val app = (quaternary as t9).a()
        json.put(a8.L, ba.t(app.b as String?))
        json.put(a8.M, ba.t(app.c_3 as String?))
        json.put(a8.N, ba.t(app.d as String?))
        json.put(a8.O, ba.t(app.e as String?))
        json.put(a8.P, ba.t(app.f_3 as String?))
        json.put(a8.Q, ba.t(app.g as String?))
        json.put(a8.R, ba.t(app.h as String?))
        json.put(a8.S, ba.t(app.i as String?))
    }

    @Throws(JSONException::class)
    fun putPrivacyInfo(json: JSONObject) {
        // privacy.b is read as a tag-11 d_2 record. A null flag removes z0, while true or false
        // become 1 or 0; every other null field also ends up as an absent key.
        val privacy = (senary as q1).j()
        val first = privacy.b as d_2
        val firstFlag = first.secondary as Boolean?
        if (firstFlag == null) {
            json.put(a8.z0, null)
        } else {
            json.put(a8.z0, if (firstFlag) 1 else 0)
        }
        json.put(a8.A0, first.primary as String?)
        json.put(a8.B0, first.tertiary as Int?)
        json.put(a8.C0, first.quaternary as Int?)
        json.put(a8.D0, first.quinary as String?)
        json.put(a8.E0, first.septenary as Int?)
        json.put(a8.F0, first.senary as String?)
        val second = privacy.c as androidx.compose.ui.focus.j_2
        // G0 is always removed, whatever the second record holds.
        json.put(a8.G0, null)
        // The second record follows the same pattern: its flag becomes 1, 0 or no key, and its
        // strings and numbers are copied field by field.
        val secondFlag = second.b as Boolean?
        if (secondFlag == null) {
            json.put(a8.H0, null)
        } else {
            json.put(a8.H0, if (secondFlag) 1 else 0)
        }
        json.put(a8.I0, second.c_3 as String?)
        json.put(a8.J0, second.d as Int?)
        json.put(a8.K0, second.e as Int?)
        json.put(a8.L0, second.f_3 as String?)
        json.put(a8.M0, second.g as String?)
        json.put(a8.O0, second.h as String?)
        json.put(a8.N0, second.i as Int?)
    }

    @Throws(JSONException::class)
    fun putSessionInfo(json: JSONObject) {
        val session = septenary as u1
        val active = session.b
        val preferences = session.a
        // The duration counts whole seconds since session.c and only while the session is active.
        // A session that started 90,500 ms ago gives 90; an inactive one gives 0.
        val duration = if (active) (System.currentTimeMillis() - session.c) / 1000L else 0L
        val first = session.d
        val second = session.e
        // The previous session's length and request count come from preferences and default to 0
        // when never stored.
        val lastLength = preferences.getLong("session_last_len", 0L)
        val lastRequests = preferences.getInt("session_last_req", 0)
        json.put(a8.c0, duration)
        json.put(a8.d0, first)
        json.put(a8.e0, second)
        json.put(a8.f0, lastLength)
        json.put(a8.g0, lastRequests)
    }

    @Throws(JSONException::class)
    fun putSdkInfo(json: JSONObject) {
        val sdk = (secondary as q8).n()
        // The two version fields are the fixed literals shown. The remaining fields come from
        // q8.n, with its b flag sent as "1" or "0".
        json.put(a8.u, ba.t("4.2.2"))
        json.put(a8.v, ba.t(sdk.c as String?))
        json.put(a8.w, ba.t(sdk.d as String?))
        json.put(a8.x, ba.t("3.0"))
        json.put(a8.y, ba.t(sdk.e as String?))
        json.put(a8.z, ba.t(if (sdk.b) "1" else "0"))
    }

    fun getFile(name: String?): File {
        // The name is resolved against the Crashlytics root directory made by the tag-0
        // constructor.
        return File(tertiary as File?, name)
    }

    fun getSessionFile(sessionId: String?, name: String?): File {
        val sessionDirectory = File(quaternary as File?, sessionId)
        // Every call makes sure the session folder exists. The returned file itself is not
        // created.
        sessionDirectory.mkdirs()
        return File(sessionDirectory, name)
    }

    // Each requested asset type needs a local or decoded image; a requested video must be ready.
    fun hasRequiredAssets(): Boolean {
        val nativeAssets = quinary as io.bidmachine.nativead.e_2
        val request = secondary as io.bidmachine.nativead.f
        try {
            // If an asset object is null, both of its checks see null and the asset counts as
            // missing.
            if (request.a(MediaAssetType.Icon)) {
                if (nativeAssets.m?.localUri == null) {
                    if (nativeAssets.m?.image == null) {
                        return false
                    }
                }
            }
            if (request.a(MediaAssetType.Image)) {
                if (nativeAssets.n?.localUri == null) {
                    if (nativeAssets.n?.image == null) {
                        return false
                    }
                }
            }
            // When video is requested, the result depends only on the native data's k flag; any
            // exception during the checks counts as not ready.
            return if (request.a(MediaAssetType.Video)) (quaternary as io.bidmachine.nativead.j_2).k else true
        } catch (e: Exception) {
            io.bidmachine.core.a_2.i(e)
            return false
        }
    }

    /**
     * The checks run in order: name, version, impression owner, creative type, video owner, and
     * SDK activation. The first failure logs a message and returns null.
     */
    override fun zza_5(): Any? {
        val name = primary as String?
        val version = secondary as String?
        val videoOwner = tertiary as String?
        val creativeType = (quaternary as zzemu).b
        val webView = quinary as WebView?
        val customReferenceData = senary as String?
        val options = septenary as zzemv?
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(version)) {
                val partner = zzfww(name, version)
                val impressionOwner = zzems.j("javascript")
                val videoEventsOwner = zzems.j(videoOwner)
                val creative = zzems.l(creativeType)
                if (impressionOwner == zzfwv.NONE) {
                    zze.zza
                    zzo.zzi("Omid js session error; Unable to parse impression owner: javascript")
                    return null
                }
                // creativeType must be non-null to build this message, because of the !! on it.
                if (creative == null) {
                    val message = "Omid js session error; Unable to parse creative type: " + creativeType!!
                    zze.zza
                    zzo.zzi(message)
                    return null
                }
                // A video creative also needs a known video events owner; other creatives accept
                // NONE.
                if (creative == zzfwo.VIDEO && videoEventsOwner == zzfwv.NONE) {
                    zze.zza
                    zzo.zzi("Omid js session error; Video events owner unknown for video creative: $videoOwner")
                    return null
                }
                val sessionContext = zzfwi(partner, webView, customReferenceData, "", zzfwj.JAVASCRIPT)
                // Once every check passes, septenary must be non-null because of the !! on
                // options.
                val configuration = zzfwh.a(creative, zzems.k(options!!.b), impressionOwner, videoEventsOwner, true)
                if (zzfwd.a.a) {
                    // Each session gets a new random UUID string as its id.
                    val session = zzfwk(configuration, sessionContext, UUID.randomUUID().toString())
                    return zzemy(session, sessionContext)
                }
                io.bidmachine.media3.extractor.ts.a_2.t("Method called before OM SDK activation")
                return null
            }
            io.bidmachine.media3.extractor.ts.a_2.u("Version is null or empty")
            return null
        }
        io.bidmachine.media3.extractor.ts.a_2.u("Name is null or empty")
        return null
    }

    companion object {
        @JvmStatic
        fun recursiveDelete(file: File): Boolean {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    recursiveDelete(child)
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun arrayToList(items: Array<Any?>?): List<*> {
            if (items == null) {
                // A null array gives the shared empty list; otherwise the result is a fixed-size
                // list.
                return Collections.EMPTY_LIST
            }
            return Arrays.asList(*items)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun putExtraInfo(info: k8, json: JSONObject) {
            json.put(a8.r0, ba.t(info.d))
            json.put(a8.s0, ba.t(info.e))
            json.put(a8.t0, ba.t(info.f))
            json.put(a8.w0, ba.t(info.i))
            json.put(a8.x0, ba.t(info.j))
            val width = info.g
            // Width and height are written only when positive; the five text fields always go out
            // through ba.t.
            if (width > 0) {
                json.put(a8.u0, width)
            }
            val height = info.h
            if (height > 0) {
                json.put(a8.v0, height)
            }
        }

        // Replaces a plain file in the way by a directory.
        @JvmStatic
        fun ensureDirectory(file: File) {
            // Locking on the class keeps two callers from racing between the existence check, the
            // delete and mkdirs on the same path.
            synchronized(d_2::class.java) {
                if (file.exists()) {
                    if (file.isDirectory) {
                        return
                    }
                    val message = "Unexpected non-directory file: $file; deleting file and creating new directory."
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    file.delete()
                }
                // A failed mkdirs is only logged; callers still receive and store the File as if
                // it existed.
                if (!file.mkdirs()) {
                    Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $file", null)
                }
            }
        }
    }
}

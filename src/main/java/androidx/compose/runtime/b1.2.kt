/*
 * Holds three untyped slots (owner, holder, flags) and one boolean, closed, whose meaning is fixed
 * by the constructor used. Each group of methods casts the slots to the types its constructor
 * stored. The file-editor constructors pair with newOutputStream, getCleanFile, abort, newSink and
 * finishEdit, which lock on owner and mark written indices in a BooleanArray. The extractor
 * constructor pairs with track_3, endTracks and k, which forward to a delegate. The ad callbacks
 * and showInterstitial use closed as a one-shot guard, acquire and release keep per-index counters
 * under a lock, and the companion builds yaw matrices.
 */
package androidx.compose.runtime

import android.opengl.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.internal.ads.uq
import com.google.android.gms.internal.ads.zzaaw
import com.google.android.gms.internal.ads.zzaaz
import com.google.android.gms.internal.ads.zzabi
import com.google.android.gms.internal.ads.zzbg
import com.google.android.gms.internal.ads.zzgyy
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanletra.ActivityBase
import com.lanletra.ActivityRoot
import com.lanletra.App
import com.lanletra.AdHolder2
import com.lanletra.DialogClickListener
import com.lanletra.RewardedAdManager
import com.lanletra.WorkerThread
import com.tappx.core.i6
import com.tappx.core.n5
import com.tappx.core.r4
import com.tappx.core.w3

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Calling a method on an instance whose constructor stored other slot types fails with
 * ClassCastException, or with NullPointerException where the slot is null.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class b1 : zzaaz, MaxAdListener, io.bidmachine.media3.extractor.m_2 {

    /**
     * owner is the object most methods synchronize on, post to or call back into: the editors lock
     * it, flushPending posts to it and the ad callbacks notify it.
     */
    @JvmField
    var owner: Any? = null
    @JvmField
    var holder: Any? = null
    /**
     * flags holds per-role data: written-index marks for the editors, the string list for
     * addErrorTrackers, counters for acquire and release, and a Runnable for the ad callbacks.
     */
    @JvmField
    var flags: Any? = null
    /**
     * closed changes meaning by role: editor closed in finishEdit and newSink, a non-type-3 track
     * seen in track_3, a one-shot guard for the ad methods, a pending mark in flushPending, and a
     * zero-crossing mark in acquire and release.
     */
    @JvmField
    var closed: Boolean = false

    constructor(diskCache: i6, entry: n5) {
        this.owner = diskCache
        this.holder = entry
        // flags is null when entry.c is already true, and newOutputStream then never touches it;
        // otherwise its length is 1 or 0 depending on diskCache.h.
        this.flags = if (entry.c) null else BooleanArray(if (diskCache.h) 1 else 0)
    }

    constructor(owner: w3) {
        this.closed = false
        this.holder = null
        this.flags = null
        this.owner = owner
    }

    constructor(owner: Any?, holder: Any?, flags: Runnable?) {
        this.owner = owner
        this.holder = holder
        this.flags = flags
        this.closed = false
    }

    constructor(
        delegate: io.bidmachine.media3.extractor.m_2,
        trackFormatSupport: io.bidmachine.media3.extractor.text.j_2
    ) {
        this.owner = SparseArray<io.bidmachine.media3.extractor.text.m_2>()
        this.holder = delegate
        this.flags = trackFormatSupport
        this.closed = false
    }

    constructor(activity: com.google.firebase.crashlytics.internal.persistence.d_2, useDeviceEncryption: Boolean) {
        this.owner = activity
        this.flags = AtomicReference<Any?>(null)
        this.closed = useDeviceEncryption
        // closed keeps the constructor flag, the size handed to e_2 is 8192 when it is true and
        // 1024 otherwise, and the markable reference starts unmarked.
        val dequeSize = if (useDeviceEncryption) 8192 else 1024
        this.holder = AtomicMarkableReference(
            com.google.firebase.crashlytics.internal.metadata.e_2(dequeSize),
            false
        )
    }

    constructor(snapshotSource: coil.disk.d_2, marker: coil.disk.a_2) {
        this.owner = snapshotSource
        this.holder = marker
        // Two marks, so newSink accepts only index 0 or 1; any other index throws
        // ArrayIndexOutOfBoundsException.
        this.flags = BooleanArray(2)
        this.closed = false
    }

    constructor(diskLruCache: com.bumptech.glide.disklrucache.d_2, entry: com.bumptech.glide.disklrucache.c) {
        this.owner = diskLruCache
        this.holder = entry
        // Same rule as the i6 constructor, keyed on entry.e and diskLruCache.h; getCleanFile
        // leaves flags untouched when it is null.
        this.flags = if (entry.e) null else BooleanArray(if (diskLruCache.h) 1 else 0)
        this.closed = false
    }

    /**
     * Variants 1, 6 and 17 differ only in the byte passed to w (0, 1, 2); each allocates two
     * 16-float arrays, the size android.opengl.Matrix uses for a 4x4 matrix. Variant 15 leaves
     * owner and holder null, and every other value gets a plain lock object and two lists, all
     * with closed set.
     */
    constructor(variant: Byte) {
        when (variant.toInt()) {
            1 -> {
                this.holder = FloatArray(16)
                this.flags = FloatArray(16)
                this.owner = androidx.media3.common.util.w(0.toByte())
            }
            6 -> {
                this.holder = FloatArray(16)
                this.flags = FloatArray(16)
                this.owner = androidx.media3.common.util.w(1.toByte())
            }
            15 -> {
                this.flags = ArrayList<Any?>()
                this.closed = true
            }
            17 -> {
                this.holder = FloatArray(16)
                this.flags = FloatArray(16)
                this.owner = androidx.media3.common.util.w(2.toByte())
            }
            else -> {
                this.holder = Any()
                this.flags = ArrayList<Any?>()
                this.owner = ArrayList<Any?>()
                this.closed = true
            }
        }
    }

    constructor()

    fun newOutputStream(): OutputStream {
        synchronized(owner as i6) {
            val entry = holder as n5
            // Only the editor recorded in entry.d may open the stream; any other instance gets
            // IllegalStateException.
            if (entry.d !== this) {
                throw IllegalStateException()
            }
            if (!entry.c) {
                (flags as BooleanArray)[0] = true
            }
            val dirtyFile = entry.b(0)
            val outputStream: FileOutputStream = try {
                FileOutputStream(dirtyFile)
            } catch (e: FileNotFoundException) {
                (owner as i6).b.mkdirs()
                try {
                    FileOutputStream(dirtyFile)
                } catch (e2: FileNotFoundException) {
                    return i6.p
                }
            }

            // The raw file stream is returned wrapped in r4 together with this editor.
            return r4(this, outputStream)
        }
    }

    /**
     * Stores the error in owner even when there are no trackers. For each tracker string in
     * context.g, k_2.a builds a string from it and the extras holding error.a under
     * params_error_code; only non-empty results are appended to flags, which must be a string list
     * such as the one variant 15 creates.
     */
    fun addErrorTrackers(context: io.bidmachine.iab.vast.tags.a_2, error: io.bidmachine.iab.vast.j_2) {
        owner = error
        val extras: Bundle = Bundle()
        extras.putInt("params_error_code", error.a)

        val errorTrackers = context.g

        if (!(errorTrackers == null || errorTrackers.isEmpty())) {
            val size: Int = errorTrackers.size
            for (i in 0 until size) {
                val errorTracker = errorTrackers[i]
                val resultString: String? = io.bidmachine.iab.vast.k_2.a(extras, errorTracker as String)

                if (!TextUtils.isEmpty(resultString)) {
                    (flags as ArrayList<String?>).add(resultString)
                }
            }
        }
    }

    /**
     * Passes this editor and false to owner.k; any IOException from it propagates to the caller.
     */
    @Throws(IOException::class)
    fun abort() {
        (owner as com.bumptech.glide.disklrucache.d_2).k(this, false)
    }

    /**
     * A second call throws, because closed is set by the first. cache.h runs only while entry.g
     * still points at this editor; if another editor has replaced it, the call only marks this one
     * closed.
     */
    fun finishEdit(success: Boolean) {
        val cache = owner as coil.disk.d_2
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            if ((holder as coil.disk.a_2).g == this) {
                cache.h(this, success)
            }
            closed = true
        }
    }

    /**
     * Forwards to the delegate first; then, only if a track of a type other than 3 was requested,
     * sets i on every cached type-3 wrapper.
     */
    override fun endTracks() {
        val trackOutputs = owner as SparseArray<io.bidmachine.media3.extractor.text.m_2>
        (holder as io.bidmachine.media3.extractor.m_2).endTracks()
        if (closed) {
            for (i in 0 until trackOutputs.size()) {
                trackOutputs.valueAt(i).i = true
            }
        }
    }

    /**
     * Seek maps pass straight through to the delegate unchanged.
     */
    override fun k(seekMap: io.bidmachine.media3.extractor.v) {
        (holder as io.bidmachine.media3.extractor.m_2).k(seekMap)
    }

    /**
     * A type-3 track gets one wrapper per id, built from the delegate's output and flags and
     * cached in owner, so the delegate is asked only on the first call; two calls with id 5 return
     * the same object. Any other type sets closed and returns the delegate's output unwrapped.
     */
    override fun track_3(id: Int, type: Int): io.bidmachine.media3.extractor.a0 {
        val trackOutputs = owner as SparseArray<io.bidmachine.media3.extractor.text.m_2>
        val delegate = holder as io.bidmachine.media3.extractor.m_2

        if (type != 3) {
            closed = true
            return delegate.track_3(id, type)
        }

        var output: io.bidmachine.media3.extractor.text.m_2? = trackOutputs.get(id)
        if (output == null) {
            output = io.bidmachine.media3.extractor.text.m_2(
                delegate.track_3(id, type),
                flags as io.bidmachine.media3.extractor.text.j_2
            )
            trackOutputs.put(id, output)
        }
        return output
    }

    /**
     * While closed is true, a new v task is handed to owner.c and closed is cleared, so repeat
     * calls post nothing until closed is set again.
     */
    fun flushPending() {
        if (!closed) {
            return
        }
        (owner as io.bidmachine.media3.common.util.q_2).c(
            com.smaato.sdk.ng.vpaid.v(this, 28.toByte())
        )

        closed = false
    }

    // MaxAdListener

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    /**
     * closed is shared with onAdDisplayFailed, so whichever of the two fires first does its work
     * and the other returns early.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        if (closed) {
            return
        }
        closed = true

        (holder as ActivityRoot).updateAdState()
        (owner as AdHolder2).shown = true
    }

    /**
     * No guard here: every hide refreshes the activity's ad state and notifies the holder.
     */
    override fun onAdHidden(ad: MaxAd) {
        (holder as ActivityRoot).updateAdState()
        (owner as AdHolder2).onHidden()
    }

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * The analytics call sits inside try, so a failure there is only printed and reported; flags
     * still runs afterwards either way.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (closed) {
            return
        }
        closed = true

        try {
            val bundle = Bundle()
            bundle.putString("ad_platform", "AppLovin")
            bundle.putString("ad_format", "interstitial")
            bundle.putString(
                "ad_error_message",
                "AppLovin interstitial error " + error.getCode() + ": " + error.getMessage()
            )
            FirebaseAnalytics.getInstance(holder as ActivityRoot).a(
                bundle, "ad_error"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            App.reportError(null, e)
        }

        (flags as androidx.core.provider.l_2).run()
    }

    // END MaxAdListener

    fun showInterstitial(listener: RewardedAdManager?) {
        // The first call claims closed; every later call shows nothing and only calls
        // onAdDismissed on a non-null listener.
        if (!closed) {
            closed = true

            val afterAd = flags as com.google.android.play.core.hsdp.service.s
            // The activity is reached through owner.e, the WorkerThread's listener and that
            // listener's activity; a cast on this chain that does not match throws
            // ClassCastException.
            val workerThread = (owner as androidx.core.provider.l_2).e as WorkerThread
            val activityBase: ActivityRoot =
                (workerThread.listener as DialogClickListener).activity as ActivityBase

            // When suppressAds is set, nothing else runs: neither the ad nor afterAd.
            if (!activityBase.suppressAds) {
                if (listener != null) {
                    try {
                        activityBase.prepareForAd()
                        // show receives callbacks built from this object: a t wrapping holder and
                        // an s wrapping afterAd. If prepareForAd or show throws, the error is
                        // reported and control falls through to run afterAd directly.
                        listener.show(
                            (workerThread.listener as DialogClickListener).activity as ActivityBase,
                            com.google.android.play.core.hsdp.service.t(this, holder as Runnable, false, 8.toByte()),
                            androidx.emoji2.text.o_2(5.toByte()),
                            com.google.android.play.core.hsdp.service.s(this, afterAd, false, 9.toByte())
                        )
                        return  // Прервать выполнение
                    } catch (e: Exception) {
                        e.printStackTrace()
                        App.reportError(null, e)
                    }
                }
                afterAd.run() // Без рекламы
                return
            }
        } else if (listener != null) {
            listener.onAdDismissed()
        }
    }

    /**
     * Throws once finishEdit has closed the editor. Marks index as written, creates the file empty
     * when absent by opening a sink and passing it to coil.util.f.a, and returns the path without
     * keeping it open.
     */
    fun newSink(index: Int): okio.e0 {
        val cache = owner as coil.disk.d_2
        synchronized(cache) {
            if (closed) {
                throw IllegalStateException("editor is closed")
            }
            (flags as BooleanArray)[index] = true
            val dirtyFile = (holder as coil.disk.a_2).d[index] as okio.e0
            val fileSystem: okio.p_2 = cache.q
            if (!fileSystem.exists(dirtyFile)) {
                coil.util.f.a(fileSystem.sink(dirtyFile))
            }
            return dirtyFile
        }
    }

    /**
     * Same ownership check as newOutputStream, against entry.f; marks slot 0 only when entry.e is
     * false, makes sure owner.b exists, and returns entry.d[0] without opening it.
     */
    fun getCleanFile(): File {
        synchronized(owner as com.bumptech.glide.disklrucache.d_2) {
            val entry = holder as com.bumptech.glide.disklrucache.c
            if (entry.f !== this) {
                throw IllegalStateException()
            }
            if (!entry.e) {
                (flags as BooleanArray)[0] = true
            }
            val cleanFile = entry.d[0]
            (owner as com.bumptech.glide.disklrucache.d_2).b.mkdirs()
            return cleanFile
        }
    }

    // Increments the counter of each index; true if any counter was zero before.
    fun acquire(readPositions: IntArray): Boolean {
        val lock = holder as ReentrantLock
        lock.lock()
        var segmentDequeued: Boolean
        try {
            segmentDequeued = false
            for (i in readPositions.indices) {
                val index = readPositions[i]
                // The post-increment compares the old value. Counters [0, 2] with positions [0, 1]
                // become [1, 3] and return true; positions [1] alone give [0, 3] and false. A
                // repeated index counts once per occurrence, and closed is set here but never
                // cleared.
                if ((flags as LongArray)[index]++ == 0L) {
                    segmentDequeued = true
                    closed = true
                }
            }
        } finally {
            lock.unlock()
        }
        return segmentDequeued
    }

    /**
     * Adds one b_2 per track, i from 0 until trackGroup.a, each given its own supportedFormats
     * entry (the array needs at least that many items), the closed flag and capabilities built
     * from holder and flags; builder.f() produces the result.
     */
    override fun m(
        trackGroupIndex: Int,
        trackGroup: zzbg,
        supportedFormats: IntArray
    ): uq {
        val renderersFactory: zzaaw = (flags as zzaaw)
        val rendererCapabilities =
            com.google.android.gms.internal.ads.e_2(holder as zzabi, renderersFactory)
        val rendererName: Int = (owner as IntArray)[trackGroupIndex]
        val allTracksListBuilder = zzgyy()
        for (i in 0 until trackGroup.a) {
            allTracksListBuilder.c(
                com.google.android.gms.internal.ads.b_2(
                    trackGroupIndex,
                    trackGroup,
                    i,
                    renderersFactory,
                    supportedFormats[i],
                    closed,
                    rendererCapabilities
                )
            )
        }
        return allTracksListBuilder.f()
    }

    // Decrements the counter of each index; true if any counter dropped to zero.
    fun release(releasedPositions: IntArray): Boolean {
        val lock = holder as ReentrantLock
        lock.lock()
        var segmentReleased: Boolean
        try {
            segmentReleased = false
            for (thread in releasedPositions) {
                // The test uses the value before decrementing. Counters [1, 3] with positions [0,
                // 1] become [0, 2] and return true; positions [1] alone give [1, 2] and false.
                if ((flags as LongArray)[thread]-- == 1L) {
                    segmentReleased = true
                    closed = true
                }
            }
        } finally {
            lock.unlock()
        }

        return segmentReleased
    }

    companion object {
        /**
         * Reads only entries 8 and 10 of inRotation, scales them to unit length and writes them as
         * a rotation at indices 0, 2, 8 and 10 of an identity matrix. Entries 3 and 4 give length
         * 5, so result[0] and result[10] are 0.8, result[2] is 0.6 and result[8] is -0.6. If both
         * are 0 the length is 0 and those four entries become NaN.
         */
        @JvmStatic
        fun extractYaw(result: FloatArray, inRotation: FloatArray) {
            Matrix.setIdentityM(result, 0)
            val x_scl = Math.sqrt((inRotation[8] * inRotation[8] + inRotation[10] * inRotation[10]).toDouble())
                .toFloat()
            val x_rot: Float = inRotation[10] / x_scl
            val x_skew: Float = inRotation[8] / x_scl
            result[0] = x_rot
            result[2] = x_skew
            result[8] = -x_skew
            result[10] = x_rot
        }

        /**
         * Performs exactly the same steps as extractYaw, with the same results for equal input.
         */
        @JvmStatic
        fun extractYawRotation(result: FloatArray, inRotation: FloatArray) {
            Matrix.setIdentityM(result, 0)
            val x_scl = Math.sqrt((inRotation[8] * inRotation[8] + inRotation[10] * inRotation[10]).toDouble())
                .toFloat()
            val x_rot: Float = inRotation[10] / x_scl
            val x_skew: Float = inRotation[8] / x_scl
            result[0] = x_rot
            result[2] = x_skew
            result[8] = -x_skew
            result[10] = x_rot
        }

        /**
         * Performs exactly the same steps as extractYaw and extractYawRotation.
         */
        @JvmStatic
        fun computeYawMatrix(result: FloatArray, inRotation: FloatArray) {
            Matrix.setIdentityM(result, 0)
            val x_scl = Math.sqrt((inRotation[8] * inRotation[8] + inRotation[10] * inRotation[10]).toDouble())
                .toFloat()
            val x_rot: Float = inRotation[10] / x_scl
            val x_skew: Float = inRotation[8] / x_scl
            result[0] = x_rot
            result[2] = x_skew
            result[8] = -x_skew
            result[10] = x_rot
        }
    }
}

/*
 * Serves as one shared holder whose public fields c, d, e and b mean different things depending on
 * which constructor ran, and each method assumes the matching constructor. In one mode it wraps an
 * extractor output and replaces text tracks with parser-backed outputs. In another it edits a
 * disk-cache entry, handing out dirty files and committing or aborting once. It also serves as a
 * lazily read string preference, a lock-guarded reference counter, an AppLovin interstitial
 * listener and a driver that turns activity lifecycle events into component reports. A method
 * built for another mode fails with ClassCastException on its first field cast, and b is reused as
 * a one-shot or state bit whose meaning also follows the mode.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.ca0
import com.google.android.gms.internal.ads.d71
import com.google.android.gms.internal.ads.je1
import com.google.android.gms.internal.ads.nz0
import com.google.android.gms.internal.ads.o6
import com.google.android.gms.internal.ads.og
import com.google.android.gms.internal.ads.po1
import com.google.android.gms.internal.ads.q6
import com.google.android.gms.internal.ads.x61
import com.google.android.gms.internal.ads.z71
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.ji
import com.mbridge.msdk.config.activity.MBRewardVideoActivity
import com.mbridge.msdk.config.component.vc.VCCpt
import com.lanletra.ActivityBase
import com.lanletra.ActivityHolder
import com.lanletra.ActivityRoot
import com.lanletra.AdDisplayState
import com.lanletra.AdPrompt
import com.lanletra.AdRequest
import com.lanletra.App
import com.tappx.ads.b6
import com.tappx.ads.f5
import com.tappx.ads.j4
import com.tappx.ads.p3
import okio.Path
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Each overridden interface method forwards to or wraps the object stored in c, so it only works
 * on an instance built by the constructor that stored that interface there.
 */
class b1 : com.google.android.gms.internal.ads.m_2, com.google.android.gms.internal.ads.c2,
    MaxAdListener, io.bidmachine.media3.extractor.n_2 {
    /**
     * Primary slot: the wrapped track output, the preference key, the cache entry, the lifecycle
     * callback, the lock for q and r, or the activity for the ad listener, depending on the
     * constructor.
     */
    @JvmField
    var c: Any? = null

    /**
     * Secondary slot: parser factory, cached preference value, per-file written flags, ad fallback
     * runnable, or the count array read by q and r.
     */
    @JvmField
    var d: Any? = null

    /**
     * Owner slot: the SparseArray of text outputs keyed by track id, the preference store, the
     * disk cache used as the lock in a, i, o and p, or the hosting activity.
     */
    @JvmField
    var e: Any? = null

    /**
     * Mode-specific flag: closed for the editor in i and o, loaded for t, handled for the ad
     * callbacks and n, and non-text track requested for the extractor wrappers.
     */
    @JvmField
    var b: Boolean = false

    /**
     * Text-track wrapper mode: e starts as an empty SparseArray, so l creates each q6 on the first
     * request for an id.
     */
    constructor(output: com.google.android.gms.internal.ads.c2, parserFactory: o6) {
        c = output
        d = parserFactory
        e = SparseArray<Any>()
    }

    /**
     * Preference mode: an empty key is rejected by checkNotEmpty before it is stored, and b stays
     * false so the first t call reads the store.
     */
    constructor(store: com.google.android.gms.measurement.internal.m0, key: String) {
        e = store
        Preconditions.checkNotEmpty(key)
        c = key
    }

    constructor(cache: b6, entry: f5) {
        e = cache
        c = entry
        // When entry.c is set no written flags are kept; otherwise the array has one slot when
        // cache.h is true and none when it is false.
        d = if (entry.c) null else BooleanArray(if (cache.h) 1 else 0)
    }

    /**
     * Only e is set; s reads it as the target of its c call, and b false means s does nothing
     * until something sets b.
     */
    constructor(source: p3) {
        b = false
        c = null
        d = null
        e = source
    }

    /**
     * Generic triple used by the ad listener and by n: e is the owner, c the target and d the
     * action, each read under the type that method expects.
     */
    constructor(owner: Any?, target: Any?, action: Runnable?) {
        c = target
        d = action
        e = owner
    }

    constructor(
        output: io.bidmachine.media3.extractor.n_2,
        parserFactory: io.bidmachine.media3.extractor.text.j_2
    ) {
        c = output
        d = parserFactory
        e = SparseArray<Any>()
    }

    /**
     * The metadata buffer gets 8192 when isInternal is true and 1024 otherwise; it starts unmarked
     * in the AtomicMarkableReference, and d starts holding null.
     */
    constructor(store: com.google.firebase.crashlytics.internal.persistence.d_2, isInternal: Boolean) {
        e = store
        d = AtomicReference<Any?>(null)
        b = isInternal
        val metadata = com.google.firebase.crashlytics.internal.metadata.e_2(if (isInternal) 8192 else 1024)
        c = AtomicMarkableReference(metadata, false)
    }

    /**
     * Two written flags are always allocated, so o accepts index 0 or 1 only.
     */
    constructor(cache: coil.disk.d_2, entry: coil.disk.a_2) {
        e = cache
        c = entry
        d = BooleanArray(2)
    }

    constructor(cache: com.bumptech.glide.disklrucache.d_2, entry: com.bumptech.glide.disklrucache.c) {
        e = cache
        c = entry
        // Same rule as the b6 constructor: no flags when entry.e is set, otherwise one slot if
        // cache.h is true.
        d = if (entry.e) null else BooleanArray(if (cache.h) 1 else 0)
    }

    /**
     * Chooses a layout by kind: 1, 6 and 22 build two 4x4 float matrices plus a w created with 0,
     * 1 or 3; 9 builds an empty list and map; 20 an empty list with b true; any other value a
     * plain lock object, two lists and b true.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            1 -> {
                c = FloatArray(16)
                d = FloatArray(16)
                e = androidx.media3.common.util.w(0.toByte())
            }
            6 -> {
                c = FloatArray(16)
                d = FloatArray(16)
                e = androidx.media3.common.util.w(1.toByte())
            }
            9 -> {
                d = ArrayList<Any?>()
                // c gets nz0.r only while the flag in je1.b.b is false; otherwise c stays null.
                val disabled = (je1.b.b as AtomicBoolean).get()
                var config: ca0? = null
                if (!disabled) {
                    config = nz0.r
                }
                c = config
                e = HashMap<Any?, Any?>()
                b = false
            }
            20 -> {
                d = ArrayList<Any?>()
                b = true
            }
            22 -> {
                c = FloatArray(16)
                d = FloatArray(16)
                e = androidx.media3.common.util.w(3.toByte())
            }
            else -> {
                c = Any()
                d = ArrayList<Any?>()
                e = ArrayList<Any?>()
                b = true
            }
        }
    }

    /**
     * Leaves every field null and b false; the fields are public so the caller fills in whichever
     * ones the intended methods read.
     */
    constructor()

    companion object {
        /** Writes into [result] a rotation about the Y axis taken from the third row of [matrix]. */
        @JvmStatic
        fun j(result: FloatArray, matrix: FloatArray) {
            // Resetting to identity first gives every entry not written below, including the whole
            // Y row and column and the translation, its identity value.
            Matrix.setIdentityM(result, 0)
            val z = matrix[10]
            val x = matrix[8]
            // Normalises the (x, z) pair to unit length: with matrix[8] = 3 and matrix[10] = 4,
            // length is 5, so result[0] and result[10] become 0.8, result[2] 0.6 and result[8]
            // -0.6. When both inputs are 0 the divisions give NaN.
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = matrix[10] / length
            result[0] = cos
            val sin = matrix[8]
            result[2] = sin / length
            result[8] = -sin / length
            result[10] = cos
        }

        /** Writes into [result] a rotation about the Y axis taken from the third row of [matrix]. */
        @JvmStatic
        fun k(result: FloatArray, matrix: FloatArray) {
            // Repeats the computation of j step for step, so a change to one has to be copied to
            // the others to keep their results equal.
            Matrix.setIdentityM(result, 0)
            val z = matrix[10]
            val x = matrix[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = matrix[10] / length
            result[0] = cos
            val sin = matrix[8]
            result[2] = sin / length
            result[8] = -sin / length
            result[10] = cos
        }

        /** Writes into [result] a rotation about the Y axis taken from the third row of [matrix]. */
        @JvmStatic
        fun m(result: FloatArray, matrix: FloatArray) {
            // Identical to j and k; the result depends only on matrix[8] and matrix[10].
            Matrix.setIdentityM(result, 0)
            val z = matrix[10]
            val x = matrix[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = matrix[10] / length
            result[0] = cos
            val sin = matrix[8]
            result[2] = sin / length
            result[8] = -sin / length
            result[10] = cos
        }
    }

    /**
     * Seek maps pass straight to the wrapped output; only track creation is intercepted.
     */
    override fun D(seekMap: io.bidmachine.media3.extractor.v?) {
        (c as io.bidmachine.media3.extractor.n_2).D(seekMap)
    }

    /**
     * Seek maps pass straight to the wrapped c2 output unchanged.
     */
    override fun G(seekMap: com.google.android.gms.internal.ads.l2?) {
        (c as com.google.android.gms.internal.ads.c2).G(seekMap)
    }

    /**
     * Returns an output stream for the entry's dirty file, or a stream that
     * discards all writes when the file cannot be created.
     */
    fun a(): OutputStream {
        val stream: j4
        synchronized(e as b6) {
            val entry = c as f5
            // Only the editor currently recorded on the entry may write; a stale editor gets
            // IllegalStateException.
            if (entry.d !== this) {
                throw IllegalStateException()
            }
            // Records that file 0 was handed out, but only when entry.c is false; otherwise no
            // flag array exists.
            if (!entry.c) {
                (d as BooleanArray)[0] = true
            }
            val file = entry.b(0)
            val output = try {
                FileOutputStream(file)
            } catch (ex: FileNotFoundException) {
                // Attempt to recreate the cache directory.
                (e as b6).b.mkdirs()
                try {
                    FileOutputStream(file)
                } catch (ex2: FileNotFoundException) {
                    // A second FileNotFoundException is not rethrown; the caller gets the shared
                    // b6.p from inside the lock.
                    return b6.p
                }
            }
            // Wraps the real stream together with this editor so j4 can refer back to it.
            stream = j4(this, output)
        }
        return stream
    }

    /**
     * Stores the VAST error in e, puts its code into a Bundle under params_error_code, and
     * resolves each URL in ad.g against that bundle via k_2.a, adding only non-empty results to
     * the list in d. A null or empty URL list adds nothing, but e is still replaced.
     */
    @Suppress("UNCHECKED_CAST")
    fun b(ad: io.bidmachine.iab.vast.tags.a_2, error: io.bidmachine.iab.vast.j_2) {
        this.e = error
        val bundle = Bundle()
        bundle.putInt("params_error_code", error.a)
        val urls = ad.g
        if (urls != null && !urls.isEmpty()) {
            val size = urls.size
            var i = 0
            while (i < size) {
                val url = urls.get(i)
                i++
                val resolved = io.bidmachine.iab.vast.k_2.a(bundle, url as String)
                if (!TextUtils.isEmpty(resolved)) {
                    (d as ArrayList<Any?>).add(resolved)
                }
            }
        }
    }

    /**
     * Builds one e_2 per index of the group, each given supports[index], the b flag and a selector
     * built once from c and d; results are gathered in an array that starts with 4 slots.
     */
    override fun c(rendererIndex: Int, group: og, supports: IntArray): z71 {
        val parameters = d as com.google.android.gms.internal.ads.k_2
        val selector = com.google.android.gms.internal.ads.f(c as com.google.android.gms.internal.ads.q_2, parameters)
        (e as IntArray)[rendererIndex]
        po1.w(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var count = 0
        var index = 0
        while (index < group.a) {
            val item = com.google.android.gms.internal.ads.e_2(
                rendererIndex, group, index, parameters, supports[index], b, selector
            )
            val length = items.size
            val newCount = count + 1
            // Before storing the next item, x61.d is asked for a capacity from the current length
            // and the new count; only a larger answer causes a copy, and existing items keep their
            // order.
            val capacity = x61.d(length, newCount)
            if (capacity > length) {
                items = Arrays.copyOf(items, capacity)
            }
            items[count] = item
            index++
            count = newCount
        }
        // Passes count along with the array, since the array may have more slots than items.
        return d71.q0(count, items)
    }

    /** Forwards an activity lifecycle event to the matching visible component. */
    @Suppress("UNCHECKED_CAST")
    fun d(event: String) {
        // A missing callback in c makes every event a no-op.
        val callback = c as com.mbridge.msdk.config.component.vc.b_2? ?: return
        var unexpectedDestroy = 0
        var activity: Activity? = null
        var backSettings: com.mbridge.msdk.internal.x1.a_2? = null
        when (event) {
            "onDestroy" -> {
                // b is set only by an earlier finish event, so a destroy counts as user-driven
                // only when the activity is finishing and finish was forwarded first.
                val finishedByUser = (e as MBRewardVideoActivity).isFinishing && b
                val changingConfigurations = (e as MBRewardVideoActivity).isChangingConfigurations
                val current = c as com.mbridge.msdk.config.component.vc.b_2
                // Any other destroy that is not a configuration change is reported with
                // unexpected_destroy 1; for example, isFinishing true with no prior finish event
                // still gives 1.
                if (!finishedByUser && !changingConfigurations) {
                    unexpectedDestroy = 1
                }
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    // Components are looked up by the callback's key b; a missing entry skips all
                    // cleanup.
                    val cpt = components.get(current.b) as VCCpt?
                    if (cpt != null) {
                        val map = cpt.u(null)
                        map.put("unexpected_destroy", unexpectedDestroy)
                        map.put("is_task_removed", if (com.mbridge.msdk.internal.w.b_2.f) 1 else 0)
                        cpt.q("902016", map, cpt.n)
                        cpt.z("onDestroy")
                        val group = com.mbridge.msdk.config.component.base.a_2.c(cpt.t())
                        if (group != null) {
                            try {
                                com.mbridge.msdk.internal.z.e_2.b(group)
                            } catch (ex: Throwable) {
                                ex.message
                                com.mbridge.msdk.internal.k4.e_2.a
                            }
                        }
                        if (cpt.m != null) {
                            // Removes the component from the shared map only if it is still mapped
                            // under cpt.m, so a different component registered under the same key
                            // stays.
                            components.remove(cpt.m, cpt)
                        }
                        val controller = com.mbridge.msdk.foundation.controller.a_2.n
                        if (controller != null) {
                            val listener = cpt.q
                            try {
                                // Unregisters the listener added in onCreate; failures are
                                // swallowed so the rest of the teardown still runs.
                                controller.b.remove(listener)
                            } catch (ex: Throwable) {
                                com.mbridge.msdk.internal.k4.e_2.a
                            }
                        }
                        com.mbridge.msdk.internal.w.b_2.b()
                        // Records the elapsed-realtime moment of this destroy on VCCpt.
                        VCCpt.v(SystemClock.elapsedRealtime())
                    }
                }
            }
            "onPause" -> {
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    val cpt = components.get(callback.b) as VCCpt?
                    if (cpt != null) {
                        cpt.q("902014", cpt.u(null), cpt.n)
                    }
                }
            }
            "onStart" -> {
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    val cpt = components.get(callback.b) as VCCpt?
                    if (cpt != null) {
                        cpt.q("902002", cpt.u(null), cpt.n)
                    }
                }
            }
            "finish" -> b = true
            "onBackPressed" -> {
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    val cpt = components.get(callback.b) as VCCpt?
                    if (cpt != null) {
                        cpt.q("902009", HashMap(), cpt.n)
                    }
                }
            }
            "onStop" -> {
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    val cpt = components.get(callback.b) as VCCpt?
                    if (cpt != null) {
                        cpt.q("902015", cpt.u(null), cpt.n)
                        cpt.z("onStop")
                    }
                }
            }
            "onCreate" -> {
                val root = d as ViewGroup?
                val components = VCCpt.r
                // An empty callback key or an empty component map leads to the no-component
                // branch, the same as a missing entry.
                val cpt: VCCpt? = if (!components.isEmpty() && !TextUtils.isEmpty(callback.b)) {
                    components.get(callback.b) as VCCpt?
                } else {
                    null
                }
                if (cpt == null) {
                    // No component to show: close the hosting activity.
                    try {
                        if (root != null) {
                            var context: Context? = root.context
                            // Unwraps ContextWrapper layers until an Activity is found; the check
                            // against baseContext stops a wrapper whose base is itself from
                            // looping forever.
                            while (context is ContextWrapper) {
                                if (context is Activity) {
                                    activity = context
                                    break
                                }
                                val baseContext = context.baseContext
                                if (baseContext === context) {
                                    break
                                }
                                context = baseContext
                            }
                        }
                        // A context chain without an Activity, or one already finishing, leaves
                        // nothing to finish.
                        if (activity != null && !activity.isFinishing) {
                            activity.finish()
                        }
                    } catch (ex: Throwable) {
                        ex.message
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                } else {
                    cpt.o = true
                    val sdkInt = Build.VERSION.SDK_INT
                    // Back-callback registration runs only on API 33 and above and only when a
                    // root view exists.
                    if (sdkInt >= 33 && root != null) {
                        // Back settings come from cpt.o()?.a when present, else from cpt.d, and
                        // are used only if they are an x1.a_2.
                        val settings = cpt.o()?.a ?: cpt.d
                        if (settings is com.mbridge.msdk.internal.x1.a_2) {
                            backSettings = (cpt.o()?.a ?: cpt.d) as com.mbridge.msdk.internal.x1.a_2
                        }
                        val back = backSettings
                        // A setting h of 1 skips registering the back callback.
                        if (back != null && back.h != 1) {
                            try {
                                val context = root.context
                                if (context != null && context is Activity) {
                                    val backCallback = com.mbridge.msdk.internal.x.b_2()
                                    // Registers on the activity window a callback built from the
                                    // component with mode 7, then exposes it in the sdk_context
                                    // map under backInvocationCallback.
                                    backCallback.b(context.window, ji(cpt, 7.toByte()))
                                    try {
                                        if (cpt.t() != null) {
                                            val info = cpt.t()
                                            val key = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")
                                            val sdkContext = info.b[key]
                                            if (sdkContext is Map<*, *>) {
                                                (sdkContext as MutableMap<Any?, Any?>).put("backInvocationCallback", backCallback)
                                            }
                                        }
                                    } catch (ex: Throwable) {
                                        ex.message
                                        com.mbridge.msdk.internal.k4.e_2.a
                                    }
                                }
                            } catch (ex: Throwable) {
                                ex.message
                                com.mbridge.msdk.internal.k4.e_2.a
                            }
                        }
                    }
                    cpt.q("902012", cpt.u(root), cpt.n)
                    val info = cpt.t()
                    val key = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")
                    val sdkContext = info.b[key]
                    // An existing sdk_context map gets the root view added in place; otherwise a
                    // new context object holding the root under the same key is created and
                    // attached as sdk_context.
                    if (sdkContext is Map<*, *>) {
                        (sdkContext as MutableMap<Any?, Any?>).put(
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("rootView"),
                            root
                        )
                    } else {
                        val newContext = com.mbridge.msdk.internal.r0.c()
                        newContext.s(
                            root,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("rootView")
                        )
                        cpt.t().d(
                            newContext,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("sdk_context")
                        )
                    }
                    cpt.q("902013", cpt.u(root), cpt.n)
                    val controller = com.mbridge.msdk.foundation.controller.a_2.n
                    if (controller != null) {
                        val listener = cpt.q
                        try {
                            // addIfAbsent keeps a repeated onCreate from registering the same
                            // listener twice; onDestroy removes it again.
                            controller.b.addIfAbsent(listener)
                        } catch (ex: Throwable) {
                            com.mbridge.msdk.internal.k4.e_2.a
                        }
                    }
                    com.mbridge.msdk.internal.w.b_2.c()
                }
            }
            "onResume" -> {
                val components = VCCpt.r
                if (!components.isEmpty()) {
                    val cpt = components.get(callback.b) as VCCpt?
                    if (cpt != null) {
                        cpt.q("902003", cpt.u(null), cpt.n)
                        cpt.z("onResume")
                    }
                }
            }
            else -> {
            }
        }
        "life " + event
        com.mbridge.msdk.internal.k4.e_2.a
    }

    /**
     * Ends tracks on the wrapped output first, then, if any non-text track was requested, sets i
     * on every text output.
     */
    override fun e() {
        val outputs = this.e as SparseArray<*>
        (c as io.bidmachine.media3.extractor.n_2).e()
        if (b) {
            var i = 0
            while (i < outputs.size()) {
                (outputs.valueAt(i) as io.bidmachine.media3.extractor.text.m_2).i = true
                i++
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun f_5(id: Int, type: Int): io.bidmachine.media3.extractor.a0 {
        val textOutputs = this.e as SparseArray<Any>
        val output = c as io.bidmachine.media3.extractor.n_2
        // Any type other than 3 passes through and sets b, which e later reads.
        if (type != 3) {
            b = true
            return output.f_5(id, type)
        }
        // Text tracks are cached per id, so asking again for id 5 with type 3 returns the same
        // m_2, and its underlying output is requested only once.
        val existing = textOutputs.get(id) as io.bidmachine.media3.extractor.text.m_2?
        if (existing != null) {
            return existing
        }
        val created = io.bidmachine.media3.extractor.text.m_2(
            output.f_5(id, type),
            d as io.bidmachine.media3.extractor.text.j_2
        )
        textOutputs.put(id, created)
        return created
    }

    /** Reads the launch intent, sizes the root view and dispatches the create event. */
    fun g(): Boolean {
        val root: View? = d as ViewGroup?
        val activity = e as MBRewardVideoActivity
        val intent = activity.intent
        if (intent != null) {
            // The callback carried in the launch intent replaces c on every call; a missing extra
            // sets it to null, which makes the method return false.
            c = intent.getSerializableExtra("lifecycleCallbackByActivity") as com.mbridge.msdk.config.component.vc.b_2?
        }
        if (root != null && (c as com.mbridge.msdk.config.component.vc.b_2?) != null) {
            if (!activity.isFinishing && activity.intent != null) {
                // -1 as an ARGB colour is opaque white.
                root.setBackgroundColor(-1)
                val launchIntent = activity.intent
                // Custom sizing runs only when the int extra 154 is 1; the other extras read below
                // default to 0.
                if (launchIntent.getIntExtra("154", 0) == 1) {
                    try {
                        val requestedWidth = launchIntent.getIntExtra("157", 0)
                        val requestedHeight = launchIntent.getIntExtra("158", 0)
                        val screenWidth = com.mbridge.msdk.internal.k4.o_2.x0(activity)
                        var screenHeight = com.mbridge.msdk.internal.k4.o_2.t0(activity)
                        // When extra 155 is 0, a positive height from d_2.b is subtracted from the
                        // screen height.
                        if (launchIntent.getIntExtra("155", 0) == 0) {
                            val insetHeight = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.b(activity)
                            if (insetHeight > 0) {
                                screenHeight -= insetHeight
                            }
                        }
                        val width: Int
                        val height: Int
                        // Both requested sizes must be positive to be used, each passed through
                        // o_2.Q; otherwise the view fills the available area.
                        if (requestedWidth > 0 && requestedHeight > 0) {
                            width = com.mbridge.msdk.internal.k4.o_2.Q(activity, requestedWidth)
                            height = com.mbridge.msdk.internal.k4.o_2.Q(activity, requestedHeight)
                        } else {
                            width = screenWidth
                            height = screenHeight
                        }
                        // The size is clamped to the screen and then centred: with a 1080 by 1900
                        // area and Q results of 900 by 2100, the view becomes 900 by 1900 at x 90
                        // and y 0.
                        val finalWidth = Math.min(width, screenWidth)
                        val finalHeight = Math.min(height, screenHeight)
                        var layoutParams = root.layoutParams
                        if (layoutParams == null) {
                            layoutParams = ViewGroup.LayoutParams(finalWidth, finalHeight)
                        } else {
                            layoutParams.width = finalWidth
                            layoutParams.height = finalHeight
                        }
                        root.layoutParams = layoutParams
                        // Center the view on screen.
                        root.x = (screenWidth - finalWidth) / 2.0f
                        root.y = (screenHeight - finalHeight) / 2.0f
                    } catch (ex: Exception) {
                        // Any exception during sizing is caught so the create event below is still
                        // dispatched.
                        ex.message
                        com.mbridge.msdk.internal.k4.e_2.a
                    }
                }
            }
            if (intent != null) {
                // Orientation comes from extra 156, defaulting to 1, and is applied even when the
                // activity is finishing.
                activity.requestedOrientation = intent.getIntExtra("156", 1)
            }
            // Sends onCreate through d, which registers the component or finishes the activity
            // when none is found.
            d("onCreate")
            return true
        }
        return false
    }

    /**
     * Passes this editor and false to the cache's b method.
     */
    @Throws(IOException::class)
    fun h() {
        (e as com.bumptech.glide.disklrucache.d_2).b(this, false)
    }

    fun i(success: Boolean) {
        val cache = e as coil.disk.d_2
        synchronized(cache) {
            // A second call, or a call after closure, throws instead of completing twice.
            if (b) {
                throw IllegalStateException("editor is closed")
            }
            // The entry is completed only while it still points to this editor; a replaced editor
            // just marks itself closed.
            if ((c as coil.disk.a_2).g == this) {
                cache.a(this, success)
            }
            b = true
        }
    }

    /**
     * Same routing as f_5 for the c2 output, except that type 5, like type 3, does not set b.
     */
    @Suppress("UNCHECKED_CAST")
    override fun l(id: Int, type: Int): com.google.android.gms.internal.ads.t2 {
        val output = c as com.google.android.gms.internal.ads.c2
        if (type != 3 && type != 5) {
            b = true
        }
        if (type != 3) {
            return output.l(id, type)
        }
        // Type 3 outputs are created once per id with the o6 factory in d and reused afterwards.
        val textOutputs = this.e as SparseArray<Any>
        val existing = textOutputs.get(id) as q6?
        if (existing != null) {
            return existing
        }
        val created = q6(output.l(id, 3), d as o6)
        textOutputs.put(id, created)
        return created
    }

    /** Shows the prompt once; later calls only cancel the given prompt. */
    fun n(prompt: AdPrompt?) {
        // b makes the show path run once; any later call with a prompt only cancels that prompt.
        if (!b) {
            b = true
            val fallback = d as com.mbridge.msdk.internal.v7.g_2
            val request = (e as com.mbridge.msdk.foundation.download.database.a_2).d as AdRequest
            val activity: ActivityRoot = (request.host as ActivityHolder).activity as ActivityBase
            // When the host activity is closing, nothing is shown and the fallback does not run.
            if (!activity.closing) {
                if (prompt != null) {
                    try {
                        activity.prepareForAd()
                        // The prompt receives the activity plus three callbacks: one wrapping the
                        // runnable in c, one built with code 20, and one wrapping this object and
                        // the fallback.
                        prompt.show(
                            (request.host as ActivityHolder).activity as ActivityBase,
                            com.mbridge.msdk.internal.q7.b_2(this, c as Runnable, 12.toByte()),
                            androidx.emoji2.text.n_2(20.toByte()),
                            com.mbridge.msdk.internal.v7.g_2(this, fallback, 9.toByte())
                        )
                        return
                    } catch (ex: Exception) {
                        // A failure in prepareForAd or show is reported and then falls through to
                        // the fallback.
                        ex.printStackTrace()
                        App.reportError(null, ex)
                    }
                }
                // Reached when prompt is null or show threw; the fallback runs in place of the
                // prompt.
                fallback.run()
                return
            }
        } else if (prompt != null) {
            prompt.cancel()
        }
    }

    /** Returns the dirty file at [index], creating it if it doesn't exist yet. */
    fun o(index: Int): Path {
        val cache = e as coil.disk.d_2
        synchronized(cache) {
            if (b) {
                throw IllegalStateException("editor is closed")
            }
            (d as BooleanArray)[index] = true
            val file = (c as coil.disk.a_2).d.get(index)
            val fileSystem = cache.q
            val path = file as Path
            // Opening a sink creates the missing file; the sink is then handed to coil.util.f.a.
            if (!fileSystem.exists(path)) {
                coil.util.f.a(fileSystem.sink(path))
            }
            return file as Path
        }
    }

    override fun onAdClicked(ad: MaxAd?) {}

    /**
     * b is shared with onAdDisplayed, so only the first of a display or a display failure is
     * handled.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        if (b) {
            return
        }
        b = true
        try {
            val bundle = Bundle()
            bundle.putString("ad_platform", "AppLovin")
            bundle.putString("ad_format", "interstitial")
            // A null error throws NullPointerException here; it is caught and reported like any
            // other failure, and the fallback in d still runs.
            bundle.putString(
                "ad_error_message",
                "AppLovin interstitial error " + error!!.code + ": " + error.message
            )
            // The activity in c supplies the Context for FirebaseAnalytics; the bundle is passed
            // along with the name ad_error.
            FirebaseAnalytics.getInstance(c as ActivityRoot).a(bundle, "ad_error")
        } catch (ex: Exception) {
            ex.printStackTrace()
            App.reportError(null, ex)
        }
        (d as com.mbridge.msdk.foundation.download.database.a_2).run()
    }

    /**
     * Notifies the activity and marks the shared state displayed, only once.
     */
    override fun onAdDisplayed(ad: MaxAd?) {
        if (b) {
            return
        }
        b = true
        (c as ActivityRoot).onAdStateChanged()
        (e as AdDisplayState).displayed = true
    }

    /**
     * Not guarded by b, so every hide notification reaches the activity and the state.
     */
    override fun onAdHidden(ad: MaxAd?) {
        (c as ActivityRoot).onAdStateChanged()
        (e as AdDisplayState).onHidden()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {}

    override fun onAdLoaded(ad: MaxAd?) {}

    /** Returns the dirty file of the entry, making sure the cache directory exists. */
    fun p(): File {
        val cache = e as com.bumptech.glide.disklrucache.d_2
        synchronized(cache) {
            val entry = c as com.bumptech.glide.disklrucache.c
            // Only the entry's current editor may ask for the file.
            if (entry.f !== this) {
                throw IllegalStateException()
            }
            if (!entry.e) {
                (d as BooleanArray)[0] = true
            }
            val file = entry.d[0]
            // mkdirs runs on every call so the returned file can be created even if the cache
            // directory was removed.
            cache.b.mkdirs()
            return file
        }
    }

    /** Increments the count of each id. Returns true if any count went from 0 to 1. */
    fun q(ids: IntArray): Boolean {
        // The shared lock serialises q and r, so the counts and b change together.
        val lock = c as ReentrantLock
        lock.lock()
        try {
            var changed = false
            for (id in ids) {
                val counts = d as LongArray
                // Example: counts [0, 2] and ids [0, 0, 1] leave [2, 3] and return true, because
                // index 0 left zero on its first step.
                val previous = counts[id]
                counts[id] = previous + 1
                if (previous == 0L) {
                    changed = true
                    // b stays true after a change; neither q nor r clears it.
                    b = true
                }
            }
            return changed
        } finally {
            lock.unlock()
        }
    }

    /** Decrements the count of each id. Returns true if any count went from 1 to 0. */
    fun r(ids: IntArray): Boolean {
        val lock = c as ReentrantLock
        lock.lock()
        try {
            var changed = false
            for (id in ids) {
                val counts = d as LongArray
                // Example: counts [1, 3] and ids [0, 1] leave [0, 2] and return true. A count
                // already at 0 goes to -1 without setting b.
                val previous = counts[id]
                counts[id] = previous - 1
                if (previous == 1L) {
                    changed = true
                    b = true
                }
            }
            return changed
        } finally {
            lock.unlock()
        }
    }

    /**
     * Runs only while b is set; passes a t task, built from this object with code 29, to c on the
     * object in e, then clears b so repeated calls do nothing until b is set again.
     */
    fun s() {
        if (!b) {
            return
        }
        (e as io.bidmachine.media3.common.util.q_2).c(com.smaato.sdk.ng.vpaid.t(this, 29.toByte()))
        b = false
    }

    /** Returns the stored value, reading it from preferences on first use. */
    fun t(): String? {
        // b records that the store was read, so a stored null is cached too and not fetched again.
        if (!b) {
            b = true
            val store = e as com.google.android.gms.measurement.internal.m0
            val key = c as String
            d = store.K2().getString(key, null)
        }
        return d as String?
    }

    /**
     * Writes the value and updates the cached copy in d without touching b; if t has not run yet,
     * its first call still reads from the store.
     */
    fun u(value: String?) {
        val editor = (e as com.google.android.gms.measurement.internal.m0).K2().edit()
        editor.putString(c as String, value)
        editor.apply()
        d = value
    }

    /**
     * Same as e for the c2 output: finish the wrapped output, then mark each q6 text output when a
     * non-text track was requested.
     */
    override fun zzw() {
        (c as com.google.android.gms.internal.ads.c2).zzw()
        if (b) {
            var i = 0
            while (true) {
                val textOutputs = e as SparseArray<*>
                if (i >= textOutputs.size()) {
                    return
                }
                (textOutputs.valueAt(i) as q6).i = true
                i++
            }
        }
    }
}

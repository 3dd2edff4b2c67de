/*
 * Implements many interfaces, mostly with empty or fixed bodies, and keeps one real dispatch: the
 * `type` byte picks which flag lookup `zza` performs. The companion object holds one prebuilt
 * instance per handled `type`. It also holds two standalone utilities: a network-error metrics
 * reporter and a keyed list-operation dispatcher. `applyListOperation` first coerces its `current`
 * value into a mutable list, then runs the operation named by `key`, and passes `k_2` results
 * back. Removal is delegated to `removeFromList`.
 */
package com.mbridge.msdk.internal.listops

import android.text.TextUtils
import android.webkit.URLUtil

import androidx.compose.ui.text.font.n_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.video.z

import com.bumptech.glide.manager.g_2
import com.bumptech.glide.manager.i_2
import com.explorestack.protobuf.b5
import com.facebook.l_2
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.p5
import com.google.android.gms.internal.measurement.q4
import com.google.android.gms.internal.measurement.q5
import com.google.android.gms.internal.measurement.r4
import com.google.android.gms.internal.measurement.s4
import com.google.android.gms.internal.measurement.t4
import com.google.android.gms.measurement.internal.m_2
import com.google.android.gms.measurement.internal.s
import com.google.android.play.core.assetpacks.internal.f
import com.google.android.play.core.assetpacks.t
import com.google.uploader.shaded.guava.util.concurrent.k_2
import com.mbridge.msdk.click.entity.JumpLoaderResult
import com.mbridge.msdk.internal.click.JumpResultCallback
import com.mbridge.msdk.internal.codec2.Defaults
import com.mbridge.msdk.internal.e3.TypedDelegate
import com.mbridge.msdk.internal.reporting.EventReporter
import com.mbridge.msdk.foundation.controller.SdkController
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport
import com.mbridge.msdk.internal.tracking.TrackingSettings
import com.mbridge.msdk.mbsignalcommon.base.UrlHandler
import com.mbridge.msdk.video.module.listener.ModuleEventListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2

import java.util.ArrayList

/**
 * The `type` value is fixed at construction and only read by `zza`. Values 12 through 20 select a
 * specific lookup, and any other value falls through to the `else` branch.
 */
public open class ListOperations(
    @JvmField val type: Byte
) : n_2,
    z,
    g_2,
    b5,
    Clock,
    m_2,
    f,
    JumpResultCallback,
    ModuleEventListener,
    UrlHandler {

    final override fun a_9(): Any = t()

    final override fun onPause() {
    }

    final override fun onFinish() {
    }

    override fun notifyEvent(code: Int, payload: Any?) {
        payload.toString()
        Defaults.DEFAULT_VALUE
    }

    /**
     * Only `g` forwards to the listener. `b` receives the same listener type and does nothing with
     * it.
     */
    final override fun g(listener: i_2) {
        listener.onStart()
    }

    final override fun b(listener: i_2) {
    }

    final override fun getTime(): Long = System.currentTimeMillis()

    final override fun onJumpSuccess(result: JumpLoaderResult?, url: String?) {
    }

    final override fun onJumpFailed(result: JumpLoaderResult?) {
    }

    /**
     * Returns true only when one of the two handlers below was invoked. Empty or null URLs,
     * http/https network URLs that fail the first check, and any exception thrown along the way
     * all return false.
     */
    final override fun openUrl(url: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(url)) {
                // This check runs before the network-URL test, so a URL accepted by `c.j` is
                // routed to `e_2.h` even if it is http or https.
                if (url?.let { com.unity3d.ads.core.domain.capability.c.j(it) } == true) {
                    com.unity3d.services.e_2.h(SdkController.getInstance().context, url)
                    return true
                }
                // `URLUtil.isNetworkUrl` is true only for http and https URLs, so this branch
                // handles every other non-empty scheme.
                if (!URLUtil.isNetworkUrl(url)) {
                    com.unity3d.services.e_2.k(
                        SdkController.getInstance().context,
                        url,
                        null,
                        null,
                        ArrayList()
                    )
                    return true
                }
            }
        } catch (e: Exception) {
            e.message
            Defaults.DEFAULT_VALUE
        }
        return false
    }

    /**
     * Lazily builds the shared `com.facebook.z.e` on first call and stores it in that static
     * field. Later calls return the same object without touching `LocalBroadcastManager` again.
     */
    @Synchronized
    fun getLocalBroadcastHelper(): com.facebook.z {
        if (com.facebook.z.e == null) {
            val localBroadcastManager =
                LocalBroadcastManager.getInstance(l_2.a())
            com.facebook.z.e = com.facebook.z(
                localBroadcastManager,
                TypedDelegate(8)
            )
        }
        return com.facebook.z.e!!
    }

    final override fun zza(): Any? {
        // Each branch calls `.get()` on the object returned by its `J`, `K` or `L` call, passing a
        // number and a key string, and returns the result. Branch 18 narrows the `Long` result to
        // `Int` before returning it.
        when (type.toInt()) {
            12 -> {
                q4.c.get()
                return r4.a.J(9, "45770616", true).get()
            }
            13 -> {
                q4.c.get()
                return r4.a.J(18, "45770415", true).get()
            }
            14 -> {
                s.a
                d4.c.get()
                return e4.a.L(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get()
            }
            15 -> {
                s.a
                d4.c.get()
                return e4.a.K(57, 7200000L, "measurement.sgtm.upload.retry_max_wait").get()
            }
            16 -> {
                s.a
                p5.c.b.b as q5
                return q5.a.J(3, "45829796", false).get()
            }
            17 -> {
                s.a
                d4.c.get()
                return e4.a.K(58, 86400000L, "measurement.upload.stale_data_deletion_interval").get()
            }
            18 -> {
                s.a
                d4.c.get()
                return (e4.a.K(72, 100L, "measurement.upload.max_bundles").get() as Long).toInt()

            }
            19 -> {
                s.a
                d4.c.get()
                return e4.a.L(65, "measurement.rb.attribution.uri_scheme", "https").get()
            }
            20 -> {
                s.a
                d4.c.get()
                return e4.a.J(30, "measurement.config.notify_trigger_uris_on_backgrounded", true).get()
            }
            else -> {
                s.a
                s4.c.b.b as t4
                return t4.b.get()
            }
        }
    }

    companion object {
        @JvmField
        var defaultInstance: ListOperations? = null

        @Volatile
        @JvmField
        var instance: ListOperations? = null

        /**
         * One instance per `type` handled by `zza`. `FLAG_BOOL_21` has no case of its own and so
         * reaches the `else` branch.
         */
        @JvmField
        val FLAG_BOOL_12 = ListOperations(12)
        @JvmField
        val FLAG_BOOL_13 = ListOperations(13)
        @JvmField
        val FLAG_STRING_14 = ListOperations(14)
        @JvmField
        val FLAG_LONG_15: ListOperations = ListOperations(15)
        @JvmField
        val FLAG_BOOL_16 = ListOperations(16)
        @JvmField
        val FLAG_LONG_17: ListOperations = ListOperations(17)
        @JvmField
        val FLAG_INT_18 = ListOperations(18)
        @JvmField
        val FLAG_STRING_19 = ListOperations(19)
        @JvmField
        val FLAG_BOOL_20 = ListOperations(20)
        @JvmField
        val FLAG_BOOL_21 = ListOperations(21)

        /**
         * Builds a single metrics report and sends it under the event id string used three times
         * here; all three uses must match for the report to be found. Any `Throwable`, including
         * one from `TrackingSettings.config`, is swallowed, so callers never see a failure.
         */
        @JvmStatic
        fun reportNetworkError(result: Int, type: Int, reason: String?) {
            try {
                val downloadMetrics = DownloadMetrics()
                val metricsReport = MetricsReport()
                metricsReport.put("2000112", "key")
                val propertiesConfig = TrackingSettings.config
                metricsReport.put(propertiesConfig.networkState, "st_net")
                metricsReport.put(result, "result")
                metricsReport.put(type, "type")
                // Exactly one URL is recorded, chosen by `useSecondaryUrl` at the moment of the
                // call.
                if (propertiesConfig.useSecondaryUrl) {
                    metricsReport.put(propertiesConfig.secondaryUrl, "url")
                } else {
                    metricsReport.put(propertiesConfig.primaryUrl, "url")
                }
                metricsReport.put(reason, "reason")
                downloadMetrics.addReport("2000112", metricsReport)
                EventReporter.getInstance().report(downloadMetrics, "2000112")
            } catch (e: Throwable) {
                e.message
                Defaults.DEFAULT_VALUE
            }
        }

        @JvmStatic
        fun removeFromList(value: Any?, list: MutableList<Any?>?): k_2 {
            if (list == null) {
                return k_2.a(null)
            }
            if (value is List<*>) {
                // Items are applied in order against the shrinking list, so indexes shift. For
                // example, `[a, b, c]` with value `[0, 0]` removes `a`, then `b`, leaving `[c]`.
                for (item in value) {
                    if (list.contains(item)) {
                        list.remove(item)
                    } else if (item is Int) {
                        val index: Int = item
                        if (index >= 0 && index <= list.size - 1) {
                            list.removeAt(index)
                        }
                    }
                }
            } else if (list.contains(value)) {
                list.remove(value)
            } else if (value is Int) {
                val index = value
                if (index >= 0 && index <= list.size - 1) {
                    list.removeAt(index)
                }
            }
            return k_2.a(list)
        }

        @JvmStatic
        fun applyListOperation(current: Any?, key: String?, args: ArrayList<Any?>?): k_2 {
            if (TextUtils.isEmpty(key)) {
                return k_2.c()
            }
            val isList = (key == d_2.x("860") ||
                    key == d_2.x("861") ||
                    key == d_2.x("862") ||
                    key == d_2.x("863") ||
                    key == d_2.x("864") ||
                    key == d_2.x("865") ||
                    key == d_2.x("866") ||
                    key == d_2.x("867") ||
                    key == d_2.x("868") ||
                    key == d_2.x("869"))
            if (!isList) {
                return k_2.c()
            }
            var list: MutableList<Any?>? = null
            // A `List` is used as-is, so operations that mutate it change the caller's list. An
            // array is copied element by element through reflection, so changes never reach the
            // original array. Any other value leaves `list` null.
            if (current is List<*>) {
                list = current as MutableList<Any?>
            } else if (current != null && current.javaClass.isArray) {
                val length = java.lang.reflect.Array.getLength(current)
                val array = ArrayList<Any?>(length)
                for (i in 0 until length) {
                    array.add(java.lang.reflect.Array.get(current, i))
                }
                list = array
            }
            // Only the first element of `args` is ever used. An empty `args` gives a null `arg`.
            val arg = if (args!!.isNotEmpty()) args[0] else null
            return try {
                when (key) {
                    d_2.x("860") -> k_2.a(ArrayList<Any?>())
                    d_2.x("861") -> {
                        // A missing list with a null `arg` returns `k_2.a(null)` rather than a new
                        // list containing null.
                        if (list == null) {
                            if (arg == null) {
                                return k_2.a(null)
                            }
                            val newList = ArrayList<Any?>()
                            list = newList
                        }
                        list!!.add(arg)
                        k_2.a(list)
                    }
                    d_2.x("862") -> {
                        if (list == null) {
                            if (arg == null) {
                                return k_2.a(null)
                            }
                            val newList = ArrayList<Any?>()
                            list = newList
                        }
                        // A non-list `arg` leaves the list unchanged but still returns it.
                        if (arg is List<*>) {
                            list!!.addAll(arg)
                        } else {
                            Defaults.DEFAULT_VALUE
                        }
                        k_2.a(list)
                    }
                    d_2.x("863") -> removeFromList(arg, list)
                    d_2.x("864") -> {
                        list?.clear()
                        k_2.a(list)
                    }
                    d_2.x("865") -> if (list == null) k_2.a(0) else k_2.a(list.size)
                    d_2.x("866") -> {
                        if (list == null || arg == null) k_2.a(false) else {
                            // Membership is decided by `d_2.s` rather than `equals`, and a null
                            // `arg` always yields false.
                            k_2.a(list.any { d_2.s(it, arg) })
                        }
                    }
                    d_2.x("867") -> {
                        if (list == null) k_2.a("") else {
                            val result = StringBuilder()
                            // Null elements add no text, but the separator is still appended after
                            // them. For example, `[1, null, "x"]` with `arg` `"-"` gives `"1--x"`.
                            // A null `arg` joins the elements with no separator.
                            for (i in 0 until list.size) {
                                val obj = list[i]
                                if (obj is String) result.append(obj) else if (obj != null) result.append(obj.toString())
                                if (i < list.size - 1 && arg != null) result.append(arg.toString())
                            }
                            k_2.a(result.toString())
                        }
                    }
                    d_2.x("868") -> {
                        // `count` comes from an `Int` or a numeric `String`; anything else counts
                        // as 0. A non-numeric string throws `NumberFormatException`, which the
                        // catch turns into `k_2.a(null)`.
                        var count = if (arg is Int) arg else 0
                        if (arg is String) count = arg.toInt()
                        // Clamped to `[0, size]`. With size 5, a count of 7 gives 5 and a count of
                        // -2 gives 0. The sublist is copied, so the result is detached from
                        // `list`.
                        val toIndex = kotlin.math.max(0, kotlin.math.min(count, list!!.size))
                        k_2.a(ArrayList<Any?>(list.subList(0, toIndex)))
                    }
                    d_2.x("869") -> {
                        var count = if (arg is Int) arg else 0
                        if (arg is String) count = arg.toInt()
                        // Same clamping as the previous key, but it takes from the end. With size
                        // 5 and count 2, `retain` is 2 and `fromIndex` is 3, giving elements 3 and
                        // 4.
                        val retain = kotlin.math.max(0, kotlin.math.min(count, list!!.size))
                        val fromIndex = list!!.size - retain
                        k_2.a(ArrayList<Any?>(list.subList(fromIndex, list.size)))
                    }
                    else -> k_2.c()
                }
            } catch (e: Exception) {
                e.message
                Defaults.DEFAULT_VALUE
                k_2.a(null)
            }
        }
    }
}

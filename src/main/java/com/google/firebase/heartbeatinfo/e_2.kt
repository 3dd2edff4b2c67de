/*
 * Implements many unrelated interfaces in one class, where the byte field b picks which value zza
 * returns; the companion keeps shared instances for codes 13 to 22 and 28. The companion also
 * holds standalone helpers. b and h evaluate a two-operand boolean expression. k packs converted
 * Bundles and a long into marshalled Parcel bytes. l can only set the shared flag c to true, and m
 * combines c with a value read by reflection. Most instance methods return fixed values, do
 * nothing or throw; the real work is in zza, j (comparing two counts) and d (trimming repeated
 * stack frames).
 */
package com.google.firebase.heartbeatinfo

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils

import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.y
import androidx.core.view.d0
import androidx.media3.exoplayer.p_2
import androidx.media3.exoplayer.video.j_2

import com.bumptech.glide.load.model.c0
import com.bumptech.glide.load.model.f0
import com.bumptech.glide.load.model.w
import com.bumptech.glide.load.model.x
import com.explorestack.protobuf.b5
import com.google.android.exoplayer2.extractor.q_2
import com.google.android.exoplayer2.extractor.t
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.l5
import com.google.android.gms.internal.measurement.m5
import com.google.android.gms.internal.measurement.q4
import com.google.android.gms.internal.measurement.r4
import com.google.android.gms.internal.measurement.u4
import com.google.android.gms.internal.measurement.v4
import com.google.android.gms.internal.measurement.w4
import com.google.android.gms.internal.measurement.x4
import com.google.android.gms.measurement.internal.m_2
import com.google.android.gms.measurement.internal.s
import com.google.common.collect.h0
import com.google.uploader.shaded.guava.util.concurrent.k_2

import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executors

/**
 * The constructor byte b is the only per-instance state, and only zza reads it; every other
 * override behaves the same for all instances.
 */
class e_2(@JvmField val b: Byte): y, d0, coil.network.d_2, x, b5, com.google.android.exoplayer2.extractor.l_2,
    com.google.android.gms.dynamite.c, m_2, com.google.android.play.core.assetpacks.internal.f,
    com.google.firebase.crashlytics.internal.stacktrace.a_2, com.mbridge.msdk.dycreator.binding.base.a_2,
    com.mbridge.msdk.foundation.same.image.a_2 {


    /**
     * Shared instances, one per code that zza handles; n (28) has no branch of its own, so it gets
     * the fallback value at the end of zza.
     */
    companion object {
        @JvmField
        val d = e_2(13)
        @JvmField
        val e = e_2(14)
        @JvmField
        val f = e_2(15)
        @JvmField
        val g = e_2(16)
        @JvmField
        val h = e_2(17)
        @JvmField
        val i = e_2(18)
        @JvmField
        val j = e_2(19)
        @JvmField
        val k = e_2(20)
        @JvmField
        val l = e_2(21)
        @JvmField
        val m = e_2(22)
        @JvmField
        val n = e_2(28)

        /**
         * Shared by every caller in the process; l only ever sets it to true and nothing here
         * clears it, so once set, m always returns true.
         */
        @JvmField
        var c = false


        @JvmStatic
        fun b(left: Any?, operator: String?, filterExpressions: ArrayList<Any?>): k_2 {
            // Both a null and an empty operator give k_2.c() without evaluating either operand.
            if (TextUtils.isEmpty(operator)) return k_2.c()
            return if (operator == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("882")
                || operator == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("883")) {
                // Only the first filter expression is used as the right operand, and an empty list
                // counts as false, so with "882" an empty list always yields false.
                val rightValue = if (filterExpressions.isEmpty()) false else h(filterExpressions[0])
                val leftValue = h(left)
                // The outer check already limits operator to these two codes, so the final else
                // branch below is not reached in practice.
                if (operator == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("882")) {
                    k_2.a(leftValue && rightValue)
                } else if (operator == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("883")) {
                    k_2.a(leftValue || rightValue)
                } else {
                    k_2.c()
                }
            } else {
                k_2.c()
            }
        }


        /**
         * Converts a loosely typed value to a boolean, for example "1" and "TRUE" give true
         * (parseBoolean ignores case), "yes" gives false, 0 and 0.0 give false, and Double.NaN
         * gives true because NaN != 0.0.
         */
        @JvmStatic
        fun h(left: Any?): Boolean {
            if (left == null) return false
            return when (left) {
                is Boolean -> left as Boolean
                is String -> TextUtils.equals("1", left as String) || java.lang.Boolean.parseBoolean(left)
                is Number -> (left as Number).toDouble() != 0.0
                else -> false
            }
        }


        /**
         * Converts each element with the p_2(9) function, which must return a Bundle or the cast
         * throws. It stores the resulting list under key "c" and value under key "d", then returns
         * the Parcel's marshalled bytes.
         */
        @JvmStatic
        fun k(list: h0<*>, value: Long): ByteArray? {
            val function = p_2(9)
            val arrayList = ArrayList<Bundle>(list.size)
            val iter = list.iterator()
            while (iter.hasNext()) {
                arrayList.add(function.apply(iter.next()) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", arrayList)
            bundle.putLong("d", value)
            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            val marshall = obtain.marshall()
            // The parcel is recycled only after marshall has returned its byte copy, so the
            // returned array stays valid.
            obtain.recycle()
            return marshall
        }

        @JvmStatic
        fun l(bundle: Bundle) {
            // Only the exact string "true" turns the flag on; any other value, or a missing key,
            // leaves c as it was.
            if (bundle.containsKey("enable_multiple_ads_per_unit")) {
                if (bundle.getString("enable_multiple_ads_per_unit") == "true") {
                    c = true
                }
            }
        }

        // Reads the adapter setting through reflection; any lookup failure counts as not restricted.
        @JvmStatic
        fun m(): Boolean {
            // Stays false when any reflective step throws, including the NullPointerException from
            // instance!! when getInstance returns null.
            var defaultValue = false
            try {
                val clazz =
                    Class.forName("com.google.android.gms.ads.internal.adaptersettings.AdapterSettings")
                val getInstance = clazz.getDeclaredMethod("getInstance")
                getInstance.isAccessible = true
                val instance = getInstance.invoke(null)
                val getBoolean =
                    instance!!::class.java.getDeclaredMethod("getBoolean", String::class.java, Boolean::class.java)
                getBoolean.isAccessible = true
                defaultValue =
                    getBoolean.invoke(
                        instance,
                        "adapter:mintegral_android_restrict_multiple_ads",
                        false,
                    ) as Boolean
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoSuchMethodException) {
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            } catch (ignored: NullPointerException) {
            }
            // Either source being true is enough: a true reflected setting or an earlier l call
            // with "true".
            return defaultValue || c
        }
    }

    override fun shutdown() {  }

    /**
     * Creates a single-thread executor from the l_2(3) thread factory and passes it to g_2.p
     * before returning it, so the caller gets the same executor instance.
     */
    override fun a_9(): Any {
        val threadFactory = androidx.core.provider.l_2(3)
        val executorService = Executors.newSingleThreadExecutor(threadFactory)
        com.facebook.appevents.g_2.p(executorService)
        return executorService
    }

    override fun g(view: n_2, callback: Boolean) {  }

    /**
     * Always returns true, whatever the instance's code.
     */
    override fun c(): Boolean {  return true }

    override fun A(url: String, ua: String) {  }

    override fun i(data: com.mbridge.msdk.dycreator.viewdata.base.a_2) {  }

    override fun p(v: Bitmap, key: String) {  }


    // Each instance supplies one flag value, selected by b.
    override fun zza(): Any {
        // Codes 13 to 21 each read one configured value with its own default. For example, 15
        // reads a Long with default 100000 and narrows it to Int. Any other code, including 22 and
        // 28, falls through to the read after the when block.
        when (b) {
            13.toByte() -> {
                // The value of this call is discarded; it runs before the read, and the same
                // pattern repeats in the branches below.
                q4.c.get()
                return r4.a.J(2, "45817640", false).get() as Boolean
            }
            14.toByte() -> {
                w4.c.b.b
                return x4.b.get() as Boolean
            }
            15.toByte() -> {
                s.a
                d4.c.get()
                // The Long is narrowed with toInt, so a stored value above Int.MAX_VALUE would
                // wrap around instead of being clamped.
                return (e4.a.K(20, 100000L, "measurement.store.max_stored_events_per_app").get() as Long).toInt()
            }
            16.toByte() -> {
                s.a
                d4.c.get()
                return e4.a.K(43, 20000L, "45786130").get() as Long
            }
            17.toByte() -> {
                s.a
                d4.c.get()
                return e4.a.L(8, "measurement.config.url_scheme", "https").get() as String
            }
            18.toByte() -> {
                s.a
                d4.c.get()
                return e4.a.K(78, 518400000L, "measurement.upload.max_queue_time").get() as Long
            }
            19.toByte() -> {
                s.a
                d4.c.get()
                return (e4.a.K(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get() as Long).toInt()
            }
            20.toByte() -> {
                s.a
                d4.c.get()
                return e4.a.L(14, "measurement.rb.attribution.event_params", "value|currency").get() as String
            }
            21.toByte() -> {
                s.a
                u4.c.b.b
                return v4.a.get() as Boolean
            }
        }

        l5.c.b.b
        return m5.b.get() as Boolean
    }

    /**
     * Fills a j_2 with two counts taken from b. The second count is queried with the flag true
     * only when the first count is zero, and c records how the two counts compare.
     */
    override fun j(context: Context, name: String?, b: com.google.android.gms.dynamite.b_2): j_2 {
        val result = j_2()
        result.a = b.c(context, name);
        if (result.a != 0) {
            result.b = b.h(context, name, false);
        } else {
            result.b = b.h(context, name, true);
        }

        // For example, a=0 and b=0 gives c=0; a=3 and b=3 gives -1 (ties go to a); a=0 and b=2
        // gives 1.
        if (result.a == 0 && result.b == 0) {
            result.c = 0;
        } else if (result.a >= result.b) {
            result.c = -1;
        } else {
            result.c = 1;
        }

        return result;
    }


    override fun q(newInstance: n_2): Boolean =  false



    /**
     * These three overrides always throw, so callers must not invoke them on this class.
     */
    override fun e() { throw UnsupportedOperationException() }


    override fun f(id: Int, type: Int): t = throw UnsupportedOperationException()

    override fun E(dataReader: q_2) { throw UnsupportedOperationException() }

    /**
     * Builds an f0 from coder's factory for the l_2 and InputStream class pair, with 1 as the
     * extra constructor argument.
     */
    override fun K(coder: c0): w =
        f0(coder.a(com.bumptech.glide.load.model.l_2::class.java, InputStream::class.java), 1)

    // Keeps at most ten consecutive repetitions of a repeating run of frames.
    override fun d(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Maps each frame to the index where it was last seen, so that a frame seen again marks
        // the start of a candidate repeated run.
        val duplicates: MutableMap<StackTraceElement?, Int> = HashMap()
        val trimmed = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var count = 0
        // Counts consecutive copies of the current run that have been kept; the first occurrence
        // counts as 1.
        var depth = 1
        var i = 0
        while (i < trimmed.size) {
            val frame = stackTrace[i]
            val lastIndex = duplicates[frame]
            if (lastIndex != null) {
                val start = lastIndex
                val size = i - start
                // Runs that would extend past the end of the array are not compared and are
                // treated as new frames.
                if (i + size <= trimmed.size) {
                    var match = true
                    for (j in 0 until size) {
                        if (stackTrace[start + j] != stackTrace[i + j]) {
                            match = false
                            break
                        }
                    }
                    if (match) {
                        val duplicateCount = i - lastIndex
                        // Repeats keep being copied until ten copies of the run exist. For
                        // example, A B repeated fifteen times (30 frames) comes out as ten copies
                        // (20 frames); later repeats are skipped but still advance i.
                        if (depth < 10) {
                            System.arraycopy(
                                stackTrace,
                                i,
                                trimmed,
                                count,
                                duplicateCount
                            )
                            count += duplicateCount
                            depth += 1
                        }
                        // This moves the run's start marker to the current copy, so the next
                        // repeat is compared against the copy just seen.
                        duplicates[frame] = i
                        i += duplicateCount
                        continue
                    }
                }
            }

            trimmed[count] = stackTrace[i]
            count++
            depth = 1
            duplicates[frame] = i++
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // When nothing was removed, the original array is returned rather than the copy.
        return if (count < stackTrace.size) result else stackTrace
    }



    /**
     * Both scroll callbacks are no-ops.
     */
    override fun onScrollLimit(x: Int, y: Int, direction: Int, reachedEnd: Boolean) { }
    override fun onScrollProgress(x: Int, y: Int, dx: Int, dy: Int) {  }

}

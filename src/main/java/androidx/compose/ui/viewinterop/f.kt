/*
 * Coroutine bodies chosen by z, acting on target C with the long B. Kind 0 hands B to the holder's
 * nested-scroll dispatcher. Kind 1 builds a string from B and passes it on. Kinds 2 and 3 run a
 * block built from the target under a TimeoutKt call bounded by B. Kind 4 is a repeating check: it
 * waits B milliseconds and tests each metric against the checker's view. It then either calls the
 * checker's c(), b() or a(err), or launches a fresh kind-4 instance to run the next pass.
 */
package androidx.compose.ui.viewinterop

import android.view.View
import androidx.compose.foundation.w
import com.facebook.appevents.iap.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o0
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.TimeoutKt
import kotlinx.coroutines.internal.MainDispatcherLoader

/**
 * Five unrelated coroutine bodies selected by [z], each working on the target [C]
 * with the long value [B].
 */
class f : suspend (CoroutineScope) -> Any? {
    @JvmField
    val z: Byte
    @JvmField
    val B: Long
    @JvmField
    val C: Any?

    constructor(target: Any?, value: Long, kind: Byte) {
        z = kind
        C = target
        B = value
    }

    /**
     * This constructor sets the same fields as the first one, with the value given first. Kind 4
     * uses it to reschedule itself.
     */
    constructor(value: Long, target: Any?, kind: Byte) {
        z = kind
        B = value
        C = target
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val value = B
        val target = C
        when (z) {
            0.toByte() -> {
                val nestedScrollDispatcher = (target as i_2).b
                nestedScrollDispatcher.b(value)
                return Unit
            }
            1.toByte() -> {
                val analytics = target as com.moloco.sdk.internal.services.analytics.b_2
                val events = analytics.b
                val d = analytics.c.a.d
                val result = events.a(B, com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a, d) as String
                analytics.a.a(result)
                return Unit
            }
            2.toByte() -> {
                val block = w(target as t, null, 17.toByte())
                // Kind 2 passes B through DelayKt.e before using it as the bound, whereas kind 3
                // passes B to TimeoutKt.d unchanged.
                return TimeoutKt.b(DelayKt.e(value), block)
            }
            3.toByte() -> {
                val block = o0(target as d1, null, 14.toByte())
                return TimeoutKt.d(value, block)
            }
            else -> {
                val checker = target as io.bidmachine.util.viewabilitytracker.checker.a_2
                val config = checker.a
                val checkerScope = checker.g

                // A B of zero or less skips the initial wait, so the first pass runs at once.
                if (value > 0L) {
                    DelayKt.c(d0.K(value, kotlin.time.c.MILLISECONDS))
                }

                try {
                    val view = checker.h?.get() as View?
                    if (view != null) {
                        val metrics = config.c
                        val size = metrics.size
                        var index = 0
                        while (index < size) {
                            val metric = metrics[index] as io.bidmachine.util.viewabilitytracker.metric.a_2
                            index++
                            // A metric that throws does not fail the check.
                            try {
                                if (metric.a(view)) {
                                    continue
                                }
                            } catch (th: Throwable) {
                                continue
                            }
                            // The first metric that returns false ends the pass through
                            // checker.c().
                            checker.c()
                            return Unit
                        }

                        val schedule = config.b
                        // The counter f counts passes in which no metric failed. With c_3 = 3, the
                        // third such pass calls b() instead of scheduling another.
                        if (checker.f.incrementAndGet() >= schedule.c_3) {
                            checker.b()
                            return Unit
                        }
                        val intervalMs = schedule.d
                        if (intervalMs > 0L) {
                            JobKt.d(checkerScope.b)
                            // The next pass is a new kind-4 f whose B is the interval, launched on
                            // the main dispatcher in checkerScope, so each pass starts by waiting
                            // intervalMs.
                            BuildersKt.d(
                                checkerScope,
                                MainDispatcherLoader.a.s0(),
                                null,
                                f(intervalMs, checker, 4.toByte()),
                                2
                            )
                            return Unit
                        }
                        // An interval of zero or less leaves no way to schedule the next pass. The
                        // error is logged and then handed to checker.a.
                        val err = io.bidmachine.util.e_2("Can't schedule check - intervalMs must be greater than 0")
                        io.bidmachine.util.log.b_2.a(checker.c_3, err)
                        checker.a(err)
                        return Unit
                    }
                    // When there is no view, JobKt.d is called on the scope's b and no result
                    // callback runs.
                    JobKt.d(checkerScope.b)
                } catch (th: Throwable) {
                    // Any other throwable inside this block, including one thrown from b() or
                    // a(err), is routed to checker.c().
                    checker.c()
                }
                return Unit
            }
        }
    }
}

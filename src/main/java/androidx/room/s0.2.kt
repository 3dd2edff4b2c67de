/*
 * Runs one of seven jobs chosen by the byte kind when the task is invoked, casting target and
 * input to the types that job needs. Kind 0 runs a suspend block from input inside a Room
 * transaction on a MetricsDb_Impl. Kinds 3 and 5 pass a Bitmap to SessionHolder.launchBitmapTask.
 * Kind 4 and every unmatched value switch to a dispatcher taken from the target's worker and run a
 * v2 block on a view reference. Kind 2 runs an i_2 block under a one-second timeout. A target or
 * input of the wrong type for the kind fails with ClassCastException.
 */
package androidx.room

import android.graphics.Bitmap
import android.view.View

import androidx.compose.runtime.v2

import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.lanletra.SessionHolder

import io.bidmachine.rendering.internal.meanbackground.l_2
import io.bidmachine.rendering.internal.meanbackground.q_2
import io.bidmachine.rendering.internal.meanbackground.t
import io.bidmachine.rendering.internal.meanbackground.w

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Suspend task that runs one of several jobs, chosen by [kind], on [target] with [input].
 */
public class s0 public constructor(
        public val target: Any,
        public val input: Any,
        public val kind: Byte,
    ) : suspend () -> Any? {

        @Suppress("UNCHECKED_CAST")
        public override suspend fun invoke(): Any? {
            // Any byte outside 0 to 5, including negative values, falls to the else branch, which
            // expects a t target and a View input.
            when (kind.toInt()) {
                0 -> {
                    val db: RoomDatabase = target as MetricsDb_Impl
                    db.beginTransaction()
                    try {
                        val block = input as suspend () -> Any?
                        val message = block.invoke()
                        // This line is reached only if the block returns normally. If the block
                        // throws, the finally clause still calls endTransaction without the
                        // success mark, so Room rolls the transaction back.
                        db.setTransactionSuccessful()
                        return message
                    } finally {
                        db.endTransaction()
                    }
                }
                1 -> {
                    val e = target as com.moloco.sdk.internal.services.bidtoken.z
                    val params = e.c
                    params.o(
                        (input as com.moloco.sdk.internal.s0).a as com.moloco.sdk.internal.services.bidtoken.o_2
                    )
                    return Unit
                }
                // withTimeout throws TimeoutCancellationException if the block has not finished
                // within 1000 ms.
                2 -> return withTimeout(
                        timeout = 1000L.toDuration(DurationUnit.MILLISECONDS),
                        block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(
                            target as l_2,
                            input as kotlin.coroutines.j_2,
                            null,
                            24
                        ) as suspend CoroutineScope.() -> Any?
                    )
                3 -> {
                    val renderer = target as q_2
                    val description = renderer.c
                    val bitmap = input as Bitmap
                    return SessionHolder.launchBitmapTask(description, bitmap)
                }
                4 -> {
                    val r = target as q_2
                    val worker = r.b
                    val viewRef = w.a(input as View)
                    val dispatcher = worker.b.b()
                    // The call suspends until the block finishes on this dispatcher and returns
                    // the block's result.
                    return withContext(
                        context = dispatcher,
                        block = v2(worker, viewRef, null, 8) as suspend CoroutineScope.() -> Any?
                    )
                }
                5 -> {
                    val description = target as t
                    val iabVideoAd = description.c
                    val bitmap = input as Bitmap
                    return SessionHolder.launchBitmapTask(iabVideoAd, bitmap)
                }
                else -> {
                    val r = target as t
                    val worker = r.b
                    val viewRef = w.a(input as View)
                    val dispatcher = worker.b.b()
                    return withContext(
                        context = dispatcher,
                        block = v2(worker, viewRef, null, 8) as suspend CoroutineScope.() -> Any?
                    )
                }
            }
        }
    }

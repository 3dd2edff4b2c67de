/*
 * Runs one suspending body selected by caseId, casting the captured receiver and argument to the
 * types that body needs. Depending on caseId, the body wraps a callback in a database transaction,
 * passes a task to the receiver's c field, runs work under a one-second timeout, or processes a
 * bitmap with a strategy. The remaining bodies convert a view and run sampling work on a
 * dispatcher taken from the sampler.
 */
package androidx.room

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.w2
import com.inmobi.media.dr
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.lanletra.PrinterDriverClient
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// One suspending body per caseId, each working on the captured receiver and argument.
class s0(
    private val receiver: Any?,
    private val argument: Any?,
    private val caseId: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // A caseId paired with a receiver or argument of another type fails with
        // ClassCastException at the cast.
        when (caseId) {
            0.toByte() -> {
                val database = receiver as MetricsDb_Impl
                database.beginTransaction()
                // Only a normal return marks the transaction successful; any throwable ends it
                // unmarked and is rethrown, so endTransaction runs exactly once on either path.
                val result = try {
                    val value = (argument as dr).invoke()
                    database.setTransactionSuccessful()
                    value
                } catch (error: Throwable) {
                    database.endTransaction()
                    throw error
                }
                database.endTransaction()
                return result
            }
            1.toByte() -> {
                val claimedTasks = (receiver as com.moloco.sdk.internal.services.bidtoken.z).c
                val requestTask = (argument as com.moloco.sdk.internal.t0).a as com.moloco.sdk.internal.services.bidtoken.o_2
                claimedTasks.v(requestTask)
                return Unit
            }
            2.toByte() -> {
                val timeout = 1000L.toDuration(DurationUnit.MILLISECONDS)
                // If the body is still running after 1000 ms, withTimeout cancels it and throws
                // TimeoutCancellationException.
                return withTimeout(
                    timeout,
                    com.unity3d.ads.core.data.datasource.k_2(
                        receiver as io.bidmachine.rendering.internal.meanbackground.k_2,
                        argument as kotlin.coroutines.i_2,
                        null,
                        10.toByte(),
                    ),
                )
            }
            3.toByte() -> {
                val strategy = (receiver as io.bidmachine.rendering.internal.meanbackground.p_2).c
                val initialBitmap = argument as Bitmap
                return PrinterDriverClient.processBitmap(strategy, initialBitmap)
            }
            4.toByte() -> {
                val adapter = receiver as io.bidmachine.rendering.internal.meanbackground.p_2
                val sampler = adapter.b
                // The view is mapped through adapter.a before the work moves to the sampler's
                // dispatcher.
                val view = adapter.a.a(argument as View)
                val dispatcher = sampler.b.b()
                return withContext(dispatcher, w2(sampler, view, null, 12.toByte()))
            }
            // Same steps as case 3, on a receiver of class s instead of p_2.
            5.toByte() -> {
                val strategy = (receiver as io.bidmachine.rendering.internal.meanbackground.s).c
                val initialBitmap = argument as Bitmap
                return PrinterDriverClient.processBitmap(strategy, initialBitmap)
            }
            else -> {
                // Every caseId other than 0 to 5 lands here, not only 6.
                val adapter = receiver as io.bidmachine.rendering.internal.meanbackground.s
                val sampler = adapter.b
                val view = adapter.a.a(argument as View)
                val dispatcher = sampler.b.b()
                return withContext(dispatcher, w2(sampler, view, null, 12.toByte()))
            }
        }
    }
}

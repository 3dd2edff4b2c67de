/*
 * Two suspend helpers. writeAndNotify stores a version number read from the store into the
 * caller's shared Ref, passes the value to the writer, and can then post an object built from the
 * value's hash, that version and the value. locateEdges reads ints from the bitmap within rect,
 * awaits async searches for the top and bottom edges, then awaits searches for the left and right
 * edges that are given those results, and returns a Rect only if all four edges are found and it
 * is large enough.
 */
package androidx.datastore.core

import android.graphics.Bitmap
import android.graphics.Rect
import com.lanletra.SessionHolder
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SuspendBlockLambda {
    internal suspend fun writeAndNotify(
        writer: s0,
        store: i0,
        value: Any?,
        notify: Boolean,
        version: Ref.IntRef
    ) {
        val reader = store.b()
        // The version is read before writer.b runs, so the notification carries the version taken
        // before the write.
        version.element = reader.d().toInt()
        writer.b(value)
        if (notify) {
            store.h.x(
                d_2(value?.hashCode() ?: 0, version.element, value)
            )
        }
    }

    internal suspend fun CoroutineScope.locateEdges(
        session: SessionHolder,
        bitmap: Bitmap,
        rect: Rect
    ): Rect? {
        val context = session.extra as CoroutineContext
        val ints = io.bidmachine.rendering.internal.meanbackground.m_2.a(bitmap, rect)
        val hasAlpha = bitmap.hasAlpha()
        // Top and bottom edges are searched first; left and right edges are then searched within them.
        @Suppress("UNCHECKED_CAST")
        val topSides = arrayOf(
            io.bidmachine.rendering.internal.meanbackground.b_2.Top,
            io.bidmachine.rendering.internal.meanbackground.b_2.Bottom,
        )
            .map {
                async(
                    context,
                    block = androidx.room.r0(session, it, rect, ints, hasAlpha, null)
                        as suspend CoroutineScope.() -> Int?
                )
            }
            .awaitAll()
            .filterNotNull()
        // A search that returns null makes filterNotNull shorten the list, so the side searches
        // never start; with two entries, awaitAll keeps the order as top, then bottom.
        if (topSides.size != 2) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        val sideSides = arrayOf(
            io.bidmachine.rendering.internal.meanbackground.b_2.Left,
            io.bidmachine.rendering.internal.meanbackground.b_2.Right,
        )
            .map {
                async(
                    context,
                    block = androidx.compose.foundation.gestures.n_2(session, it, rect, ints, hasAlpha, topSides, null)
                        as suspend CoroutineScope.() -> Int?
                )
            }
            .awaitAll()
            .filterNotNull()
        if (sideSides.size != 2) {
            return null
        }

        val analyzer = session.primary as io.bidmachine.rendering.internal.meanbackground.a_2
        val minEdgeSize = analyzer.a.f(rect.width(), rect.height(), 35)
        // Right and bottom get +1 because Rect's right and bottom are exclusive: left 10 and right
        // 49 give width 40.
        return Rect(
            sideSides[0],
            topSides[0],
            sideSides[1] + 1,
            topSides[1] + 1
        ).takeIf {
            // takeIf returns null if either the width or the height is below the minimum from
            // analyzer.a.f.
            it.width() >= minEdgeSize && it.height() >= minEdgeSize
        }
    }
}

/*
 * Implements a two-argument function whose body is chosen by the byte tag b, using the captured
 * Boolean c_3 and the object d. The first constructor takes the tag from its caller, and the other
 * two fix it at 2 and 3. Tags 0 and 1 pass the flag, the function and p1 to composable helpers and
 * return Unit, tag 2 forwards to HttpRequestRetryConfig.e, and every other tag folds coroutine
 * context elements.
 */
package androidx.activity.compose

import androidx.compose.runtime.m_2

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

/** Shared two-argument lambda; [b] selects which body runs on the captured [c_3] and [d]. */
class e_2 : (Any?, Any?) -> Any? {

    @JvmField val b: Byte
    @JvmField val d: Any?
    @JvmField val c_3: Boolean

    /**
     * Any kind other than 0, 1 or 2 reaches the folding branch, which needs d to be a
     * Ref.ObjectRef rather than a function.
     */
    constructor(flag: Boolean, function: Function<*>, flags: Int, kind: Byte) {
        b = kind
        c_3 = flag
        d = function
    }

    constructor(c_3: Boolean, d: (Any?, Any?) -> Any?) {
        b = 2
        this.c_3 = c_3
        this.d = d
    }

    constructor(d: Ref.ObjectRef<CoroutineContext>, c_3: Boolean) {
        b = 3
        this.d = d
        this.c_3 = c_3
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {

        when (b.toInt()) {
            0 -> {
                android.adservices.topics.a_2.a(c_3, d as () -> Any?, p1 as m_2, androidx.compose.runtime.b_2.t(1))
                return Unit
            }

            1 -> {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.c.a(
                    c_3, d as androidx.compose.runtime.internal.k_2, p1 as m_2, 49
                )
                return Unit
            }

            2 -> return HttpRequestRetryConfig.e(c_3, d as (Any?, Any?) -> Any?, p1 as HttpRetryDelayContext, p2 as Int)

            else -> {
                // Folds copyable thread-context elements, merging with matching entries of the leftover context.
                val leftover = d as Ref.ObjectRef<CoroutineContext>
                val result = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val folded: CoroutineContext
                // Non-copyable elements are added as they are. A copyable element with no match in
                // leftover is added, and is replaced by element.q() when c_3 is true. For a
                // matched element, its key is removed from leftover, so a later element with the
                // same key finds no match; the element is then combined with the match through a0.
                if (element !is CopyableThreadContextElement<*>) {
                    folded = result.plus(element)
                } else if (leftover.element[element.key] == null) {
                    folded = result.plus(if (c_3) element.q() else element)
                } else {
                    val overwriting = leftover.element[element.key]!!
                    leftover.element = leftover.element.minusKey(element.key)
                    folded = result.plus(element.a0(overwriting))
                }
                return folded
            }
        }
    }
}

/*
 * Runs one of several two-argument bodies, chosen by a tag byte, with one captured object and one
 * Boolean as the only state. The constructors decide the tag: the first takes it from the caller,
 * the second always uses 2 and the third always 3. Tags 0 and 1 call composable helpers, 2
 * forwards to a retry helper, and every other tag folds coroutine context elements.
 */
package androidx.activity.compose

import androidx.compose.runtime.m_2

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryDelayContext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.g0

import kotlinx.coroutines.CopyableThreadContextElement

/**
 * Two-argument function that runs one of several captured bodies, chosen by [`$tag`].
 */
class SwitchedFunction2 : Function2<Any?, Any?, Any?> {
    val `$tag`: Byte
    val `$onBack`: Any?
    val `$activeHandler`: Boolean

    /**
     * The caller supplies the tag here, and invoke reads $onBack as a plain function for tag 0 and
     * as content for tag 1.
     */
    constructor(`$activeHandler`: Boolean, `$onBack`: kotlin.d_2, flags: Int, `$tag`: Byte) {
        this.`$tag` = `$tag`
        this.`$activeHandler` = `$activeHandler`
        this.`$onBack` = `$onBack`
    }

    constructor(`$activeHandler`: Boolean, `$onBack`: Function2<Any?, Any?, Any?>) {
        this.`$tag` = 2
        this.`$activeHandler` = `$activeHandler`
        this.`$onBack` = `$onBack`
    }

    constructor(`$newContext`: g0, `$stateTracker`: Boolean) {
        this.`$tag` = 3
        this.`$onBack` = `$newContext`
        this.`$activeHandler` = `$stateTracker`
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (`$tag`.toInt()) {
            0 -> {
                val `$context` = p1 as m_2
                val p2 = p2 as Int
                android.adservices.topics.a_2.a(`$activeHandler`, `$onBack` as () -> Unit, `$context`,
                    androidx.compose.runtime.b_2.t(1))
                return Unit
            }
            1 -> {
                val `$content` = `$onBack` as androidx.compose.runtime.internal.j_2
                val `$composer` = p1 as m_2
                val p2 = p2 as Int
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.c.a(`$activeHandler`,
                    `$content`, `$composer`, 49)
                return Unit
            }
            2 -> return HttpRequestRetryConfig.e(`$activeHandler`, `$onBack` as Function2<Any?, Any?, Any?>,
                p1 as HttpRetryDelayContext, p2 as Int)
            else -> {
                val `$newContext` = `$onBack` as g0
                val p1 = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val combinedContext: CoroutineContext
                // Elements that are not copyable thread-context elements are added to the context
                // as they are.
                if (element !is CopyableThreadContextElement<*>) {
                    combinedContext = p1 + element
                } else {
                    // Looks in the shared $newContext.b for an element with the same key. If none
                    // is found, the element is copied for the child only when the Boolean is true,
                    // and otherwise reused.
                    val removed = (`$newContext`.b as CoroutineContext).get(element.key)
                    if (removed == null) {
                        combinedContext = p1 + if (`$activeHandler`) element.copyForChild() else element
                    } else {
                        // A matching element is removed from $newContext.b so it merges only once,
                        // and the outer element is merged with it before being added.
                        `$newContext`.b = (`$newContext`.b as CoroutineContext).minusKey(element.key)
                        combinedContext = p1 + element.mergeForChild(removed)
                    }
                }
                return combinedContext
            }
        }
    }
}

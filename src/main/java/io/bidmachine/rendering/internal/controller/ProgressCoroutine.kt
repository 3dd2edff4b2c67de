/*
 * Posts a ProgressAction carrying from, to and delta to the main thread for the keyed component.
 * It does so only when that component is a ProgressTracker; otherwise it reports a missing key or
 * a wrong type.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.ProgressTracker
import io.bidmachine.rendering.utils.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope

internal suspend fun AdController2.progress(
    scope: CoroutineScope,
    key: String,
    from: Long,
    to: Long,
    delta: Float,
) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("progress", key)
        return
    }
    if (target !is ProgressTracker) {
        reportWrongType("progress", key, ProgressTracker::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(ProgressAction(target, scope, from, to, delta))
}

/*
 * Resolves a keyed component and, if it is Muteable, posts a MuteAction to the main thread. Mute
 * passes mode 0 and unmute passes mode 1 through one shared path, and the threshold is forwarded
 * as given, null included.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Muteable
import io.bidmachine.rendering.utils.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope

internal suspend fun AdController2.mute(scope: CoroutineScope, key: String, threshold: Int?) =
    muteOrUnmute("mute", 0, scope, key, threshold)

internal suspend fun AdController2.unmute(scope: CoroutineScope, key: String, threshold: Int?) =
    muteOrUnmute("unmute", 1, scope, key, threshold)

private suspend fun AdController2.muteOrUnmute(
    action: String,
    mode: Byte,
    scope: CoroutineScope,
    key: String,
    threshold: Int?,
) {
    val target = lookup(key)
    // A missing key and a wrong type are reported separately, and in both cases nothing is posted.
    if (target == null) {
        reportMissing(action, key)
        return
    }
    if (target !is Muteable) {
        reportWrongType(action, key, Muteable::class.java.simpleName)
        return
    }
    // This only queues the action, so the function returns before the mute state changes.
    MainThreadDispatcher.post(MuteAction(target, scope, threshold, mode))
}

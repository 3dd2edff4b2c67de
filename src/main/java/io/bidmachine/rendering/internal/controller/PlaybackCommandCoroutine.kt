/*
 * Each function resolves a component by key, checks that it has the capability its command needs,
 * and posts a PlaybackCommand to the main thread with a mode. The modes are 0 for pause, 1 for
 * play, 2 for repeat and 3 for unlocking visibility. A missing key or a wrong type is reported
 * under the action's name, and nothing is posted.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Playable
import io.bidmachine.rendering.internal.Repeatable
import io.bidmachine.rendering.utils.MainThreadDispatcher
import io.bidmachine.rendering.utils.VisibilityLockable
import kotlinx.coroutines.CoroutineScope

internal suspend fun AdController2.pause(scope: CoroutineScope, key: String) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("pause", key)
        return
    }
    // The null check comes first, so an unknown key is reported as missing rather than as a type
    // mismatch.
    if (target !is Playable) {
        reportWrongType("pause", key, Playable::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(PlaybackCommand(target, scope, 0))
}

internal suspend fun AdController2.play(scope: CoroutineScope, key: String) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("play", key)
        return
    }
    if (target !is Playable) {
        reportWrongType("play", key, Playable::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(PlaybackCommand(target, scope, 1))
}

internal suspend fun AdController2.repeatPlayback(scope: CoroutineScope, key: String) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("repeat", key)
        return
    }
    // Repeat checks for Repeatable, not Playable, so a target passes or fails this check on that
    // capability alone.
    if (target !is Repeatable) {
        reportWrongType("repeat", key, Repeatable::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(PlaybackCommand(target, scope, 2))
}

internal suspend fun AdController2.unlockVisibility(scope: CoroutineScope, key: String) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("unlockVisibility", key)
        return
    }
    // Unlocking goes through PlaybackCommand with mode 3, while lockVisibility in
    // TargetCommandCoroutine posts a VisibilityTask instead.
    if (target !is VisibilityLockable) {
        reportWrongType("unlockVisibility", key, VisibilityLockable::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(PlaybackCommand(target, scope, 3))
}

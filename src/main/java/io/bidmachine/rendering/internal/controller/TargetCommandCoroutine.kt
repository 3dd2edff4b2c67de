/*
 * Resolves keyed components and posts a VisibilityTask to the main thread. Mode 0 changes activity
 * on an ActivityAware target, and mode 1 sets the visibility lock on a VisibilityLockable target.
 * The Boolean argument carries the requested state.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.ActivityAware
import io.bidmachine.rendering.utils.MainThreadDispatcher
import io.bidmachine.rendering.utils.VisibilityLockable
import kotlinx.coroutines.CoroutineScope

internal suspend fun AdController2.changeActivity(scope: CoroutineScope, key: String, active: Boolean) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("changeActivity", key)
        return
    }
    if (target !is ActivityAware) {
        reportWrongType("changeActivity", key, ActivityAware::class.java.simpleName)
        return
    }
    MainThreadDispatcher.post(VisibilityTask(target, scope, active, 0))
}

internal suspend fun AdController2.lockVisibility(scope: CoroutineScope, key: String, locked: Boolean) {
    val target = lookup(key)
    if (target == null) {
        reportMissing("lockVisibility", key)
        return
    }
    if (target !is VisibilityLockable) {
        reportWrongType("lockVisibility", key, VisibilityLockable::class.java.simpleName)
        return
    }
    // Passing false still posts a VisibilityTask in mode 1, which is separate from
    // unlockVisibility and its PlaybackCommand in mode 3.
    MainThreadDispatcher.post(VisibilityTask(target, scope, locked, 1))
}

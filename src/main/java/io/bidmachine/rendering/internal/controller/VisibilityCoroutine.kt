/*
 * Hide and show share toggleVisibility, which resolves an adform view by key and posts a
 * PlaybackAction to the main thread. That action receives showing set to 0 for hide or 1 for show,
 * along with the codec holder and both callbacks. syncPlayer copies the fields of a player
 * snapshot into Compose state holders.
 */
package io.bidmachine.rendering.internal.controller

import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2
import io.bidmachine.media3.exoplayer.mediacodec.b_2
import io.bidmachine.rendering.internal.adform.AdformViewBase
import io.bidmachine.rendering.internal.event.EventCallback
import io.bidmachine.rendering.utils.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope

internal suspend fun AdController2.hide(
    scope: CoroutineScope,
    key: String,
    onDone: EventCallback,
    codecHolder: b_2,
    onTeardown: EventCallback,
) = toggleVisibility("hide", 0, scope, key, onDone, codecHolder, onTeardown)

internal suspend fun AdController2.show(
    scope: CoroutineScope,
    key: String,
    onDone: EventCallback,
    codecHolder: b_2,
    onTeardown: EventCallback,
) = toggleVisibility("show", 1, scope, key, onDone, codecHolder, onTeardown)

// Looks up the adform view for the key; onDone is still called when it cannot be used.
private suspend fun AdController2.toggleVisibility(
    action: String,
    showing: Byte,
    scope: CoroutineScope,
    key: String,
    onDone: EventCallback,
    codecHolder: b_2,
    onTeardown: EventCallback,
) {
    val target = lookup(key)
    if (target == null) {
        reportMissing(action, key)
        // On the failure paths onDone is called here directly, so the caller's callback still
        // fires; on success it is handed to PlaybackAction instead.
        onDone.invoke()
        return
    }
    if (target !is AdformViewBase) {
        reportWrongType(action, key, AdformViewBase::class.java.simpleName)
        onDone.invoke()
        return
    }
    MainThreadDispatcher.post(
        PlaybackAction(
            target,
            scope,
            onDone,
            codecHolder,
            onTeardown,
            showing,
        )
    )
}

internal fun n_2.syncPlayer(
    snapshot: d_2,
    flags: MutableState<Int>,
    muted: MutableState<Boolean>,
    setFlags: MutableState<(Int) -> Unit>,
    setProgress: MutableState<(Long) -> Unit>,
) {
    // setFlags runs before flags is overwritten, so anything it reads from flags still holds the
    // old value.
    setFlags.value(snapshot.a)
    flags.value = snapshot.a
    muted.value = snapshot.c
    setProgress.value(snapshot.b)
    // keepScreenOn follows the same snapshot field that is written to muted, and this step is
    // skipped when the call returns null.
    b.R()?.keepScreenOn = snapshot.c
}

/*
 * Runs one of four fixed tween animations on the owner's animated values, chosen by kind. Kind 0
 * drives f to 1 over 75 ms and the fallback drives f to 0 over 150 ms, while kinds 1 and 2 drive g
 * and h to 1 over 225 ms with different easings.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.t
import androidx.compose.animation.core.tween

/**
 * owner supplies the targets f, g and h; kind is fixed at construction.
 */
class h_2(
    private val owner: j_2,
    private val kind: Byte
) {

    suspend fun invokeSuspend() {
        // anim starts as owner.f, used by kind 0 and by every byte outside 0 to 2; kinds 1 and 2
        // replace it.
        var anim = owner.f
        when (kind) {
            0.toByte() -> {
                anim.animateTo(1.0f, tween(
                    durationMillis = 75,
                    easing = t.b
                ))
                return
            }
            1.toByte() -> {
                anim = owner.g
                anim.animateTo(1.0f, tween(
                    durationMillis = 225,
                    easing = t.a
                ))
                return
            }
            2.toByte() -> {
                anim = owner.h
                anim.animateTo(1.0f, tween(
                    durationMillis = 225,
                    easing = t.b
                ))
                return
            }
            else -> {
                anim.animateTo(0.0f, tween(
                    durationMillis = 150,
                    easing = t.b
                ))
                return
            }
        }
    }
}

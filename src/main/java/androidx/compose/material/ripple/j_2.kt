package androidx.compose.material.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

/**
 * Holds the animation state of a ripple.
 *
 * @param origin the origin of the ripple
 * @param bounded whether the ripple is bounded
 */
class j_2(
    var origin: Offset?,
    val bounded: Boolean
) {
    var startRadius: Float? = null
    var endRadius: Float? = null

    var targetOffset: Offset? = null

    /**
     * All three animations start from 0f.
     */
    val radiusAnim: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val alphaAnim: Animatable<Float, AnimationVector1D> = Animatable(0f)
    val pressedAlphaAnim: Animatable<Float, AnimationVector1D> = Animatable(0f)

    // Different signals used to control the state of the animation
    val finishSignal: CompletableDeferred<Unit> = CompletableDeferred()

    val inputMode = mutableStateOf(false)
    val hasStarted = mutableStateOf(false)

    suspend fun animate() {
        // coroutineScope returns only after every task launched inside it finishes, so the steps
        // below never overlap the first phase.
        coroutineScope { i_2(this@j_2, 0)(this) }

        // Mark the first phase as done, then wait for the finish signal
        inputMode.value = true
        // Suspends until finishSignal is completed elsewhere; until then the closing phase never
        // starts.
        finishSignal.await()
        coroutineScope { i_2(this@j_2, 1)(this) }
    }
}

/*
 * A single FlowCollector picks its emit behaviour from the kind byte, and casts delegate and
 * context to whatever that kind expects. Kind 0 turns interaction events into ripple calls and
 * state-layer alpha animations. Kinds 1 to 3 transform or track values and pass results on, while
 * kinds 4 and 5 push values into listeners and players. The remaining kinds are key filters that
 * forward matching messages to a downstream collector. The collector holds no state of its own:
 * memory between emissions lives in the objects passed as delegate or context, such as the
 * interactions list, the field g and the ObjectRef.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.r0
import androidx.compose.animation.core.t
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import com.moloco.sdk.internal.publisher.m0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.E
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.adplayer.p0
import com.unity3d.ads.adplayer.u0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * delegate, context and kind are fixed at construction; kind selects the branch in emit, and any
 * byte other than 0 through 8 falls to the final key filter.
 */
internal class e_2(
    val delegate: Any,
    val context: Any,
    val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Ripple handler
            0.toByte() -> {
                val scope = context as CoroutineScope
                val ripple = delegate as k_2
                val interaction = value as Interaction
                // Press, Release and Cancel go to the ripple object; Release and Cancel both pass
                // interaction.press, so they refer to the press that started the gesture rather
                // than to themselves.
                when (interaction) {
                    is PressInteraction.Press -> {
                        ripple.g(interaction, scope)
                    }
                    is PressInteraction.Release -> {
                        ripple.C(interaction.press)
                    }
                    is PressInteraction.Cancel -> {
                        ripple.C(interaction.press)
                    }
                    else -> {
                        val state = ripple.b as p_2
                        // The list of active hover and focus interactions lives in the state
                        // object and is mutated in place, so each later emit sees the changes made
                        // here.
                        val interactions: MutableList<Interaction> = state.f_3 as ArrayList<Interaction>
                        val rippleAlpha: androidx.compose.runtime.State<f> = state.d as androidx.compose.runtime.State<f>
                        val target: Float
                        var animSpec: TweenSpec<Float>
                        if (interaction is HoverInteraction.Enter) {
                            interactions.add(interaction)
                            target = rippleAlpha.value.c
                            animSpec = l_2.a
                        } else if (interaction is HoverInteraction.Exit) {
                            // Exit removes its matching Enter, not itself; if that Enter is not in
                            // the list, remove does nothing and the list stays as it was.
                            interactions.remove(interaction.enter)
                            target = 0f
                            animSpec = l_2.a
                        } else if (interaction is FocusInteraction.Focus) {
                            interactions.add(interaction)
                            target = rippleAlpha.value.b
                            animSpec = l_2.a
                        } else if (interaction is FocusInteraction.Unfocus) {
                            interactions.remove(interaction.focus)
                            target = 0f
                            animSpec = l_2.a
                        } else {
                            // Any other interaction type leaves both the list and state.g
                            // untouched.
                            return
                        }

                        // The most recently added interaction still in the list decides the layer;
                        // e.g. after Enter then Focus, current is the Focus, and after the Unfocus
                        // it falls back to the Enter.
                        val current = interactions.lastOrNull()
                        val last = state.g

                        // Launching only when the top interaction changes skips redundant
                        // animations; e.g. with [Enter, Focus] an Exit removes the Enter, current
                        // stays the Focus, and nothing launches.
                        if (current != last) {
                            if (current != null) {
                                if (current is HoverInteraction.Enter) {
                                    // animSpec is already correct (l_2.a)
                                } else if (current is FocusInteraction.Focus) {
                                    // A Focus on top replaces the per-event spec with a 45 ms
                                    // tween, whatever event triggered this emit; the target value
                                    // still comes from the triggering event.
                                    animSpec = TweenSpec(
                                        durationMillis = 45,
                                        easing = t.b
                                    )
                                }
                                // Animates the state layer's alpha toward the target
                                scope.launch(
                                    kotlin.coroutines.EmptyCoroutineContext,
                                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    r0(state, target, animSpec, null) as suspend CoroutineScope.() -> Unit
                                )
                            } else {
                                // With the list empty, the spec is reset to l_2.a before the exit
                                // animation launches.
                                animSpec = l_2.a
                                // Animates the state layer's alpha back out
                                scope.launch(
                                    kotlin.coroutines.EmptyCoroutineContext,
                                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    androidx.compose.foundation.a_2(state, animSpec, null, 4.toByte()) as suspend CoroutineScope.() -> Unit
                                )
                            }
                            // Recording current here gives the next emit its comparison point; it
                            // is left unchanged when nothing launched.
                            state.g = current
                        }
                    }
                }
                return
            }

            // Names from the array that match any value of the incoming set
            1.toByte() -> {
                val needles = value as Set<String>
                val haystack = context as Array<String>
                // Each haystack entry is tested against every needle and added when t.M, called
                // with true as its third argument, accepts the pair; the set keeps an entry once
                // even if several needles accept it, e.g. 3 entries with 2 accepted give a
                // 2-element set.
                val filtered = buildSet {
                    for (itemArr in haystack) {
                        for (item in needles) {
                            if (kotlin.text.t.M(itemArr, item, true)) add(itemArr)
                        }
                    }
                }
                // An empty result emits nothing, so downstream only ever receives non-empty sets.
                if (filtered.isNotEmpty()) {
                    (delegate as FlowCollector<Any?>).emit(filtered)
                }
                return
            }

            // Keeps the previous value, notifying on a d_2 to c transition
            2.toByte() -> {
                val newValue = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.f
                val ref = delegate as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                // ref.element holds the value from the previous emit, or whatever the ref started
                // with on the first call; e.g. a d_2 followed by a c notifies once, and a further
                // c does not.
                val prev = ref.element
                if (prev is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2 && newValue is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.c) {
                    (context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.h)
                }
                // Updated only after the check, so the comparison always uses the prior value.
                ref.element = newValue
                return
            }

            // Event callback mapping
            3.toByte() -> {
                val type = value as y?
                val collector = delegate as FlowCollector<Any?>
                val vm = context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
                // isLast is true when this value equals the last element of vm.b; with vm.b empty,
                // lastOrNull gives null.
                val isLast = vm.b.lastOrNull() == type
                val callback: Any? = when (type) {
                    is u -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.o_2(type.a, isLast)
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2(type.a, isLast)
                    is v -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2(type.a, isLast)
                    is x -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2(type.a, isLast)
                    // A null value is passed on as a null callback rather than dropped.
                    null -> null
                    else -> {
                        // An unmatched subtype calls e_2.e() from the other package and returns
                        // without emitting anything.
                        io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                        return
                    }
                }
                collector.emit(callback)
                return
            }

            // State forwarding
            4.toByte() -> {
                val state = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2
                val listener = delegate as E
                // Both callbacks are optional; a null one is skipped while the rest of the branch
                // still runs.
                listener.onIsPlaying?.invoke(state.a)
                listener.onIsVisible?.invoke(state.b)
                val ctrl = context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.q_2
                val window = ctrl.b.S()
                // keepScreenOn follows state.c only when S() returns a window; with none, the flag
                // is not applied.
                if (window != null) {
                    window.keepScreenOn = state.c
                }
                return
            }

            // Stores the flag and seeks the player when it is set
            5.toByte() -> {
                val hasNext = value as Boolean
                val blur = delegate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2
                // The flag is stored before any seek, and blur.a() runs afterward whether the flag
                // is set or not.
                blur.r = hasNext
                if (hasNext) {
                    val player = context as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.n_2
                    val cb = blur.g
                    // With no g callback, no seek happens; the result is read as a Number and
                    // truncated to Long, e.g. 1500.7 seeks to 1500.
                    if (cb != null) {
                        player.seekTo((cb.invoke() as Number).toLong())
                    }
                }
                blur.a()
                return
            }

            // Filter on a matching key
            6.toByte() -> {
                val msg = value as u0
                val collector = delegate as FlowCollector<Any?>
                // The message is forwarded unchanged only when its a equals the context's c; any
                // other message is dropped silently.
                if (msg.a == (context as com.unity3d.ads.adplayer.q_2).c) {
                    collector.emit(value)
                }
                return
            }

            // Filter on a matching key
            7.toByte() -> {
                val msg = value as com.unity3d.ads.adplayer.r0
                val collector = delegate as FlowCollector<Any?>
                // Same filter, comparing against f_3 cast to String; a null or non-String f_3
                // makes the cast throw.
                if (msg.a == (context as androidx.compose.runtime.internal.q_2).f_3 as String) {
                    collector.emit(value)
                }
                return
            }

            // Filter on the display's key
            8.toByte() -> {
                val msg = value as u0
                val collector = delegate as FlowCollector<Any?>
                if (msg.a == (context as FullScreenWebViewDisplay).n) {
                    collector.emit(value)
                }
                return
            }

            // Filter p0 messages on a matching key
            else -> {
                val msg = value as u0
                val collector = delegate as FlowCollector<Any?>
                // Only p0 messages pass; other u0 values are dropped before any comparison.
                if (msg is p0) {
                    val payload = msg.a
                    val adId = (context as com.unity3d.ads.core.data.model.a_2).b
                    // The key is the string form of m0.L applied to the context's b, and it is
                    // compared with the payload by string equality.
                    val expected = m0.L(adId).toString()
                    if (payload == expected) {
                        collector.emit(value)
                    }
                }
                return
            }
        }
    }
}

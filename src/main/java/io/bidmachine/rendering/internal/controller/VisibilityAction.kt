/*
 * Runs one of two steps on a component holder and then calls onDone. The constructors differ only
 * in argument order: controller first selects mode 0, which hides the view, and holder first
 * selects mode 1, which resets the controller and reinstalls the holder.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.event.EventCallback

internal class VisibilityAction private constructor(private val mode: Byte,
    private val holder: ComponentHolder,
    private val controller: AdController2?,
    private val onDone: EventCallback?,
) : () -> Unit {
    constructor(controller: AdController2?, holder: ComponentHolder, onDone: EventCallback?) : this(
        0,
        holder,
        controller,
        onDone)
    constructor(holder: ComponentHolder, controller: AdController2?, onDone: EventCallback?) : this(
        1,
        holder,
        controller,
        onDone)

    override fun invoke() {
        when (mode.toInt()) {
            0 -> {
                try {
                    controller?.hidden = true
                    // The view target is read through get(), so hide is skipped when that returns
                    // null, while the controller is still marked hidden.
                    holder.viewHolder.target.get()?.hide()
                } finally {
                    // Because this is in finally, onDone runs even when the hide step throws.
                    onDone?.invoke()
                }
            }

            else -> {
                try {
                    controller!!.reset()
                    holder.install(controller)
                } finally {
                    // As in mode 0, onDone runs in finally, so it fires even when reset or install
                    // throws.
                    onDone?.invoke()
                }
            }
        }
    }
}

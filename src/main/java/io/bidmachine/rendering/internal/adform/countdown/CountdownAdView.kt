/*
 * Ad form view whose content and behaviour are chosen by kind. Kind 1 is a styled TextView, kind 2
 * a LineProgressView fed by progress callbacks, and any other kind a CountdownView. The content
 * view is built once at construction. Most overrides then switch on kind and cast contentView to
 * the type built for that kind, so kind and view must always match. Timer control applies only to
 * kind 0, text styling and custom background only to kind 1, and the remaining cases defer to
 * AdformViewBase.
 */
package io.bidmachine.rendering.internal.adform.countdown

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.focus.j_2
import androidx.core.view.y
import io.bidmachine.media3.common.audio.c
import io.bidmachine.rendering.AdConfig
import io.bidmachine.rendering.internal.adform.AdformViewBase
import io.bidmachine.rendering.internal.controller.AdController
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.event.EventChannel
import io.bidmachine.rendering.internal.view.CountdownView
import io.bidmachine.rendering.internal.view.LineProgressView
import io.bidmachine.rendering.model.AdModel
import io.bidmachine.util.DeviceUtils
import io.bidmachine.util.gradient.GradientBackground

internal class CountdownAdView(
    context: Context,
    payload: Any?,
    config: AdConfig,
    model: AdModel,
    controller: AdController,
    eventChannel: EventChannel,
    detector: BrokenCreativeDetector,
    private val kind: Byte,
) : AdformViewBase(context, payload, config, model, controller, eventChannel, detector) {

    /**
     * Every kind other than 1 and 2 builds a CountdownView with a MultiTypeHandler listener of
     * type 0, and release clears that listener for kind 0.
     */
    private val contentView: View = when (kind.toInt()) {
        1 -> TextView(context)
        2 -> LineProgressView(context)
        else -> CountdownView(context).apply {
            setListener(MultiTypeHandler(this@CountdownAdView, 0))
        }
    }

    override fun getView() = contentView

    /** Perform timer state changes. */
    @Suppress(names = ["LiftReturnOrAssignment"])
    override fun setPaused(active: Boolean) {
        // Here true starts the countdown and false stops it, and any kind other than 0 ignores the
        // call.
        when (kind.toInt()) {
            0 -> {
                contentView as CountdownView
                if (active) {
                    contentView.start()
                } else {
                    contentView.stop()
                }
            }
        }
    }

    /**
     * Starts the countdown with the duration parsed from [time].
     */
    @Suppress(names = ["LiftReturnOrAssignment"])
    override fun startCountdown(time: String) {
        when (kind.toInt()) {
            0 -> {
                contentView as CountdownView
                // If the time text cannot be parsed, nothing on the view changes and only the run
                // block below is reached.
                DeviceUtils.parseDuration(time)
                    ?.let {
                        // The flags and the timer are reset before start, so a second call counts
                        // the full duration again from the current elapsed realtime instead of
                        // continuing the earlier run.
                        contentView.setDurationMs(it)
                        contentView.started.set(true)
                        contentView.finished.set(false)
                        with(contentView.timer) {
                            offset = 0
                            startedAt = SystemClock.elapsedRealtime()
                        }
                        contentView.start()
                    }
                    ?: run {
                        c.f(
                            null,
                            "Can't obtain time to start ($time)",
                            true
                        )
                    }
            }
        }
    }

    override fun onProgress(duration: Long, position: Long, remainPercent: Float) {
        when (kind.toInt()) {
            // Only kind 2 reacts, and it passes duration, position and remaining percent through
            // unchanged.
            2 -> (contentView as LineProgressView).updateProgress(duration, position, remainPercent)
        }
    }

    override fun applyStyle() {
        when (kind.toInt()) {
            1 -> {
                (contentView as TextView).apply {
                    // Each optional style value is applied only when set, and text size and max
                    // lines must also be positive, so a value of 0 keeps the TextView default.
                    text = model.text
                    style.textColor?.let { color -> setTextColor(color.toInt()) }
                    style.textSize?.let { size -> if (size > 0f) setTextSize(TypedValue.COMPLEX_UNIT_DIP, size) }
                    style.fontStyle?.let { fontStyle -> typeface = Typeface.create(Typeface.DEFAULT, fontStyle.style) }
                    style.maxLines?.let { maxLines -> if (maxLines > 0) setMaxLines(maxLines) }
                    // The dp spacing is converted to px and added as extra line spacing with a
                    // multiplier of 1.
                    style.lineSpacing
                        ?.let { spacing -> DeviceUtils.toPx(spacing, context) }
                        ?.let { spacing -> setLineSpacing(spacing.toFloat(), 1f) }
                    // Vertical centering is always OR-ed with the alignment's gravity bits.
                    gravity = Gravity.CENTER_VERTICAL or style.alignment.gravity
                    // The shadow radius and both offsets equal one dp converted by toPx, so a
                    // result of 3 gives radius 3 at offset (3, 3).
                    style.shadowColor?.toInt()?.let { color ->
                        DeviceUtils.toPx(1f, context)
                            .toFloat()
                            .let { radius -> setShadowLayer(radius, radius, radius, color) }
                    }
                    includeFontPadding = false
                }
                // The controller is attached and readiness reported only after styling for kind 1,
                // and right away for every other kind.
                controller.attach(this)
                notifyReady()
            }

            else -> {
                controller.attach(this)
                notifyReady()
            }
        }
    }

    override fun release() {
        when (kind.toInt()) {
            0 -> {
                // The countdown is stopped and its listener cleared, so the released view no
                // longer calls back into this object.
                contentView as CountdownView
                contentView.stop()
                contentView.listener = null
            }
        }
    }

    override fun applyBackground(view: View, compose: j_2?) {
        when (kind.toInt()) {
            // Padding falls back to 0 px when the style sets none.
            1 -> (contentView as TextView).let { view ->
                val padding = style.padding
                    ?.let { dp -> DeviceUtils.toPx(dp, context) }
                    ?: 0

                val textColor = style.textColor
                // A border is made only when borderEnabled is exactly true, a text color exists
                // and the width converts to a positive px value, and it uses the text color.
                val border = if (style.borderEnabled == true && textColor != null) {
                    style.borderWidth
                        ?.let { dp -> DeviceUtils.toPx(dp, context) }
                        ?.takeIf { px -> px > 0 }
                        ?.let { px -> y(px, textColor.toInt(), 12) }
                } else null
                // When compose is given, it receives config, view, padding and border, and no
                // GradientBackground is created here.
                if (compose != null) {
                    compose.h(config, view, padding, border)
                } else {
                    GradientBackground().apply {
                        // A missing background color becomes 0, which is a fully transparent fill.
                        setFillColor(style.backgroundColor?.toInt() ?: 0)
                        view.setPadding(padding, padding, padding, padding)

                        if (border != null) {
                            val width = border.c
                            setStroke(width, border.d)
                            // With a border, the padding becomes the border width shifted up by 2
                            // dp, so width 4 with 2 dp at 3 px gives 4, 1, 4 and 7.
                            view.setPadding(width, width - DeviceUtils.toPx(2f, context), width, width + DeviceUtils.toPx(2f, context))
                        }
                    }.also { background -> view.setBackground(background) }
                }
            }

            else -> super.applyBackground(view, compose)
        }
    }

    override fun onPause() {
        when (kind.toInt()) {
            0 -> {
                // For kind 0, the base pause runs first and the view is then made inactive.
                super.onPause()
                setActive(false)
            }

            else -> super.onPause()
        }
    }

    override fun onResume() {
        when (kind.toInt()) {
            0 -> {
                // For kind 0, super.onResume is not called, and the view is made active before
                // resumeContent runs.
                setActive(true)
                resumeContent()
            }

            else -> super.onResume()
        }
    }
}

/*
 * Draws a toggle switch whose whole look comes from one progress value, where 0 is unchecked and 1
 * is checked. Setting checked animates progress through progressProperty once the view has been
 * laid out, and jumps straight to the end value otherwise. setProgress turns progress into the
 * thumb's x position and radius, and onSizeChanged turns it into the geometry that depends on
 * size. onDraw then blends the track and thumb colors by the same progress. A click never changes
 * checked itself: it only reports the requested state to listener, and the owner has to assign
 * checked for the switch to move.
 */
package ru.rustore.sdk.pay.internal.presentation.ui.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.FloatProperty
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.graphics.ColorUtils

import kotlin.jvm.JvmOverloads

import ru.rustore.sdk.pay.R
import ru.rustore.sdk.pay.internal.ThemeColors

internal class SdkPaySwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val checkedTrackColor = context.themeColor(R.attr.sdk_pay_surface_accent)
    private val uncheckedTrackColor = context.themeColor(R.attr.sdk_pay_icon_tertiary)
    private val checkedThumbColor = context.themeColor(R.attr.sdk_pay_stroke_monochrome)
    private val uncheckedThumbColor = context.themeColor(R.attr.sdk_pay_icon_tertiary)
    /**
     * Sizes are given in dp and multiplied by screen density. At density 2, strokeWidth is 4px,
     * thumbRadius is 16px and maxThumbRadius is 21px, so the thumb grows as it moves to the
     * checked side.
     */
    private val strokeWidth = 2f * resources.displayMetrics.density
    private val endInset = 4f * resources.displayMetrics.density
    private val thumbRadius = 16f * resources.displayMetrics.density / 2f
    private val maxThumbRadius = 21f * resources.displayMetrics.density / 2f
    private val startInset = 8f * resources.displayMetrics.density

    /**
     * Set in onLayout and cleared on detach, so checked changes made before layout or while
     * detached jump instead of animating.
     */
    private var laidOut = false
    private var cornerRadius = 0f
    private var thumbStartX = 0f
    private var thumbEndX = 0f
    private var thumbCenterY = 0f
    private var thumbCenterX = 0f

    private val checkedTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val uncheckedTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SdkPaySwitchView.strokeWidth
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorEvaluator = ArgbEvaluator()

    private val trackRect = RectF()
    private var currentThumbRadius = thumbRadius
    /**
     * Only setProgress writes this, either directly or once per animation frame through
     * progressProperty.
     */
    private var progress = 0f
    private var animator: ObjectAnimator? = null

    // Lets the animator drive the switch state through setProgress.
    private val progressProperty =
        object : FloatProperty<SdkPaySwitchView>(null) {
            override fun get(view: SdkPaySwitchView): Float = view.progress

            override fun setValue(view: SdkPaySwitchView, value: Float) {
                view.setProgress(value)
            }
        }

    var listener: ((Boolean) -> Unit)? = null
    var checked: Boolean = false
        set(value) {
            // Assigning the current value does nothing, so no animation restarts.
            if (field == value) return
            field = value
            if (laidOut) {
                animator?.cancel()
                // The animation starts from the current progress rather than 0 or 1, so a toggle
                // reversed mid-animation carries on from where the thumb is now.
                animator = ObjectAnimator.ofFloat(
                    this,
                    progressProperty,
                    progress,
                    if (value) 1f else 0f,
                ).apply {
                    duration = 200L
                    interpolator = DecelerateInterpolator()
                    start()
                }
            } else {
                animator?.cancel()
                animator = null
                setProgress(if (value) 1f else 0f)
            }
        }

    init {
        // A disabled switch ignores clicks. An enabled one asks for the opposite of checked
        // through listener but leaves its own state unchanged.
        setOnClickListener {
            if (isEnabled) {
                listener?.invoke(!checked)
            }
        }
        // Alpha is set here and again in setEnabled, so the faded disabled look always matches
        // isEnabled.
        alpha = if (isEnabled) 1f else 0.4f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dimension resources are the preferred size. resolveSize lets the parent's measure
        // spec limit or override them.
        val width = resolveSize(
            context.resources.getDimensionPixelSize(R.dimen.sdk_pay_switch_width),
            widthMeasureSpec,
        )
        val height = resolveSize(
            context.resources.getDimensionPixelSize(R.dimen.sdk_pay_switch_height),
            heightMeasureSpec,
        )
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        laidOut = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The stroke is drawn centered on the rectangle's edge, so insetting by half its width
        // keeps the outline inside the view.
        val adjustedStrokeWidth = strokeWidth / 2f
        trackRect.set(
            adjustedStrokeWidth,
            adjustedStrokeWidth,
            w - adjustedStrokeWidth,
            h - adjustedStrokeWidth,
        )
        thumbCenterY = h / 2f
        cornerRadius = h / 2f
        thumbStartX = startInset + thumbRadius
        // The end position leaves room for the larger checked radius. At density 1 and width 100,
        // the thumb travels from 16 to 100 - (4 + 2 + 10.5) = 83.5.
        thumbEndX = w - (endInset + strokeWidth + maxThumbRadius)
        // Geometry depends on size, so the thumb is placed again here from the current progress.
        currentThumbRadius = thumbRadius + (maxThumbRadius - thumbRadius) * progress
        thumbCenterX = thumbStartX + (thumbEndX - thumbStartX) * progress
    }

    override fun onDraw(canvas: Canvas) {
        // The filled track fades in while the outlined track fades out, and the thumb color blends
        // between its two states.
        checkedTrackPaint.color = interpolateColor(Color.TRANSPARENT, checkedTrackColor, progress)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, checkedTrackPaint)

        uncheckedTrackPaint.color = interpolateColor(uncheckedTrackColor, Color.TRANSPARENT, progress)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, uncheckedTrackPaint)

        thumbPaint.color = interpolateColor(uncheckedThumbColor, checkedThumbColor, progress)
        canvas.drawCircle(thumbCenterX, thumbCenterY, currentThumbRadius, thumbPaint)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (isEnabled) 1f else 0.4f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        laidOut = false
        animator?.cancel()
        animator = null
    }

    private fun setProgress(value: Float) {
        progress = value
        currentThumbRadius = thumbRadius + (maxThumbRadius - thumbRadius) * value
        thumbCenterX = thumbStartX + (thumbEndX - thumbStartX) * value
        invalidate()
    }

    // A fully transparent end fades the other color in or out instead of blending its RGB.
    private fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // With a transparent start and fraction 0.5, the result is endColor at alpha 127, because
        // 127.5 is truncated. endColor's own alpha is replaced, not scaled.
        return when {
            Color.alpha(startColor) == 0 -> ColorUtils.setAlphaComponent(
                endColor,
                (255f * fraction).toInt(),
            )

            Color.alpha(endColor) == 0 -> ColorUtils.setAlphaComponent(
                startColor,
                (255f * (1f - fraction)).toInt(),
            )

            else -> colorEvaluator.evaluate(fraction, startColor, endColor) as Int
        }
    }

    private fun Context.themeColor(attr: Int): Int {
        return ThemeColors.resolveColor(this, attr)
    }
}

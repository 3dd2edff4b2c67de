/*
 * A rounded volume button with a centered icon: a click flips a muted flag, swaps the icon and the
 * accessibility description, then passes the new state to the optional callback. setMuted changes
 * only the visuals and never calls the callback, so callers can sync the state without a
 * notification, while toggleMute adds the callback. applySize resizes the button and its icon from
 * a SizeSpec and rounds the corners to match.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.chartboost.sdk.R

/**
 * A rounded button showing a volume icon; clicking it toggles the muted state and reports the new
 * state to [onMuteChanged].
 */
internal class VolumeToggleView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @JvmField val volumeOnDescription: String = context.getString(R.string.volume_on_description),
    @JvmField val volumeOffDescription: String = context.getString(R.string.volume_off_description),
    @JvmField val onMuteChanged: ((Boolean) -> Unit)? = null,
) : BaseView(context, attrs, defStyleAttr) {

    /**
     * Starts unmuted, which matches the on icon and on description set in init.
     */
    private var muted: Boolean = false
    private val iconView: ImageView

    init {
        id = View.generateViewId()
        setCornerRadius(a(14))
        // This runs before iconView exists, which works because it reads only muted and the
        // description properties, and the constructor sets those before init runs.
        updateContentDescription()
        isFocusable = true
        isClickable = true

        iconView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(a(28), a(28))
            setImageResource(R.drawable.cb_volume_on_icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        addView(iconView)

        // The set is cloned after addView so it includes iconView, and tying all four sides to the
        // parent centers the icon.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(iconView.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(iconView.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(iconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(iconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.applyTo(this)

        setOnClickListener {
            toggleMute()
        }
    }

    private fun updateContentDescription() {
        contentDescription = if (muted) {
            volumeOffDescription
        } else {
            volumeOnDescription
        }
    }

    override fun applyStyle(
        styler: StyleApplier,
        style: StyleParams,
    ) {
        styler.a(this, style)
    }

    override fun applySize(specs: SizeSpec) {
        // Reads the existing layout params, so they must already be assigned before applySize is
        // called.
        val layoutParams = layoutParams
        layoutParams.width = a(specs.b())
        layoutParams.height = a(specs.a())
        this.layoutParams = layoutParams

        val iconLayoutParams = iconView.layoutParams
        // Both sides are scaled by the same BaseView.a() factor, so the icon keeps the same share
        // of the button at any size.
        iconLayoutParams.width = a(BaseView.a() * specs.b())
        iconLayoutParams.height = a(BaseView.a() * specs.a())
        iconView.layoutParams = iconLayoutParams
        iconView.scaleType = ImageView.ScaleType.FIT_CENTER

        // Half the height as radius: a height of 40 gives 20, so the short ends are fully round.
        setCornerRadius(a(specs.a() / 2.0))

        requestLayout()
    }

    @VisibleForTesting
    fun getIconView(): ImageView {
        return iconView
    }

    fun setMuted(muted: Boolean) {
        // Setting the same value again does nothing, so the icon is not reloaded.
        if (this.muted != muted) {
            this.muted = muted
            iconView.setImageResource(
                if (muted) {
                    R.drawable.cb_volume_off_icon
                } else {
                    R.drawable.cb_volume_on_icon
                },
            )
            updateContentDescription()
        }
    }

    fun toggleMute() {
        setMuted(!muted)
        // This runs after setMuted so the callback receives the new state.
        onMuteChanged?.invoke(muted)
    }
}

package com.pubmatic.sdk.video.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import com.pubmatic.sdk.video.R

/**
 * A custom mute button that toggles the mute state.
 */
@SuppressLint("ViewConstructor")
class POBMuteButton(context: Context, @LayoutRes layoutResId: Int) :
    FrameLayout(context) {

    /**
     * [ImageButton] displayed to toggle the mute state.
     *
     */
    private val muteButton: ImageButton = run {
        // Inflates into this FrameLayout; the layout must hold an ImageButton with id
        // pob_mute_btn, or construction fails.
        View.inflate(context, layoutResId, this)
        findViewById(R.id.pob_mute_btn)
    }

    /**
     * Gets or sets the selection state of the Mute button.
     *
     * Setting this will automatically update the view so that the drawable state changes.
     *
     */
    var isMuted: Boolean
        get() = muteButton.isSelected
        set(muted) {
            // The mute state lives only in the button's selected flag, and refreshing lets a
            // state-based drawable switch at once. Setting it from code never notifies the
            // listener.
            muteButton.isSelected = muted
            muteButton.refreshDrawableState()
        }

    /**
     * MuteState Listener
     *
     */
    private var muteListener: MuteStateChangeListener? = null

    /**
     * Must stay below muteButton: initialisers and init blocks run in declaration order, so the
     * button exists before its click listener is attached.
     */
    init {
        setUpClickListener()
    }

    /**
     * Sets up the click listener for the mute button
     */
    private fun setUpClickListener() {
        muteButton.setOnClickListener { toggleMute()}
    }

    /**
     * Toggles the mute state
     */
    private fun toggleMute() {
        // The new state is applied first, then reported; only clicks reach the listener.
        val muted = !isMuted
        isMuted = muted
        muteListener?.onMuteStateChange(muted)
    }

    /**
     * Sets the listener to be invoked whenever the mute state is toggled.
     *
     * @param listener A [MuteStateChangeListener] which will be invoked whenever the mute
     * state is toggled.
     */
    fun setOnMuteToggleListener(listener: MuteStateChangeListener?) {
        // One listener is held; a new one replaces the old, and null stops notifications.
        muteListener = listener
    }

    /**
     * Interface to notify about mute state updates.
     */
    interface MuteStateChangeListener {
        /**
         * Listener called whenever mute is toggled
         *
         * @param isMuted returns true if audio is muted else false
         */
        fun onMuteStateChange(isMuted: Boolean)
    }

}

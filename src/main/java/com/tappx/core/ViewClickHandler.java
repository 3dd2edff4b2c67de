/*
 * Click listener for an AdButtonView. It plays the standard click sound and forwards the click to
 * the button's controller when a listener is set.
 */
package com.tappx.core;

import android.view.View;

public final class ViewClickHandler implements View.OnClickListener {
    public final AdButtonView view;

    public ViewClickHandler(AdButtonView buttonView) {
        this.view = buttonView;
    }

    @Override
    public final void onClick(View view) {
        AdButtonView buttonView = this.view;
        // getClass only forces a NullPointerException when owner is null. playSoundEffect(0) plays
        // SoundEffectConstants.CLICK.
        buttonView.owner.getClass();
        buttonView.playSoundEffect(0);
        AdButtonListener listener = buttonView.listener;
        // The listener must be an AdButtonHandler for the cast to succeed.
        if (listener != null) {
            ((AdButtonHandler) listener).controller.onButtonClicked();
        }
    }
}

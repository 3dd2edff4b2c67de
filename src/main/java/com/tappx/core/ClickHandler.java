/*
 * Click listener that dispatches on kind. Kind 0 plays the click sound on a ClickableView and
 * forwards the click to its loader; any other kind finishes the VideoAdActivity held in a
 * TaskHandler's helper.
 */
package com.tappx.core;

import android.view.View;

import com.lanletra.TaskHandler;
import com.tappx.sdk.android.VideoAdActivity;

public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public ClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                ClickableView clickableView = (ClickableView) target;
                clickableView.playSoundEffect(0);
                // The click listener must be a LoaderHolder or the cast throws; when it is null,
                // the click ends after the sound.
                OptionalListener group = clickableView.clickListener;
                if (group != null) {
                    ((LoaderHolder) group).loader.handleClick();
                    return;
                }
                return;
            }
            default: {
                ((VideoAdActivity) ((TaskHandler) target).helper).finish();
                return;
            }
        }
    }
}

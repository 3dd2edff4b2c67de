/*
 * One-shot global layout listener: on the first layout pass of the player's companion view it
 * removes itself and does nothing else.
 */
package com.tappx.ads;

import android.view.ViewTreeObserver;

public final class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VastVideoPlayer owner;

    public GlobalLayoutRemover(VastVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.companionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}

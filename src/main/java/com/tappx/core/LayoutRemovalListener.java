package com.tappx.core;

import android.view.ViewTreeObserver;

/**
 * LayoutRemovalListener
 * Removes itself from the view tree on the first global layout event.
 */
public final class LayoutRemovalListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final AdSession2 owner;

    public LayoutRemovalListener(AdSession2 _owner) {
        owner = _owner;
    }

    /**
     * Unregisters on the first callback, so it runs at most once per registration. contentView
     * must be non-null by then.
     */
    @Override public final void onGlobalLayout() {
		owner.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}

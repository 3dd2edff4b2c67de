/*
 * Runs a ViewHelper operation later on a view captured at construction: kind 0 runs updateView and
 * every other kind runs refreshView.
 */
package com.chartboost.sdk.impl;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final byte kind;
    public final ViewHelper owner;
    public final View view;

    public ViewRunnable(ViewHelper viewHelper, View view, byte b) {
        this.kind = b;
        this.owner = viewHelper;
        this.view = view;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        View view = this.view;
        ViewHelper viewHelper = this.owner;
        switch (b) {
            case 0:
                ViewHelper.updateView(viewHelper, view);
                break;
            default:
                ViewHelper.refreshView(viewHelper, view);
                break;
        }
    }
}

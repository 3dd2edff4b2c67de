/*
 * RelativeLayout that owns a ControlsLayout controller built around this view. setListener stores
 * the callbacks on that controller, where AdActionHandler later reads them as its ConfigProvider.
 */
package com.tappx.core;

import android.widget.RelativeLayout;

import com.tappx.sdk.android.BaseAdActivity;

public final class AdContainerLayout extends RelativeLayout {
    public void setCloseEnabled(boolean enabled) {
    }

    public final ControlsLayout controller;

    public AdContainerLayout(BaseAdActivity container) {
        super(container);
        this.controller = new ControlsLayout(this);
    }

    public void setListener(ContainerListener callbacks) {
        this.controller.listener = callbacks;
    }
}

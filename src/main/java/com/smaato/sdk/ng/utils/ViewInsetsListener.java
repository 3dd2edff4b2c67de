package com.smaato.sdk.ng.utils;

import android.view.View;
import android.view.WindowInsets;

/**
 * OnApplyWindowInsetsListener that hands the insets of a view to a ViewUtils helper
 * chosen by mode.
 */
public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final byte mode; // 0 = this package's ViewUtils, otherwise the pubnative ViewUtils

    public ViewInsetsListener(View view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The captured view and the dispatched view v are both passed on, and may differ.
        switch (this.mode) {
            case (byte) 0:
                return ViewUtils.handleWindowInsets(this.view, v, insets);
            // Every nonzero mode, negative ones included, goes to the pubnative helper.
            default:
                return net.pubnative.lite.sdk.utils.ViewUtils.a(this.view, v, insets);
        }
    }
}

/*
 * Click listener that tells the content host view's host to finish when the control is tapped.
 */
package com.tappx.core;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final ContentHostView callback;

    public CloseClickListener(ContentHostView callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.host.onFinish();
    }
}

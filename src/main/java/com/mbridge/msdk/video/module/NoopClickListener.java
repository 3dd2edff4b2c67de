/*
 * Click listener whose onClick ignores every click and returns at once.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

/*
 * Sets up a progress view as a thin strip aligned to the anchor view's bottom, left and right
 * edges, with a new id and a ProgressBarDrawable background kept in a field.
 */
package com.tappx.core;

import android.app.Activity;
import android.widget.RelativeLayout;

public final class DividerLayout {
    public final ProgressBarDrawable background;

    public DividerLayout(Activity activity, ProgressBarView progressView, int anchorId) {
        progressView.setId((int) ViewIds.nextId());
        this.background = new ProgressBarDrawable();
        progressView.setBackground(this.background);
        // Height is 5 dp in pixels, rounded: density 2.0 gives 5*2+0.5=10.5, which the cast turns
        // into 10.
        int displayDensityDpi = (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, displayDensityDpi);
        // Rules 8, 7 and 5 are RelativeLayout's ALIGN_BOTTOM, ALIGN_RIGHT and ALIGN_LEFT, all tied
        // to anchorId.
        layoutParams.addRule(8, anchorId);
        layoutParams.addRule(7, anchorId);
        layoutParams.addRule(5, anchorId);
        progressView.setLayoutParams(layoutParams);
    }
}

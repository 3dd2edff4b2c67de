/*
 * Applies window insets to the activity layout. The container gets padding from the system-bar
 * insets, plus 48 dp on top unless the window has no title. Two child views get extra spacing for
 * any display cutout that reaches past the system bars. Errors are reported rather than thrown,
 * and the insets are returned unchanged.
 */
package com.lanletra;

import androidx.appcompat.widget.p0;

public final class InsetsPaddingListener implements android.view.View.OnApplyWindowInsetsListener {

    public final android.view.View container;
    public final ActivityRoot activity;

    public InsetsPaddingListener(ActivityRoot activity, android.view.View container) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View v, android.view.WindowInsets insets) {
        android.view.View container = this.container;
        ActivityRoot activity = this.activity;
        try {
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            boolean noTitle = activity.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE);
            // The 48 dp are scaled by density, so density 2.0 gives 96 px of extra top padding; a
            // no-title window gets 0.
            int pad = (int) ((noTitle ? 0 : 48) * metrics.density);
            android.graphics.Insets systemBars = insets.getInsets(android.view.WindowInsets.Type.systemBars());
            container.setPadding(p0.c(systemBars), p0.f(systemBars) + pad, p0.l(systemBars), p0.m(systemBars));

            android.graphics.Insets cutout = insets.getInsets(android.view.WindowInsets.Type.displayCutout());
            android.view.View barContainer = container.findViewById(R.id.bar_container);
            if (barContainer != null) {
                // Each side takes the cutout value minus the system-bar value read the same way,
                // clamped at zero: 120 and 80 give 40, while 0 and 80 give 0.
                int cutoutLeft = Math.max(p0.c(cutout) - p0.c(systemBars), 0);
                int cutoutRight = Math.max(p0.l(cutout) - p0.l(systemBars), 0);
                barContainer.setPadding(cutoutLeft, 0, cutoutRight, 0);
            }

            android.view.View main = container.findViewById(R.id.main_container);
            if (main != null) {
                // The cast assumes main_container has margin-capable layout params; a mismatch
                // lands in the catch below.
                android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) main.getLayoutParams();
                lp.leftMargin = Math.max(p0.c(cutout) - p0.c(systemBars), 0);
                lp.rightMargin = Math.max(p0.l(cutout) - p0.l(systemBars), 0);
                lp.topMargin = Math.max(p0.f(cutout) - p0.f(systemBars), 0);
                lp.bottomMargin = Math.max(p0.m(cutout) - p0.m(systemBars), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        return insets;
    }
}

/*
 * Relative layout that, before its normal measurement, rewrites the width and height of children
 * whose layout params carry a fractional relativeWidth or relativeHeight. Each fraction is applied
 * to a base size taken from the params, the available space or the child's measured size, and the
 * result is written into the params for RelativeLayout to measure with.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class RatioRelativeLayout extends RelativeLayout {

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    // Resolves fractional child sizes against the available space or the child's measured size
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec size minus padding, used whatever the spec mode.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children with any other params are left to RelativeLayout unchanged.
            if (lp instanceof AuthClickListener) {
                AuthClickListener rlParams = (AuthClickListener) lp;
                // Measures the child at its own size, so a size scaled in an earlier pass is not
                // scaled again.
                child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                // Only fractions strictly between 0 and 1 apply; other values keep the current
                // width.
                if (rlParams.relativeWidth > 0 && rlParams.relativeWidth < 1) {
                    int baseWidth = rlParams.baseWidth;
                    // The child's own size, measured above.
                    int measuredWidth = child.getMeasuredWidth();
                    Integer width = null;
                    // A positive base is used as is; MATCH_PARENT takes the available width,
                    // WRAP_CONTENT the measured width, and any other value gives 0, which skips
                    // the change.
                    if (baseWidth <= 0) {
                        baseWidth = baseWidth == ViewGroup.LayoutParams.MATCH_PARENT ? availableWidth :
                                baseWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? measuredWidth :
                                        0;
                    }
                    if (baseWidth != 0) {
                        // Example: a MATCH_PARENT base, 1000 px available and relativeWidth 0.5
                        // give a width of 500.
                        width = Math.round(baseWidth * rlParams.relativeWidth);
                    }
                    if (width != null) {
                        rlParams.width = width;
                    }
                }
                if (rlParams.relativeHeight > 0 && rlParams.relativeHeight < 1) {
                    int baseHeight = rlParams.baseHeight;
                    int measuredHeight = child.getMeasuredHeight();
                    Integer height = null;
                    if (baseHeight <= 0) {
                        baseHeight = baseHeight == ViewGroup.LayoutParams.MATCH_PARENT ? availableHeight :
                                baseHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? measuredHeight :
                                        0;
                    }
                    if (baseHeight != 0) {
                        height = Math.round(baseHeight * rlParams.relativeHeight);
                    }
                    if (height != null) {
                        rlParams.height = height;
                    }
                }
            }
        }
        // Runs after the loop so RelativeLayout measures children with the rewritten sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

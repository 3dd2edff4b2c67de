/*
 * Sizes and places a page preview and an overlay badge inside a list row. onMeasure picks bounds
 * for the first child from the paper's unit proportions, the height offered by the parent and the
 * list's inner width, trying the page both upright and turned. onLayout then pins that child to
 * the top-left corner and centres the second child near its bottom edge. Exactly two children are
 * expected, and the first must carry a PageItem tag.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.core.PaperSize;

public final class AspectRatioLayout extends ViewGroup {
    public final RecyclerView recyclerView;
    public final float ratio;
    public final PreviewAdapter owner;

    public AspectRatioLayout(PreviewAdapter previewAdapter, Context context, RecyclerView recyclerView, float ratio) {
        super(context);
        this.recyclerView = recyclerView;
        this.ratio = ratio;
        this.owner = previewAdapter;
    }

    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View preview = getChildAt(0);
        View overlay = getChildAt(1);
        preview.layout(0, 0, preview.getMeasuredWidth(), preview.getMeasuredHeight());
        // The overlay is centred horizontally, and its bottom sits (int)(ratio * 5) pixels above
        // the preview's bottom; with ratio 2.0 that gap is 10 pixels.
        overlay.layout((preview.getMeasuredWidth() - overlay.getMeasuredWidth()) / 2, (preview.getMeasuredHeight() - overlay.getMeasuredHeight()) - ((int) (this.ratio * 5.0f)), ((preview.getMeasuredWidth() - overlay.getMeasuredWidth()) / 2) + overlay.getMeasuredWidth(), preview.getMeasuredHeight() - ((int) (this.ratio * 5.0f)));
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View preview = getChildAt(0);
        // A spec of 0 is UNSPECIFIED with size 0, so the overlay takes its natural size, which
        // onLayout then uses to place it.
        getChildAt(1).measure(0, 0);
        // Uses the width inside the RecyclerView's padding, not the width spec this view was
        // given.
        int availableWidth = (this.recyclerView.getMeasuredWidth() - this.recyclerView.getPaddingStart()) - this.recyclerView.getPaddingEnd();
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        PaperSize paperSize = this.owner.activity.paperSize;
        int paperWidth = paperSize.widthUnits;
        int paperHeight = paperSize.heightUnits;
        // first candidate: fit the page to the available height
        int fitWidth;
        if (paperWidth > paperHeight) {
            fitWidth = (size * paperHeight) / paperWidth;
        } else {
            fitWidth = (size * paperWidth) / paperHeight;
        }
        int fitHeight;
        // Worked case with paper 210 x 297, height 800 and width 1000: fitWidth = 800*210/297 =
        // 565, which fits, so fitHeight stays 800.
        if (fitWidth > availableWidth) {
            fitHeight = paperWidth > paperHeight ? (availableWidth * paperWidth) / paperHeight : (availableWidth * paperHeight) / paperWidth;
            fitWidth = availableWidth;
        } else {
            fitHeight = size;
        }
        // second candidate: the page turned sideways
        int rotatedWidth;
        if (paperWidth > paperHeight) {
            rotatedWidth = (size * paperWidth) / paperHeight;
        } else {
            rotatedWidth = (size * paperHeight) / paperWidth;
        }
        // From here availableWidth and size hold the turned candidate's width and height. In the
        // case above, 800*297/210 = 1131 exceeds 1000, so the height becomes 210*1000/297 = 707 at
        // width 1000. Paper units must be nonzero or these divisions throw.
        if (rotatedWidth > availableWidth) {
            if (paperWidth > paperHeight) {
                size = (paperHeight * availableWidth) / paperWidth;
            } else {
                size = (paperWidth * availableWidth) / paperHeight;
            }
        } else {
            availableWidth = rotatedWidth;
        }
        int childWidth;
        // The upright bounds win only if the turned width is at least fitHeight and the turned
        // height at least fitWidth; here 1000 >= 800 and 707 >= 565, giving 565 x 800.
        if (availableWidth >= fitHeight && size >= fitWidth) {
            childWidth = fitWidth;
        } else {
            childWidth = size;
        }
        if (availableWidth < fitHeight || size < fitWidth) {
            fitHeight = availableWidth;
        }
        // The tag must be a PageItem. A rotated page swaps the two dimensions.
        if (((PageItem) preview.getTag()).landscape) {
            int swap = fitHeight;
            fitHeight = childWidth;
            childWidth = swap;
        }
        // AT_MOST, so the child may come out smaller than these bounds.
        preview.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(fitHeight, View.MeasureSpec.AT_MOST));
        // The width follows the chosen bounds, while the height is taken straight from the
        // parent's spec.
        setMeasuredDimension(childWidth, View.MeasureSpec.getSize(heightMeasureSpec));
    }
}

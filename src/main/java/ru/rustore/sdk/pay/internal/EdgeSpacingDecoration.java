/*
 * A RecyclerView item decoration that sets horizontal offsets. The first item gets
 * firstItemLeftOffset on its left and every other item gets itemLeftOffset. Only the last item
 * gets a right offset, lastItemRightOffset.
 */
package ru.rustore.sdk.pay.internal;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends androidx.recyclerview.widget.d1 {
    public final int firstItemLeftOffset;
    public final int itemLeftOffset;
    public final int lastItemRightOffset;

    public EdgeSpacingDecoration(int firstItemStartOffset, int innerSpacing, int lastItemEndOffset) {
        this.firstItemLeftOffset = firstItemStartOffset;
        this.itemLeftOffset = innerSpacing;
        this.lastItemRightOffset = lastItemEndOffset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, androidx.recyclerview.widget.w1 state) {
        outRect.getClass();
        state.getClass();
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position (-1) is skipped, and outRect is left as received.
        if (position == -1) return;
        outRect.left = position == 0 ? firstItemLeftOffset : itemLeftOffset;
        // The right offset applies only when position equals state.b() minus one. For example, if
        // b() returns 3, position 2 gets lastItemRightOffset, while positions 0 and 1 get 0.
        outRect.right = position == state.b() - 1 ? lastItemRightOffset : 0;
    }
}

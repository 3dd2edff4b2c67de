/*
 * Item decoration that adds a 10 dp gap before every preview except the first. The gap goes on the
 * left side in left-to-right layouts and on the right side in right-to-left layouts.
 */
package com.lanletra;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ActivityPrint activity;

    public PreviewSpacingDecoration(ActivityPrint activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        final ActivityPrint activity = this.activity;
        int itemPosition = recyclerView.getChildAdapterPosition(view);

        // Position 0 gets no offset, and neither does NO_POSITION (-1) for a view without an
        // adapter position.
        if(itemPosition > 0) {
            // The gap scales with density; at density 3.0 it is 30 px.
            if (activity.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                rect.right = (int) (10.0f * activity.getResources().getDisplayMetrics().density);
            else
                rect.left = (int) (10.0f * activity.getResources().getDisplayMetrics().density);
        }
    }
}

/*
 * Adds a 10 dp horizontal gap before every RecyclerView item except the first. The gap goes on the
 * right in right-to-left layouts and on the left otherwise.
 */
package com.lanletra;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final ActivityPrint activity;

    public SpacingDecoration(ActivityPrint activity) {
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1, for a view being removed) both fail this check and get
        // no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (this.activity.getWindow().getDecorView().getLayoutDirection() == 1) {
                // At density 2.0 the gap is 20 px; the cast truncates, so density 1.33 gives 13
                // px.
                outRect.right = (int) (this.activity.getResources().getDisplayMetrics().density * 10.0f);
            } else {
                outRect.left = (int) (this.activity.getResources().getDisplayMetrics().density * 10.0f);
            }
        }
    }
}

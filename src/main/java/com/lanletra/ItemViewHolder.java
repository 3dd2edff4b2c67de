/*
 * Passes its row view to the superclass constructor and adds no state.
 */
package com.lanletra;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.a2 {

	public ItemViewHolder(View paramView) {
		super(paramView);
	}
}

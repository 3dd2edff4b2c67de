/*
 * A plain RecyclerView view holder that only wraps a row view and adds no fields or binding.
 */
package com.lanletra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder
{	
	public ListItemViewHolder(View row) {
		super(row);
	}
}

/*
 * Plain view holder wrapping the frame that PreviewAdapter binds page views into.
 */
package com.lanletra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public PreviewViewHolder(View view) {
        super(view);
    }
}

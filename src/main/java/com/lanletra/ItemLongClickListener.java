/*
 * Forwards a long press to the adapter's activity as onPreviewLongClick(false); returning true
 * marks the event as consumed.
 */
package com.lanletra;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

	public final PreviewPagesAdapter owner;

	public ItemLongClickListener(PreviewPagesAdapter paramPreviewPagesAdapter) {
		owner = paramPreviewPagesAdapter;
	}

	@Override
	public final boolean onLongClick(View paramView) {
		owner.activity.onPreviewLongClick(false);
		return true;
	}
}

/*
 * On a long click, calls showPagesDialog(false) on the owning adapter's activity and returns true,
 * so the long click counts as handled.
 */
package com.lanletra;

import android.view.View;

public final class LongClickDisableListener implements View.OnLongClickListener {

	public final PreviewAdapter owner;
	
	public LongClickDisableListener(PreviewAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		this.owner.activity.showPagesDialog(false);
		return true;
	}

}

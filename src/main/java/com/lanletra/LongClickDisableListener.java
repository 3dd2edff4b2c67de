package com.lanletra;

import android.view.View;

public final class LongClickDisableListener implements View.OnLongClickListener {

	public final ActivityStateSetter owner;
	
	public LongClickDisableListener(ActivityStateSetter owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		this.owner.activity.showPagesDialog(false);
		return true;
	}

}

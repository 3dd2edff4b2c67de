/*
 * Reacts to a tap on a preview page by clearing the current preview, calling App.beginTask and
 * showing a progress message. It then starts a background thread with the activity and the
 * PageItem taken from the view's tag.
 */
package com.lanletra;

import android.view.View;

public final class PrintClickListener implements View.OnClickListener {
	public final PreviewPagesAdapter activity;

	public PrintClickListener(final PreviewPagesAdapter adapter) {
		activity = adapter;
	}

	@Override
	public final void onClick(final View view) {
		final PageItem tag = (PageItem)view.getTag();
		final ActivityPrint a = activity.activity;

		a.updatePreview(null);
		App.beginTask();
		a.showProgress(
				a.getResources().getString(R.string.message_processing)
		);
		new androidx.media3.datasource.cache.TaskThread(a, tag, (byte)6).start();
	}
}

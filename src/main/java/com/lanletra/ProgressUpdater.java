/*
 * Updates the UI with a progress percentage, choosing by kind whether the target is a DocumentLoader
 * loading message, a ReadingProgressCallback processing message, or a ProgressBar.
 */
package com.lanletra;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressUpdater implements Runnable {
	public final byte kind;
	public final Object target;
	public final int value;

	public ProgressUpdater(Object target, int value, byte kind) {
		this.kind = kind;
		this.value = value;
		this.target = target;
	}

	@Override
	public final void run() {
		// Any kind other than 0 or 1 expects a ProgressBar, and a target of the wrong type throws
		// ClassCastException.
		switch (kind) {
			case 1 -> {
				DocumentLoader loader = (DocumentLoader) target;
				// A value of 42 is passed to the format string as "42%".
				loader.activity.showProgress(String.format(loader.activity.getResources().getString(R.string.message_loading_progress), value + "%"));
			}
			case 0 -> {
				ReadingProgressCallback task = (ReadingProgressCallback) target;
				task.loader.activity.showProgress(String.format(task.loader.activity.getResources().getString(R.string.message_processing_progress), value + "%"));
			}
			default -> {
				ProgressBar bar = (ProgressBar) target;
				bar.setProgress(value);
				bar.setVisibility(View.VISIBLE);
			}
		}
	}
}

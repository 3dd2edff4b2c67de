/*
 * Forwards reading progress from a DocsRender reading callback to the UI thread as a kind 0
 * ProgressUpdater, which shows it as a processing percentage.
 */
package com.lanletra;

import com.lanletra.core.DocsRender;

public class ReadingProgressCallback implements DocsRender.ReadingCallback {
	final DocumentLoader loader;

	public ReadingProgressCallback(DocumentLoader loader) {
		this.loader = loader;
	}

	@Override
	public void on_reading(int progress) {
		loader.activity.runOnUiThread(new ProgressUpdater(this, progress, (byte) 0));
	}
}

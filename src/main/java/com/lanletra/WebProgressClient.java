/*
 * Passes page-load progress from the web view to a progress bar through runOnUiThread. At 100 it
 * posts a DelayedFocusTask with code 4, and below 100 it posts a ProgressUpdater carrying the
 * current value with code 2.
 */
package com.lanletra;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class WebProgressClient extends WebChromeClient
{
	public final ProgressBar progressBar;
	public final ActivityWeb activity;

    public WebProgressClient(ActivityWeb activity, ProgressBar progressBar)
	{
		this.progressBar = progressBar;
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView webView, int progress)
	{
		ProgressBar progressBar = this.progressBar;
		Activity activity = this.activity;

		// Completion takes its own path, so the final value is never sent to ProgressUpdater.
		if (progress == 100)
            activity.runOnUiThread(new DelayedFocusTask(progressBar, (byte)4));
        else
            activity.runOnUiThread(new ProgressUpdater(progressBar, progress, (byte)2));
	}
}

/*
 * Forwards WebView load progress to a ProgressBar on the UI thread. At 100 it hides the bar; any
 * other value goes to ProgressUpdater together with that value.
 */
package com.lanletra;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public final ActivityWeb activity;

    public ProgressChromeClient(ActivityWeb activity, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView web, int progress) {
        final ProgressBar progressBar = this.progressBar;
        if (progress == 100) {
            activity.runOnUiThread(() -> progressBar.setVisibility(android.view.View.GONE));
            return;
        }
        activity.runOnUiThread(new ProgressUpdater(progressBar, progress, (byte) 2));
    }
}

/*
 * Runs progress steps on an ActivityPrintDocs reached through the holder's target. Mode 0 shows
 * the processing message, mode 1 hides the progress and marks the view for a rebuild before
 * refreshing it, and any other mode hides the progress and shows an error.
 */
package com.lanletra;

public final class ProgressRunnable implements Runnable {
    public final byte mode;

    public final androidx.media3.datasource.cache.TaskThread holder;

    public ProgressRunnable(androidx.media3.datasource.cache.TaskThread holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        androidx.media3.datasource.cache.TaskThread holder = this.holder;
        switch (mode) {
            case 1:
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) holder.target;
                activityPrintDocs.hideProgress();
                // needsRebuild is set before refreshUi is called, so it is already true when the
                // refresh runs.
                activityPrintDocs.needsRebuild = true;
                activityPrintDocs.refreshUi();
                return;
            default:
                ActivityRoot activityRoot = (ActivityPrintDocs) holder.target;
                activityRoot.hideProgress();
                activityRoot.showError(null);
                return;
            case 0:
                break;
        }
        ActivityPrintDocs activityPrintDocs2 = (ActivityPrintDocs) holder.target;
        activityPrintDocs2.showProgress(activityPrintDocs2.getResources().getString(R.string.message_processing));
    }
}

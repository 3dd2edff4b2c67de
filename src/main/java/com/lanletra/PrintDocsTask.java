/*
 * A Runnable that performs one of three progress steps on ActivityPrintDocs, chosen by the mode
 * byte. Mode 0 shows a processing message. Mode 1 hides progress, marks the document processed and
 * refreshes. Any other mode hides progress and calls onProcessed with null.
 */
package com.lanletra;

public final class PrintDocsTask implements Runnable {

    public final byte mode;
    public final androidx.media3.datasource.cache.TaskThread host;

    public PrintDocsTask(androidx.media3.datasource.cache.TaskThread host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void run() {
        final byte mode = this.mode;
        final androidx.media3.datasource.cache.TaskThread host = this.host;
        switch (mode) {
            case 0:
                ActivityPrintDocs host1 = (ActivityPrintDocs) host.target;
                host1.showProgress(host1.getResources().getString(R.string.message_processing));
                break;
            case 1:
                ActivityPrintDocs host2 = (ActivityPrintDocs) host.target;
                host2.hideProgress();
                // Set before refresh(), so the refresh already sees the finished state.
                host2.processed = true;
                host2.refresh();
                break;
            default:
                // Held as ActivityRoot, and onProcessed is called through that type.
                ActivityRoot root = (ActivityPrintDocs) host.target;
                root.hideProgress();
                root.onProcessed(null);
        }
    }
}

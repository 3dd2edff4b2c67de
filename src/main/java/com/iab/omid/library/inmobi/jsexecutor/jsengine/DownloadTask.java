/*
 * Carries one request for ResourceDownloader and, when a worker thread runs it, passes its fields
 * back to runDownload or runPing.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class DownloadTask implements Runnable {

    /**
     * 0 means download and 1 means ping; the value is set only by which constructor was used.
     */
    public final byte kind;
    public final ResourceDownloader owner;
    public final Consumer onSuccess;
    public final String url;
    public final Consumer onFailure;

    public DownloadTask(ResourceDownloader owner, Consumer onSuccess, String url, Consumer onFailure) {
        this.kind = 0;
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.url = url;
        this.onFailure = onFailure;
    }

    /**
     * Takes the same types as the first constructor and is told apart only by putting url before
     * the consumer. Here onSuccess receives the ping's completion.
     */
    public DownloadTask(ResourceDownloader owner, String url, Consumer onSuccess, Consumer onFailure) {
        this.kind = 1;
        this.owner = owner;
        this.url = url;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResourceDownloader.runDownload(this.owner, this.onSuccess, this.url, this.onFailure);
                return;
            // Any kind other than 0 runs as a ping.
            default:
                ResourceDownloader.runPing(this.owner, this.onSuccess, this.url, this.onFailure);
                return;
        }
    }
}

/*
 * Holds one fetch request until a pool thread runs it, and then hands it back to ResourceFetcher.
 * The constructor that is called fixes the mode. Both callbacks therefore run on the pool thread,
 * not on the caller's thread.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import androidx.core.util.Consumer;

/*
 * A resource task run on the fetcher's executor: mode 0 pings a URL, any other mode downloads its content.
 */
public final class ResourceTask implements Runnable {
    /**
     * Despite its name, this field holds the mode read in run: 1 from the constructor that takes
     * the callback first, 0 from the one that takes the url first.
     */
    public final byte unused_var;
    public final ResourceFetcher fetcher;
    public final Consumer onSuccess;
    public final String url;
    public final Consumer onFailure;

    public ResourceTask(ResourceFetcher fetcher, Consumer onSuccess, String url, Consumer onFailure) {
        this.unused_var = 1;
        this.fetcher = fetcher;
        this.onSuccess = onSuccess;
        this.url = url;
        this.onFailure = onFailure;
    }

    public ResourceTask(ResourceFetcher fetcher, String url, Consumer onSuccess, Consumer onFailure) {
        this.unused_var = 0;
        this.fetcher = fetcher;
        this.url = url;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        byte task_mode = this.unused_var;
        Consumer error_handler = this.onFailure;
        ResourceFetcher resourceFetcher = this.fetcher;
        Consumer success_callback = this.onSuccess;
        String resource_url = this.url;
            // Any mode other than 0 falls to the download branch, so only the two constructor
            // values are ever seen here.
            switch (task_mode) {
                case 0:
                    resourceFetcher.pingUrl(resource_url, success_callback, error_handler);
                    return;
                default:
                    resourceFetcher.fetchAndDeliver(success_callback, resource_url, error_handler);
            }
    }
}

/*
 * Runnable that passes a stored instream ad URL to the dispatcher's callback when run.
 */
package com.tappx.core;

public final class InstreamUrlNotifier implements Runnable {
    public final InstreamAdDispatcher listener;

    public final String url;

    public InstreamUrlNotifier(InstreamAdDispatcher listener, String str) {
        this.listener = listener;
        this.url = str;
    }

    @Override
    public final void run() {
        listener.callback.onInstreamAdUrlLoaded(url);
    }
}

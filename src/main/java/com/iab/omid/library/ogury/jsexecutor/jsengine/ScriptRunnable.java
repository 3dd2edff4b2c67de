/*
 * Captures a downloader, a String and two consumers in a Runnable, so a download step runs on
 * whichever thread executes it. Both constructors take the same four values in different argument
 * orders, and that order fixes the kind. The form (downloader, String, consumer, consumer) gives
 * kind 0, which delivers content. The form (downloader, consumer, String, consumer) gives kind 1,
 * which sends an async request.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class ScriptRunnable implements Runnable {
    // Selects which downloader handler runs; set by the constructor used.
    public final byte kind;

    public final String text;
    public final Consumer secondConsumer;
    public final ResourceDownloader downloader;

    public final Consumer consumer;

    /**
     * Gives kind 1, which runs sendRequestAsyncBridge.
     */
    public ScriptRunnable(ResourceDownloader resourceDownloader, Consumer consumer, String str, Consumer consumer2) {
        this.kind = (byte) 1;
        this.downloader = resourceDownloader;
        this.consumer = consumer;
        this.text = str;
        this.secondConsumer = consumer2;
    }

    /**
     * Swapping the String and the first Consumer in a call picks the other constructor and so the
     * other behaviour.
     */
    public ScriptRunnable(ResourceDownloader resourceDownloader, String str, Consumer consumer, Consumer consumer2) {
        this.kind = (byte) 0;
        this.downloader = resourceDownloader;
        this.text = str;
        this.consumer = consumer;
        this.secondConsumer = consumer2;
    }

    @Override
    public final void run() {
        ResourceDownloader resourceDownloader = this.downloader;
        Consumer consumer = this.consumer;
        String str = this.text;
        Consumer consumer2 = this.secondConsumer;
        switch (this.kind) {
            case 0:
                ResourceDownloader.deliverContentBridge(resourceDownloader, consumer, str, consumer2);
                return;
            // Kind is final and set only by the two constructors, so in practice this branch runs
            // for kind 1 alone.
            default:
                ResourceDownloader.sendRequestAsyncBridge(resourceDownloader, consumer, str, consumer2);
                return;
        }
    }
}

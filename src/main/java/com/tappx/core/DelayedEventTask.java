/*
 * Runnable that appends a message with its captured timestamp to the request's event log, then
 * finishes that log labelled with the request's string form.
 */
package com.tappx.core;

public final class DelayedEventTask implements Runnable {
    public final NetworkRequest owner;

    public final String message;

    public final long timestamp;

    public DelayedEventTask(NetworkRequest request, String str, long j) {
        this.owner = request;
        this.message = str;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // Adding first means this entry is already in the log when it is finished.
        this.owner.eventLog.add(this.message, this.timestamp);
        NetworkRequest request = this.owner;
        request.eventLog.finish(request.toString());
    }
}

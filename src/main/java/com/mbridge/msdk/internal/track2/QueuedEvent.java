/*
 * Wraps an EventRecord as a queue entry. It copies the record's uuid at construction and adds
 * send, failure, state, priority, time and error fields.
 */
package com.mbridge.msdk.internal.track2;

import java.io.Serializable;

public final class QueuedEvent implements Serializable {

    public final EventRecord event;

    public final String uuid;

    public boolean sent = false;

    public boolean failed = false;

    public int state;

    public int priority;

    public long createdAt;

    public String errorMessage;

    public QueuedEvent(EventRecord event) {
        this.event = event;
        this.uuid = event.uuid;
    }
}

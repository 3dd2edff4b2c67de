/*
 * Serializable record of a named event with a level and failed and sent flags. The session field
 * is transient, so it is null after deserialization.
 */
package com.tappx.core;

import java.io.Serializable;

public class EventRecord implements Serializable {
    public final String name;
    public final int level;
    public boolean failed;

    public boolean sent;
    public transient TrackingEvent session;

    public EventRecord(String name, int level) {
        this.level = level;
        this.name = name;
    }

    /**
     * The one-argument form fixes the level at 1.
     */
    public EventRecord(String name) {
        this.level = 1;
        this.name = name;
    }

}

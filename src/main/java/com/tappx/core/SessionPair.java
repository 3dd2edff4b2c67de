/*
 * Holds one Session and one Settings in final fields, set once by the constructor with no null
 * checks.
 */
package com.tappx.core;

public final class SessionPair {
    public final Session session;
    public final Settings settings;

    public SessionPair(Session session, Settings settings) {
        this.session = session;
        this.settings = settings;
    }
}

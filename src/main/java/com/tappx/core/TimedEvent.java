/*
 * A labelled event ordered by its delay, so sorting puts the shortest delay first. It prints as,
 * for example, "500ms: label".
 */
package com.tappx.core;

import java.util.Locale;

public final class TimedEvent extends TaggedValue implements Comparable {

    public final int delayMs;

    public TimedEvent(String label, int delayMs) {
        super(label, 1);
        this.delayMs = delayMs;
    }

    @Override
    public final int compareTo(Object obj) {
        // A delay of 200 against 500 returns -300, so the 200 ms event sorts first.
        return this.delayMs - ((TimedEvent) obj).delayMs;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return this.delayMs + "ms: " + this.label;
    }
}

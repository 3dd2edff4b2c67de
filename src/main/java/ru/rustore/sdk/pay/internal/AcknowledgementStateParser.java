/*
 * Maps acknowledgement state strings to AcknowledgementState values, falling back to UNKNOWN and
 * reporting unrecognised text to the tracer.
 */
package ru.rustore.sdk.pay.internal;

import ru.rustore.sdk.pay.model.AcknowledgementState;

public final class AcknowledgementStateParser {

    public final TracerHolder reporter;

    public AcknowledgementStateParser(TracerHolder reporter) {
        reporter.getClass();
        this.reporter = reporter;
    }

    /**
     * Null yields UNKNOWN without a report. An unrecognised string such as "DONE" also yields
     * UNKNOWN, but first sends an IllegalArgumentException to the tracer without throwing it.
     * Matching is case-sensitive, so "pending" counts as unrecognised.
     */
    public final AcknowledgementState parseState(String value) {
        if (value != null) {
            // The hash only narrows the choice; equals in each case confirms the match, so a
            // colliding string falls through to the report path.
            switch (value.hashCode()) {
                case 35394935:
                    if (value.equals("PENDING")) {
                        return AcknowledgementState.PENDING;
                    }
                    break;
                case 433141802:
                    if (value.equals("UNKNOWN")) {
                        return AcknowledgementState.UNKNOWN;
                    }
                    break;
                case 950753608:
                    if (value.equals("ACKNOWLEDGED")) {
                        return AcknowledgementState.ACKNOWLEDGED;
                    }
                    break;
            }
            IllegalArgumentException error = new IllegalArgumentException("Unknown acknowledge state: " + value);
            TracerHolder reporter = this.reporter;
            ru.ok.tracer.lite.crash.report.a_2.a(reporter.tracer, error);
            return AcknowledgementState.UNKNOWN;
        }
        return AcknowledgementState.UNKNOWN;
    }
}

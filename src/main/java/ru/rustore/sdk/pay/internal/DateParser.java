/*
 * Parses UTC date strings and returns null on failure, after reporting the error to the tracer.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Date;

public final class DateParser {
    public final UtcDateParser parser;
    public final TracerHolder reporter;

    public DateParser(UtcDateParser parser, TracerHolder reporter) {
        parser.getClass();
        reporter.getClass();
        this.parser = parser;
        this.reporter = reporter;
    }

    /**
     * Any Throwable from parseUtcDate is caught and wrapped in kotlin.n_2, so this method never
     * throws and callers must handle a null result. The error obtained through kotlin.o_2.p goes
     * to the tracer before the null is returned.
     */
    public final Date parseDate(String str) {
        Object result;
        try {
            parser.getClass();
            result = UtcDateParser.parseUtcDate(str);
        } catch (Throwable e) {
            result = new kotlin.n_2(e);
        }
        Throwable error = kotlin.o_2.p(result);
        if (error != null) {
            TracerHolder reporter = this.reporter;
            ru.ok.tracer.lite.crash.report.a_2.a(reporter.tracer, error);
        }
        return (Date) (result instanceof kotlin.n_2 ? null : result);
    }
}

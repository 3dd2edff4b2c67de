/*
 * Wraps UTC date parsing so that a value that fails to parse yields null instead of an exception,
 * with the failure reported to the crash logger's tracer.
 */
package ru.rustore.sdk.pay.internal;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class SafeDateParser {
    @NotNull
    public final DateFormatsKt dateParser;
    @NotNull
    public final CrashLogger crashReporter;

    public SafeDateParser(@NotNull DateFormatsKt dateParser, @NotNull CrashLogger crashReporter) {
        this.dateParser = dateParser;
        this.crashReporter = crashReporter;
    }

    // Returns null and reports the failure when the value cannot be parsed
    public final Date parseDate(String value) {
        Object result;
        try {
            this.dateParser.getClass();
            // Any throwable from parseUtcDate is caught here, so the caller only ever receives a
            // Date or null.
            result = DateFormatsKt.parseUtcDate(value);
        } catch (Throwable e) {
            result = new kotlin.n_2(e);
        }
        CrashLogger crashLogger = this.crashReporter;
        Throwable error = kotlin.o_2.p(result);
        if (error != null) {
            crashLogger.getClass();
            ru.ok.tracer.lite.crash.report.a_2.a(crashLogger.tracer, error);
        }
        return (Date) (result instanceof kotlin.n_2 ? null : result);
    }
}

/*
 * Parses a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss.SSS'Z' into a Date and reads the fields as
 * UTC. Any failure, such as a parse error, is rethrown unchanged through sneakyThrow.
 */
package ru.rustore.sdk.pay.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class UtcDateParser {
    public static Date parseUtcDate(String utcDate) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("ru", "RU"));
            // The 'Z' in the pattern is only matched as literal text, so without this zone the
            // fields would be read in the device's default zone.
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = parser.parse(utcDate);
            if (parse != null) {
                return parse;
            }
            io.ktor.http.m_2.B("Required value was null.");
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Converts between Date and the UTC text form yyyy-MM-dd'T'HH:mm:ss.SSS'Z', with millisecond
 * precision. Each call builds its own SimpleDateFormat, so no formatter instance is shared between
 * threads.
 */
package ru.rustore.sdk.pay.internal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public final class DateFormatsKt {
    @NotNull public static String formatUtcDate(@NotNull Date date) {
        date.getClass();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("ru", "RU"));
        // The trailing Z in the pattern is a literal, so the zone must be set to UTC here for the
        // text to be correct. For example, 250 ms past a second prints as .250Z.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = dateFormat.format(date);
        format.getClass();
        return format;
    }

    @NotNull public static Date parseUtcDate(@NotNull String str) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("ru", "RU"));
            // Parsing uses the same literal-Z pattern and UTC zone as formatting, so text produced
            // by formatUtcDate parses back to the same instant.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            str.getClass();
            // DateFormat.parse throws ParseException when the start of the text does not match,
            // and the exception reaches the caller unchecked via sneakyThrow. Any text after a
            // matching prefix is ignored.
            Date parse = dateFormat.parse(str);
            if (parse != null) {
                return parse;
            }
            io.bidmachine.media3.extractor.ts.a_2.u("Required value was null.");
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

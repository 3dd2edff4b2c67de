/*
 * Logger that sends debug, info and error messages to j_2.g, but only while j_2.b is set. The
 * message supplier is invoked only after that check.
 */
package io.bidmachine.rendering.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.c0;

import com.facebook.appevents.codeless.j_2;

import io.bidmachine.util.log.Logger;

import kotlin.jvm.functions.Function0;

public final class DebugLogger implements Logger {

    public static void logIfEnabled(@Nullable Object tag, Function0 message) {
        // Returning before invoking the supplier means no message string is built while logging is
        // off.
        if (!j_2.b) return;
        if (tag != null) {
            j_2.g(tag, (String) message.invoke(), false);
            return;
        }
        j_2.g(null, (String) message.invoke(), false);
    }

    @Override
    public final void debug(@Nullable Object tag, @NonNull Function0 message) {
        logIfEnabled(tag, message);
    }

    @Override
    public final void info(@Nullable Object tag, @NonNull c0 message) {
        // Passing c0 to logIfEnabled compiles only because c0 is a Function0, so it is handled
        // exactly like debug.
        logIfEnabled(tag, message);
    }

    @Override
    public final void error(@Nullable Object tag, @NonNull Function0 message) {
        // Same gating as logIfEnabled, but true is passed as the third argument to mark an error.
        if (!j_2.b) return;
        if (tag != null) {
            j_2.g(tag, (String) message.invoke(), true);
            return;
        }
        j_2.g(null, (String) message.invoke(), true);
    }

}

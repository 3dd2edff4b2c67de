/*
 * Provides one static logger named "com.tappx" that passes every level to a logcat handler.
 * Messages are built with String.format, and error messages get a fixed prefix.
 */
package com.tappx.ads;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public abstract class TappxLog {

    public static final Logger logger;

    static {
        logger = Logger.getLogger("com.tappx");
        LogcatHandler logcatHandler = new LogcatHandler();

        logger.setLevel(Level.ALL);
        logger.addHandler(logcatHandler);
        LogManager.getLogManager().addLogger(logger);
    }

    public static void logMessage(Level level, String msg, Object... args) {
        // A formatting failure, such as a missing argument, drops the message instead of throwing
        // to the caller.
        try {
            logger.log(level, String.format(msg, args));
        } catch (Exception ignored) {
        }
    }
    public static void logError(String msg, Object... args)
    {
        logMessage(Level.SEVERE, "Tappx Error: ".concat(msg), args);
    }
}

package com.tappx.core;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public abstract class TappxLogger {

    public static final Logger logger = Logger.getLogger("com.tappx");

    static {
        AndroidLogHandler androidLogHandler = new AndroidLogHandler();
        // Every level is accepted and each record is forwarded through AndroidLogHandler.
        logger.setLevel(Level.ALL);
        logger.addHandler(androidLogHandler);
        LogManager.getLogManager().addLogger(logger);
    }

    public static void error(String message, Object... args) {
        // message becomes part of the format string, so a % in it is read as a format specifier.
        log(Level.SEVERE, "Tappx Error: " + message, args);
    }

    public static void log(Level logLevel, String message, Object... params) {
        try {
            // Format errors, such as a missing argument, are swallowed, and the message is
            // dropped.
            TappxLogger.logger.log(logLevel, String.format(message, params));
        } catch (Exception ignored) {
        }
    }
}

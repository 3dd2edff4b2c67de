/*
 * Static logger named com.tappx that accepts all levels and forwards to an AndroidLogHandler
 * attached once at class load.
 */
package com.tappx.core;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * TappxLog
 * Logging helper for the SDK.
 */
public abstract class TappxLog {
	public static final Logger logger = Logger.getLogger("com.tappx");

	static {
    	AndroidLogHandler handler = new AndroidLogHandler();
    	logger.setLevel(Level.ALL);
    	logger.addHandler(handler);
    	LogManager.getLogManager().addLogger(logger);
	}

	/** Logs an error message */
	public static void error(String message, Object...args) {
		log(Level.SEVERE, "Tappx Error: ".concat(message), args);
	}

	public static void log(Level level, String message, Object... args) {
		try {
			// Formatting errors such as a missing argument are swallowed, so a bad format string
			// drops the message without any output.
			logger.log(level, String.format(message, args));
		} catch (Exception ignore) {
		}
	}
}

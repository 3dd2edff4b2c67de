/*
 * A java.util.logging filter that rejects every log record, so no record passes it.
 */
package com.tappx.core;

import java.util.logging.Filter;
import java.util.logging.LogRecord;

public final class SuppressAllLogFilter implements Filter {
	@Override
	public boolean isLoggable(LogRecord logRecord) {
		return false;
	}
}

/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.SimpleLogger: static log and trace
 * calls with message ids and MessageFormat arguments.
 */
package com.sap.tc.logging;

public class SimpleLogger {

	public static LogRecord log(int severity, Category category, Location location, String msgId, String message) {
		return category.write(severity, location, msgId, message, null, null);
	}

	public static LogRecord log(int severity, Category category, Location location, String msgId, String message,
			Object[] args) {
		return category.write(severity, location, msgId, message, args, null);
	}

	public static LogRecord trace(int severity, Location location, String message) {
		return location.write(severity, null, null, message, null, null);
	}

	public static LogRecord trace(int severity, Location location, String message, Object[] args) {
		return location.write(severity, null, null, message, args, null);
	}

	public static LogRecord trace(int severity, Location location, String msgId, String message) {
		return location.write(severity, null, msgId, message, null, null);
	}

	public static LogRecord trace(int severity, Location location, String msgId, String message, Object[] args) {
		return location.write(severity, null, msgId, message, args, null);
	}

	public static LogRecord traceThrowable(int severity, Location location, String msgId, String message,
			Throwable t) {
		return location.write(severity, null, msgId, message, null, t);
	}

	public static LogRecord traceThrowable(int severity, Location location, Throwable t, String msgId,
			String message, Object[] args) {
		return location.write(severity, null, msgId, message, args, t);
	}
}

/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.Severity.
 * Severities are plain ints, since callers also pass the numbers as literals.
 */
package com.sap.tc.logging;

public class Severity {

	public static final int DEBUG = 100;
	public static final int INFO = 300;
	public static final int WARNING = 400;
	public static final int ERROR = 500;
	public static final int FATAL = 600;

	public static String toString(int severity) {
		if (severity >= FATAL) return "Fatal";
		if (severity >= ERROR) return "Error";
		if (severity >= WARNING) return "Warning";
		if (severity >= INFO) return "Info";
		return "Debug";
	}
}

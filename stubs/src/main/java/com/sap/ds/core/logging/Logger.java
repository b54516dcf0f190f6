/*
 * Stand-in for the development server's com.sap.ds.core.logging.Logger: writes a message, its
 * argument and a throwable at a location.
 */
package com.sap.ds.core.logging;

import com.sap.tc.logging.Location;

public class Logger {

	public static void log(int severity, Location location, String message, String arg, Throwable t) {
		location.traceThrowableT(severity, arg == null || arg.length() == 0 ? message : message + " " + arg, t);
	}
}

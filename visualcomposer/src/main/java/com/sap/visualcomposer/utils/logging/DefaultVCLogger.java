/*
 * Wraps the logging library's SimpleLogger in static helpers. The helpers resolve a logging
 * location from a Class, any other object or null, and they put a fixed module prefix in front of
 * each message ID passed to them. Log methods write to a category as well as a location, while
 * trace methods write to a location only. logAndTraceError does both, tracing with the exception
 * first and then logging without it. enterMethod and exitMethod mark method boundaries on the
 * resolved location, or on the root location when given null.
 */
package com.sap.visualcomposer.utils.logging;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.SimpleLogger;

/**
 * Provider for Default Logging Location
 */
public final class DefaultVCLogger {

	/**
	 * The prefix is joined to each mid with no separator, so a mid of "A1" becomes
	 * "VC.server.01A1".
	 */
	private final static String MID_PREFIX = "VC.server.01";
	/**
	 * This location name is used whenever no class can be derived from the location argument.
	 */
	private final static String VC_LOCATION = "com.sap.vc.server05";

	public static LogRecord logWarning(Object location, String mid, String message) {
		return log(location, Severity.WARNING, mid, message);
	}

	public static LogRecord logError(Object location, String mid, String message) {
		return log(location, Severity.ERROR, mid, message);
	}

	/**
	 * This overload and the next one pass no message ID at all, so MID_PREFIX is not applied.
	 */
	public static LogRecord traceError(Object location, String message) {
		return SimpleLogger.trace(Severity.ERROR, getLocationFromObj(location), message);
	}

	public static LogRecord traceWarning(Object location, String message) {
		return SimpleLogger.trace(Severity.WARNING, getLocationFromObj(location), message);
	}

	public static LogRecord traceWarning(Object location, String mid, String message) {
		return trace(location, Severity.WARNING, mid, message);
	}

	public static LogRecord traceError(Object location, String mid, String message) {
		return trace(location, Severity.ERROR, mid, message);
	}

	public static LogRecord traceErrorWEx(Object location, String mid, String message, Throwable exc) {
		return traceWException(location, Severity.ERROR, mid, message, exc);
	}

	public static LogRecord traceErrorWEx(Object location, String message, Throwable exc) {
		// An empty mid is passed, so the message ID is MID_PREFIX on its own.
		return traceWException(location, Severity.ERROR, "", message, exc);
	}

	public static LogRecord traceWarningWEx(Object location, String message, Throwable exc) {
		return traceWException(location, Severity.WARNING, "", message, exc);
	}

	/**
	 * The exception is passed as the only message argument and not through traceThrowable, unlike
	 * the five-argument trace below.
	 */
	public static LogRecord traceWException(Object location, int severity, String mid, String message, Throwable exc) {
		return SimpleLogger.trace(severity, getLocationFromObj(location), MID_PREFIX + mid, message, new Object[] { exc });
	}

	public static LogRecord trace(Object location, int severity, String mid, String message) {
		return SimpleLogger.trace(severity, getLocationFromObj(location), MID_PREFIX + mid, message);
	}

	public static LogRecord log(Object location, int severity, String mid, String message) {
		return SimpleLogger.log(severity, getCategory(), getLocationFromObj(location), MID_PREFIX + mid, message);
	}

	/**
	 * The returned record comes from the category log call, not from the trace that includes the
	 * exception.
	 */
	public static LogRecord logAndTraceError(Object location, String mid, String message, Throwable exc) {
		traceErrorWEx(location, mid, message, exc);
		return logError(location, mid, message);
	}

	public static void enterMethod(Object location, String methodName) {
		if (location != null) {
			getLocationFromObj(location).entering(methodName);
		} else {
			// Here null falls back to the root location, whereas getLocationFromObj would map null
			// to the VC_LOCATION name.
			Location.getRoot().entering(methodName);
		}
	}

	public static void exitMethod(Object location, String methodName) {
		if (location != null) {
			getLocationFromObj(location).exiting(methodName);
		} else {
			Location.getRoot().exiting(methodName);
		}
	}

	public static LogRecord log(int severity, Category category, Location location, String mid, String message) {
		return SimpleLogger.log(severity, category, location, MID_PREFIX + mid, message);
	}

	/**
	 * This overload takes a Location directly instead of resolving it from an object.
	 */
	public static LogRecord trace(int severity, Location location, String mid, String message, Throwable t) {
		return SimpleLogger.traceThrowable(severity, location, MID_PREFIX + mid, message, t);

	}

	/**
	 * A Class argument is used as it is, and any other object contributes its runtime class. For
	 * example, passing an instance of Foo and passing Foo.class give the same location, unless the
	 * instance belongs to a subclass. The type parameter exists only to satisfy the unchecked
	 * casts.
	 */
	@SuppressWarnings("unchecked")
	private static <T> Location getLocationFromObj(Object location) {
		Class<T> cls = null;
		if (location != null) {
			if (location instanceof Class) {
				cls = (Class<T>) location;
			} else {
				cls = (Class<T>) location.getClass();
			}
		}
		// cls might be null, in which case the default VC location is used
		return cls != null ? Location.getLocation(cls) : Location.getLocation(VC_LOCATION);

	}

	/**
	 * The category is looked up again on every category log call, as a child of the root category.
	 */
	private static Category getCategory() {
		return Category.getCategory(Category.getRoot(), "");
	}

}

package com.sap.visualcomposer.generationfwk.logging;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.SimpleLogger;

/**
 * Utility class for Logging configuration.
 */
public class LogUtils {

    public LogUtils() {
    }

    /**
     * Writes the passed message into the log/trace window depending upon the information on severity,
     * location and exception arguments. Also formats all log messages with [VC-GenFwk][] string. Proprietary
     * message passed as arg.
     * 
     * @param severity
     * @param location
     * @param message
     * @param exception
     */
    public static void log(int severity, Location location, String message, String modelName, Throwable exception) {
        // A logger bound to this thread takes over completely. It gets the raw message without the
        // prefix or model name, and the enablement checks below are skipped.
        ILogger logger = LogBinder.getLogger();
        if (logger != null) {
            logger.log(severity, location, LoggingConstants.GENERATION_CATEGORY, message, exception);
            return;
        }
        
        // Passes if either the category or the location is enabled for this severity, but the
        // output always goes to the generation category.
        if (LoggingConstants.GENERATION_CATEGORY.beLogged(severity)
                || location.beLogged(severity)) {
            LoggingConstants.GENERATION_CATEGORY.logThrowableT(severity, location, formatString(message, modelName),
                    exception);
        }
    }

    /**
     * Overloading the previous method with one additional messageID argument to be used by log viewer.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     * @param messageID
     * @param exception
     * @param argument
     */
    public static void simpleLog(int severity, Location location, String message, String modelName, String messageID,
            Throwable exception, Object[] argument) {
        // Only the category decides whether the message is logged. When only the location is
        // enabled, the message is traced but not logged. The thread-bound logger is not consulted
        // by the simple methods.
        if (beLogged(severity)) {
            if (argument != null) {
                SimpleLogger.log(severity, LoggingConstants.GENERATION_CATEGORY, location, messageID,
                        formatString(message, modelName), argument);
            } else {
                SimpleLogger.log(severity, LoggingConstants.GENERATION_CATEGORY, location, messageID,
                        formatString(message, modelName));
            }
            // For severities 400, 500 and 600 this trace call also logs to the category again, so
            // the message reaches the category twice.
            simpleTrace(severity, location, message, modelName, messageID, exception, argument);
        } else if (location.beLogged(severity)) {
            simpleTrace(severity, location, message, modelName, messageID, exception, argument);
        }
    }

    /**
     * Writes the passed message into the log/trace window depending upon the information on severity
     * and location arguments. Also formats all log messages with [VC-GenFwk][] string.
     * Predefined message string from LoggingConstants is passed as arg.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     */
    public static void log(int severity, Location location, String message, String modelName) {
        ILogger logger = LogBinder.getLogger();
        if (logger != null) {
            logger.log(severity, location, LoggingConstants.GENERATION_CATEGORY, message);
            return;
        }

        if (LoggingConstants.GENERATION_CATEGORY.beLogged(severity)
        || location.beLogged(severity)) {
            LoggingConstants.GENERATION_CATEGORY.logT(severity, location, formatString(message, modelName));
        }
    }

    /**
     * Overloading the previous method with one additional messageID arguments to be used by log viewer.
     * 
     * @param severity
     * @param location
     * @param message
     * @param messageID
     * @param modelName
     * @param argument
     */
    public static void simpleLog(int severity, Location location, String message, String messageID, String modelName,
            Object[] argument) {
        // This overload takes messageID before modelName, unlike the one above. It only logs and
        // never traces.
        if (beLogged(severity)) {
            if (argument != null) {
                SimpleLogger.log(severity, LoggingConstants.GENERATION_CATEGORY, location, messageID,
                        formatString(message, modelName), argument);
            } else {
                SimpleLogger.log(severity, LoggingConstants.GENERATION_CATEGORY, location, messageID,
                        formatString(message, modelName));
            }
        }
    }

    /**
     * Writes the passed message into the log/trace window depending upon the information on severity and
     * location arguments. Severities 400, 500 and 600 are also written to the generation category.
     * Also formats all log messages with [VC-GenFwk][] string.
     * Proprietary message passed as arg.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     */
    public static void trace(int severity, Location location, String message, String modelName) {
        ILogger logger = LogBinder.getLogger();
        if (logger != null) {
            // A bound logger receives this through log, not trace.
            logger.log(severity, location, LoggingConstants.GENERATION_CATEGORY, message);
            return;
        }
        
        // The category being enabled is enough to write to the location, even when the location
        // itself is disabled for this severity.
        if (LoggingConstants.GENERATION_CATEGORY.beLogged(severity)
        || location.beLogged(severity)) {
            if (severity != Severity.WARNING && severity != Severity.FATAL && severity != Severity.ERROR) {
                location.logT(severity, formatString(message, modelName));
            } else {
                location.logT(severity, LoggingConstants.GENERATION_CATEGORY, formatString(message, modelName));
            }
        }
    }

    /**
     * Traces the passed message, with the arguments if given.
     * Also formats all log messages with [VC-GenFwk][] string.
     * Proprietary message passed as arg.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     * @param argument
     */
    public static void simpleTrace(int severity, Location location, String message, String modelName,
            Object[] argument) {

        // No enablement check, so the message is formatted even when tracing is off.
        if (argument != null) {
            SimpleLogger.trace(severity, location, formatString(message, modelName), argument);
        } else {
            SimpleLogger.trace(severity, location, formatString(message, modelName));
        }

    }

    /**
     * Overloading the previous method with one additional messageID arguments to be used by log viewer.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     * @param messageID
     * @param argument
     */
    public static void simpleTrace(int severity, Location location, String message, String modelName,
            String messageID, Object[] argument) {
        // Gated by the location alone, while the category logging further down checks its own
        // level.
        if (beTraced(location, severity)) {
            if (severity == Severity.WARNING || severity == Severity.FATAL || severity == Severity.ERROR) {
                if (argument != null) {
                    SimpleLogger.trace(severity, location, formatString(message, modelName), messageID, argument);
                } else {
                    // Without arguments this SimpleLogger overload takes messageID before the
                    // message, whereas with arguments it comes after.
                    SimpleLogger.trace(severity, location, messageID, formatString(message, modelName));
                }
                // Arguments are passed in this overload's order: message, messageID, modelName.
                LogUtils.simpleLog(severity, location, message, messageID, modelName, argument);
            } else {
                if (argument != null) {
                    SimpleLogger.trace(severity, location, formatString(message, modelName), messageID, argument);
                } else {
                    SimpleLogger.trace(severity, location, messageID, formatString(message, modelName));
                }
            }
        }
    }

    /**
     * Overloading the previous method with one additional messageID and Throwable argument to be used by
     * log viewer.
     * 
     * @param severity
     * @param location
     * @param message
     * @param modelName
     * @param messageID
     * @param exception
     * @param argument
     */
    public static void simpleTrace(int severity, Location location, String message, String modelName,
            String messageID, Throwable exception, Object[] argument) {
        if (beTraced(location, severity)) {
            if (severity == Severity.WARNING || severity == Severity.FATAL || severity == Severity.ERROR) {
                if (argument != null) {
                    SimpleLogger.traceThrowable(severity, location, exception, messageID,
                            formatString(message, modelName), argument);
                } else {
                    // Without arguments the exception moves to the last position, after the
                    // message.
                    SimpleLogger.traceThrowable(severity, location, messageID, formatString(message, modelName),
                            exception);
                }
                LogUtils.simpleLog(severity, location, message, messageID, modelName, argument);
            } else {
                if (argument != null) {
                    SimpleLogger.traceThrowable(severity, location, exception, messageID,
                            formatString(message, modelName), argument);
                } else {
                    SimpleLogger.traceThrowable(severity, location, messageID, formatString(message, modelName),
                            exception);
                }
            }
        }
    }

    /**
     * Concatenate VC_GEN_FWK prefix and model name to all log messages
     */
    private static String formatString(String message, String modelName) {
        // Example: message "Done" with modelName "M1" gives "[VC-GenFwk][M1]Done". A null
        // modelName gives "[VC-GenFwk][null]Done".
        return LOG_PREFIX + modelName + "]" + message;
    }

    /**
     * Canonically check beLogged shortcut function for avoiding the exception allocations,
     * string concatenations when some logging is disabled
     */
    public static boolean beLogged(int severity) {
        // Checks only the generation category, not any location.
        return LoggingConstants.GENERATION_CATEGORY.beLogged(severity);
    }

    /**
     * Canonically check beTraced shortcut function for avoiding the exception allocations,
     * string concatenations when some tracing is disabled
     */
    public static boolean beTraced(Location loc, int severity) {
        // Tracing is decided by the location's level alone.
        return loc.beLogged(severity);
    }

    // Private members
    private static String LOG_PREFIX = "[VC-GenFwk][";


}

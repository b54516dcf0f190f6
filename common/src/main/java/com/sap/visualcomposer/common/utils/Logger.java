package com.sap.visualcomposer.common.utils;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * This class provides all VC-relevant logging methods.
 * In order to access the real logger, use this class.
 */
public final class Logger {

	/** The default location where logging gets via. */
    private static final Location defaultLocation = Location.getLocation("com.sap.vc.freestyle.common");

    /** Number of milliseconds in a second. */
    private static final int MILLIS_IN_SECOND = 1000;
    
    /** Number of milliseconds in a minute. */
    private static final int MILLIS_IN_MINUTE = 60000;
    
    /** Number of milliseconds in an hour. */
	private static final int MILLIS_IN_HOUR = 3600000;

    /**
	 * @param loc					The location to use, if null the default location is used.
	 * @param message				The message to log
	 * @see com.sap.tc.logging.Location
	 * @see com.sap.tc.logging.Location#errorT(String)
	 */
	public static void err(final Location loc, final String message) {
		// Unlike WARN, a null location falls back to the default location instead of dropping the
		// message.
		Location location = (loc == null) ? defaultLocation : loc;
        location.errorT(message);
    }
    
    /**
     * This method logs the parameter message as an error message
     * with the default location to get all logs.
     * 
     * @param message  The message to log
     * @see Location
     */
    public static void err(final String message) {
        Logger.err(defaultLocation, message);
    }
    
    /**
     * This method encapsulates the logging configuration check for
     * the logging level Error.
     * 
     * @param loc  The Location to check, if null false is returned.
     * @return True, if errors are logged for this specified location, else false
     */
    public static boolean isERR(final Location loc) {
    	if (loc == null) {
    		return false;
    	}
    	// The answer comes from the logging configuration of that location at call time.
    	return loc.beError();
    }

    /**
     * This method encapsulates the logging configuration check for
     * the logging level Error. It uses the default logging location
     * for the check.
     * 
     * @return True, if errors are logged
     */
    public static boolean isERR() {
        return Logger.isERR(defaultLocation);
    }

    /**
     * This method writes the parameter message to the parameter logging location.
     * 
     * @param location  The Location to log to, if null the default location is used.
     * @param message  The message to log
     * @see Location
     */
    public static void dbg(final Location location, final String message) {
        Location loc = location == null ? defaultLocation : location;
        // Severity 100 is the debug level, the same one timeD uses.
        loc.logT(Severity.DEBUG, message);
    }
    
    /**
     * This method writes the parameter message with the 
     * default location for all logs.
     * 
     * @param message  The message to log
     * @see #dbg(Location, String)
     */
    public static void dbg(final String message) {
        Logger.dbg(defaultLocation, message);
    }

    /**
     * This method encapsulates the logging configuration check for
     * the logging level Debug.
     * 
     * @param loc The Location to check, if null false is returned.
     * @return True, if debug messages are logged for this specified location, else false
     * @see com.sap.tc.logging.Location
     * @see com.sap.tc.logging.Location#beDebug()
     */
    public static boolean isDBG(final Location loc) {
        if (loc != null) {
        	return loc.beDebug();
        }
        return false;
    }

    /**
     * This method encapsulates the logging configuration check for
     * the logging level Debug. It uses the default logging location
     * for the check.
     * 
     * @return True, if debug messages are logged
     * @see #isDBG(Location)
     */
    public static boolean isDBG() {
        return Logger.isDBG(defaultLocation);
    }

    /**
     * This method encapsulates the logging configuration check for
     * the logging level Warning.
     * 
     * @param loc The Location to log to, if null isWARN() returns false
     * @return True, if warning messages are logged for this specified location
     */
    public static boolean isWARN(final Location loc) {
        // Short-circuits, so beWarning is never called on null.
        return (loc != null && loc.beWarning());
    }

    /**
     * This method writes the parameter message as a warning message
     * to the parameter logging location.
     * 
     * @param loc The Location to log to, if null the method returns
     * @param msg The log message
     */
    public static void WARN(final Location loc, final String msg) {
        // A null location drops the warning silently. There is no fallback to the default
        // location, unlike err and dbg.
        if(loc == null){
        	return;
        }
        loc.warningT(msg);
    }

    /**
     * This methods writes the exception trace to the parameter logging location.
     * 
     * @param l					The location to log to, if null the default location is used.
     * @param severity			The severity level
     * @param e					The exception to log
     * @param prefix			A text emitting before the exception message is logged
     * @see com.sap.tc.logging.Location
     * @see com.sap.tc.logging.Location#traceThrowableT(int, String, Throwable)
     */
    public static void exn(final Location l, final int severity, final Exception e, final String prefix) {
    	Location location = l;
    	String messagePrefix = prefix;
    	if (location == null) {
    		location = defaultLocation;
    	}
    	if (messagePrefix == null) {
    		// A null prefix becomes "" before it reaches the trace call.
    		messagePrefix = "";
    	}
        location.traceThrowableT(severity, messagePrefix, e);
    }
    
    /**
     * This methods writes the exception trace to the parameter logging location. This method
     * uses the severity level 500 (error). 
     * 
     * @param location				The location to log to, if null the default location is used
     * @param e						The exception to log.
     * @param prefix  				String emitting before the exception log text
     * @see #exn(Location, int, Exception, String)
     */
    public static void exn(final Location location, final Exception e, final String prefix) {
    	// 500 is the error severity level.
    	Logger.exn(location, Severity.ERROR, e, prefix);
    }
    
    /**
     * This methods writes the exception trace to the parameter logging location.
     * It uses the default logging location. This method
     * uses the severity level 500 (error). 
     * 
     * @param e  				The exception to log
     * @param prefix  				String emitting before the exception log text
     * @see #exn(Location, int, Exception, String)
     */
    public static void exn(final Exception e, final String prefix) {
    	Logger.exn(defaultLocation, e, prefix);
    }
    
	/**
	 * Logs the exception with the default prefix "Exception occured:" at the
	 * default location and severity level 500 (error).
	 * 
	 * @param e  The exception we need to log.
	 * @see #exn(Exception, String)
	 */
	public static void exn(final Exception e) {
		// Every overload ends in exn(Location, int, Exception, String), which resolves the null
		// location and prefix.
		exn(e, "Exception occured:");
	}
    
    /**
     * This methods logs the current system time against
     * the reference time in milliseconds, to the parameter logging
     * location with the given severity level.
     * Note: This method changes the milliseconds to hours, minutes,
     * seconds and milliseconds, following the constant text. Every
     * value is separated by a ':'. So the output will be in the form of
     * 0:0:0:4 (the current time minus the reference time).
     *  
     * @param l					The logging location, if null, the default location is used
     * @param s					The severity-level
     * @param messagePrefix		A constant text to prefix the time
     * @param since				A reference time for calculating the difference to the current time
     * @see Location
     * @see Logger#timeD(Location, String, long)
     */
   public static void time(final Location l, final int s, final String messagePrefix, final long since) {
        String message = messagePrefix;
        Location location = l;
        if (location == null) {
        	location = defaultLocation;
        }
        
        // Elapsed milliseconds. A since value later than now yields negative parts.
        long time = System.currentTimeMillis() - since;

        // Splits from the largest unit down, with no zero padding. For example, 3723004 ms elapsed
        // logs "prefix 1:2:3:4".
        long hours =  time / MILLIS_IN_HOUR;
        time-= hours * MILLIS_IN_HOUR;
        long minutes = time / MILLIS_IN_MINUTE;
        time -= minutes * MILLIS_IN_MINUTE;
        long seconds = time / MILLIS_IN_SECOND;
        long millis = time - (seconds * MILLIS_IN_SECOND);

        // Hours is unbounded. For non-negative elapsed time, minutes and seconds stay below 60 and
        // millis below 1000.
        message = messagePrefix + " " +hours+":" + minutes + ":" + seconds + ":" + millis;
        location.logT(s, message);
    }

    /**
     * This methods logs the current system time against
     * the reference time in milliseconds, to the parameter logging
     * location. The method uses the severity level 100 (debug). It
     * calls @see Logger#time(Location, int, String, long)
     *
     * @param l					The logging location, if null, the default location is used.
     * @param messagePrefix		A constant text to prefix the output
     * @param since				A reference time
     * @see Logger#time(Location, int, String, long)
     */
    public static void timeD(final Location l, final String messagePrefix, final long since) {
    	// Severity 100 logs at debug level.
    	Logger.time(l, Severity.DEBUG, messagePrefix, since);
    }
}

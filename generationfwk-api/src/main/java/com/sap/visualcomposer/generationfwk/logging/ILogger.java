package com.sap.visualcomposer.generationfwk.logging;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * Interface for AbstractProvider proxy logger
 * 
 */
public interface ILogger {

    /**
     * Log method
     * 
     * @param severity
     * @param loc
     * @param cat
     * @param msg
     */
    public void log(int severity, Location loc, Category cat, String msg);

    /**
     * Log method.
     * 
     * @param severity
     * @param loc
     * @param cat
     * @param msg
     * @param t
     */
    public void log(int severity, Location loc, Category cat, String msg, Throwable t);

    /**
     * Trace method.
     * 
     * @param severity
     * @param loc
     * @param cat
     * @param msg
     * @param t
     */
    public void trace(int severity, Location loc, Category cat, String msg, Throwable t);

    /**
     * Trace method.
     * 
     * @param severity
     * @param loc
     * @param cat
     * @param msg
     */
    public void trace(int severity, Location loc, Category cat, String msg);

}

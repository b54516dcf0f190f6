package com.sap.visualcomposer.channelObjects;

import java.util.Arrays;
import java.util.List;

/**
 * Result of a DC sync: locations grouped as synced, failed or ignored, plus an optional error
 * message and stack trace.
 */
public class DCsSyncState implements IChannelObject {

    private Location[] synced      = null;
    private Location[] failed2Sync  = null;
    private Location[] ignored     = null;
    private String displayedErrorMsg;
    private String exceptionStackTrace;
    private String _gsObjectType = "dev:DCsSyncState";
    
    /**
     * default constructor
     */
    public DCsSyncState()
    {
       this.synced = new Location[0];
       this.failed2Sync = new Location[0];
       this.ignored = new Location[0];
    }
    
    /**
     * Constructor that takes an error message.
     * 
     * @param errorMessage to be displayed
     * @param e exception for stack trace
     */
    public DCsSyncState(String errorMessage, Exception e) {
        // This constructor leaves all three location arrays null, unlike the default constructor,
        // which uses empty arrays. Callers must check for null.
        this.displayedErrorMsg = errorMessage;
        if(e != null) {
            // Stored as the bracketed, comma-separated list of stack frames from Arrays.toString.
            // The exception message itself is not kept.
            this.exceptionStackTrace = Arrays.toString(e.getStackTrace());
        } 
    }
    
    /**
     * Simple constructor
     * 
     * @param synced dcs that got synced
     * @param failed2Sync dcs that failed to sync
     * @param ignored dcs that were ignored for sync. 
     */
    public DCsSyncState( List<Location> synced, List<Location> failed2Sync, List<Location> ignored) {
        
        // A null list leaves the matching array null, not empty.
        if (synced != null) {
            // The array is a copy, so later changes to the list are not seen here.
            this.synced = synced.toArray(new Location[0]);
        }
        if (failed2Sync != null) {
            this.failed2Sync = failed2Sync.toArray(new Location[0]);
        }
        if (ignored != null) {
            this.ignored = ignored.toArray(new Location[0]);
        }
    }

    /**
     * Get synced
     * @return synced Location
     */
    public Location[] getSynced()
    {
        return this.synced;
    }

    /**
     * Set synced
     * @param synced Location[] Dc's synced
     */
    public void setSynced(Location[] synced)
    {
        this.synced = synced;
    }

    /**
     * Get failed dcs
     * @return failed dcs as Location[]
     */
    public Location[] getFailedDcs()
    {
        return this.failed2Sync;
    }

    /**
     * Set failed dcs
     * @param failed2Sync failed dcs as Location[]
     */
    public void setFailedDcs(Location[] failed2Sync)
    {
        this.failed2Sync = failed2Sync;
    }

    /**
     * Get ignored dcs
     * @return ignored dcs as Location[]
     */
    public Location[] getIgnored()
    {
        return this.ignored;
    }

    /**
     * Set ignored dcs
     * @param ignored dcs as Location[]
     */
    public void setIgnored(Location[] ignored)
    {
        this.ignored = ignored;
    }

    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType() {
        return _gsObjectType; 
    }

    /** 
     * {@inheritDoc}
     */
    public void set_gsObjectType(String objectType) {
        // do nothing
        
    }
    
    /** 
     * Tells whether an error message to be displayed is set
     * @return true if there is an error message
     */
    public boolean hasError() {
        // An empty message counts as no error, the same as null.
        return displayedErrorMsg != null && !"".equals(displayedErrorMsg);
    }
    
    /**
     * Get error message to be displayed to user.
     * @return error message
     */
    public String getDisplayedErrorMsg() {
        return displayedErrorMsg;
    }
    
    /**
     * Set error message to be displayed to user.
     * @param errorMessage error message
     */
    public void setDisplayedErrorMsg(String errorMessage) {
        
        this.displayedErrorMsg = errorMessage;
    }
    
    /**
     * Get exception stack trace
     * @return exceptionStackTrace stack trace from the exception.
     */
    public String getExceptionStackTrace() {
        return exceptionStackTrace;
    }
    
    /**
     * Set exception stack trace
     * @param exceptionStackTrace
     */
    public void setExceptionStackTrace(String exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }
    
}

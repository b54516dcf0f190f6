package com.sap.visualcomposer.generationfwk.util;

/**
 * Interface for implementing by every class that needs to inspect 
 * the state changes of any Inspectable object.
 * 
 */
public interface Inspector {
    
    /**
     * The state is untyped; implementations must know what the notifying Inspectable passes.
     */
    public void inspect (Object state);
}

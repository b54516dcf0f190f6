package com.sap.visualcomposer.generationfwk.util;

/**
 * Interface to be implemented by classes that allow to be inspected by other objects.
 * 
 */
public interface Inspectable {

    /** 
     * Attaches an inspector to this inspectable object.
     * This inspector will be notified about state changes.
     * 
     * @param inspector an inspector to attach
     */    
    public void attach(Inspector inspector);    
    
    /**
     * Detaches an inspector of this inspectable object.
     * If it was not attached to the object this method call is ignored.
     * 
     * @param inspector an inspector to detach
     */
    public void detach(Inspector inspector);    
        
}

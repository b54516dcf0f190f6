package com.sap.visualcomposer.channelObjects;

/**
 * The common interface for all channel objects
 */
public interface IChannelObject {

    /**
     * Returns the type of this object.
     * @return object type
     */
    public abstract String get_gsObjectType();
    
    /**
     * Set the type of this object.
     * @param objectType Object type
     */
    public abstract void set_gsObjectType(String objectType);

}

package com.sap.visualcomposer.generationfwk.support.api;

/**
 * This class represents one Support Info. It consists of a hierarchy of section holding (simple)
 * key-value pairs :)
 * 
 */
public class SupportInfoRoot extends SupportInfoSection {

    public SupportInfoRoot() {
        // The root is a plain section with this fixed name and no extra content.
        super("VC Model Information");
    }    
}

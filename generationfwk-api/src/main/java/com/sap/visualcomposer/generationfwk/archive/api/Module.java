package com.sap.visualcomposer.generationfwk.archive.api;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes one module. Its appNames map is a raw HashMap, with key and value types not fixed
 * here.
 */
public class Module implements Serializable {

    /** The moduleName of the module */
    private String  moduleName;

    /** The containerType of the module */
    private String  containerType;
    private String  appURL;
    private String  appName;

    /** The location of the module on the filesystem */
    private String  location;

    private String  contextRoot;
    private HashMap appNames = new HashMap();

    /**
     * Stays null until it is set, unless the module was built by copying another one.
     */
    private ApplicationInfo  applInfo = null;

    /**
     * Constructor
     */
    public Module() {
    }
    /**
     * A null source leaves every field at its default. A source with a null applInfo gives an
     * empty ApplicationInfo here, not null.
     */
    public Module(Module _module){
    	if (_module != null){
    		applInfo = new ApplicationInfo(_module.applInfo);
    		appName = _module.appName;
    		// The same map instance as the source's, so a change made through either module shows
    		// in both.
    		appNames = _module.appNames;
    		appURL = _module.appURL;
    		containerType = _module.containerType;
    		contextRoot = _module.contextRoot;
    		location = _module.location;
    		moduleName = _module.moduleName;
    	}
    }

    /**
     * Getter for moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * Getter for containerType
     */
    public String getContainerType() {
        return containerType;
    }

    /**
     * Setter for moduleName
     */
    public void setModuleName(String name) {
        moduleName = name;
    }

    public ApplicationInfo getApplInfo() {
        return applInfo;
    }

    public void setApplInfo(ApplicationInfo applInfo) {
        this.applInfo = applInfo;
    }

    /**
     * Setter for containerType
     */
    public void setContainerType(String type) {
        containerType = type;
    }

    /**
     * Returns the live map; changes to it change this module.
     */
    public HashMap getAppNames() {
        return appNames;
    }

    /**
     * Setter for appName
     */
    public void setAppName(String myAppName) {
        appName = myAppName;
    }

    public void setAppNames(HashMap appNames) {
        this.appNames = appNames;
    }

    /**
     * Getter for appURL
     */
    public String getAppURL() {
        return appURL;
    }

    /**
     * Setter for appURL
     */
    public void setAppURL(String url) {
        appURL = url;
    }

    /**
     * Setter for location
     * 
     * @param myLocation
     *            The location to set.
     */
    public void setLocation(String myLocation) {
        location = myLocation;
    }

    /**
     * Getter for location
     * 
     * @return location The location of the module.
     */
    public String getLocation() {
        return location;
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
    }

    /**
     * Getter for appName
     */
    public String getAppName() {
        return appName;
    }
}

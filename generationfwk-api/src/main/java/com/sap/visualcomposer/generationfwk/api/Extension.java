package com.sap.visualcomposer.generationfwk.api;

import java.util.HashMap;

/**
 * This class is used to hold the extension metadata of a Transfomer or Service Transformer.
 * 
 */
public class Extension {
	/**
	 * Name of the extension.
	 */
	String mName;
	
	/**
	 * Id of the extension point to which this extension has contributed.
	 */
	String mId;
	
	/**
	 * All the properties and their values for this extension.
	 */
	HashMap mProps = new HashMap();

	/**
	 * Constructor to create a new Extension with specified parameters.
	 * @param name the Name of the Extension.
	 * @param id the Id of the extension point.
	 * @param props metadata properties for this extension.
	 */
	public Extension(String name, String id, HashMap props) {
		// The map is stored by reference and replaces the empty default. Later changes by the
		// caller are visible here, and null props makes getProperty throw NullPointerException.
		mName = name;
		mId = id;
		mProps = props;
	}

	/**
	 * Returns the name of the Extension.
	 * @return Name of the Extension.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Returns the Id of Extension point to which this extension belongs to.
	 * @return Extension point Id.
	 */
	public String getId() {
		return mId;
	}

	/**
	 * Returns the value of specified input property key.
	 * @param key the key of the property value to be retrieved.
	 * @return Value of the specified property.
	 */
	public Object getProperty(String key) {
		// Returns null both for a missing key and for a key mapped to null.
		return mProps.get(key);
	}

	/**
	 * Returns all the properties and their values for this Extension.
	 * @return All the properties of this Extension and their values.
	 */
	public HashMap getProperties() {
		// Returns the live map, not a copy.
		return mProps;
	}
}

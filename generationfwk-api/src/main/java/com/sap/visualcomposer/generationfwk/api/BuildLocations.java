package com.sap.visualcomposer.generationfwk.api;

/**
 * This class is used to specifies the location for build.
 * 
 */
public class BuildLocations {

	/**
	 * The project is built on VisualComposer.
	 */
	public static int VISUALCOMPOSER = 1;
	
	/**
	 * The project is built on CBS.
	 */
	public static int CBS = 2;
}

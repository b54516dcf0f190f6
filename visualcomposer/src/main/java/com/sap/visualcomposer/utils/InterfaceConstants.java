/*
 * Holds the single file name used for an interface definition.
 */
package com.sap.visualcomposer.utils;

public class InterfaceConstants {

	public static final String INTERFCE_FILE_NAME = "Interface.xml";
}

/*
 * Names the three implementation files: the XGL XML file, the GML model file and the
 * master-language XLIFF file.
 */
package com.sap.visualcomposer.utils;

public class ImplementationConstants {

	public static final String XGL_FILE_NAME = "XGL.xml";
	public static final String GML_FILE_NAME = "Model.gml";
	public static final String MASTER_TRANS_FILE_NAME = "MasterLanguage.xlf";
}

package com.sap.visualcomposer.generationfwk.api;

import java.util.ArrayList;

/**
 * This class is used to holds the property names used in dependency files.
 * 
 */
public class DependencyConstants {

	/**
	 * Cache for getAllDependecyProperties. It stays null until the first call fills it.
	 */
	private static ArrayList sList = null;

	/** Dependency filename.*/
	public static String DEP_FILE_NAME = "Dependencies.xml";
	/** Dependency tag name. */
	public static String DEP_SELF_TAG_NAME = "Self";
	/** Dependency tag name. */
	public static String DEP_IMPORT_TAG_NAME = "import";
	/** Dependency tag name. */
	public static String DEP_INTR_TAG_NAME = "interface";
	/** Dependency tag name. */
	public static String DEP_IMPL_TAG_NAME = "implementation";

	/** Attribute Tags of Dependecy files, Used to get DC definition.*/
	public static String DEP_DC = "dc";
	/** Dependency attribute name. */
	public static String DEP_DC_NAME = "dcname";
	/** Dependency attribute name. */
	public static String DEP_DC_PREFIX_NAME = "dcprefix";
	/** Dependency attribute name. */
	public static String DEP_DC_VENDOR_NAME = "dcvendor";
	/** Dependency attribute name. */
	public static String DEP_DISPLY_NAME = "displayname";
	/** Dependency attribute name. */
	public static String DEP_REPOSITORY_NAME = "repository";
	/** Attribute Tags of Dependecy files, Used to get DC definition.*/
	public static String DEP_SC = "sc";
	/** Dependency attribute name. */
	public static String DEP_SC_NAME = "scname";
	/** Dependency attribute name. */
	public static String DEP_SC_VENDOR_NAME = "scvendor";
	
	/** Dependency attribute name. */
	public static String DEP_URN_KEY = "urn";
	/** Dependency attribute name. */
	public static String DEP_PACKAGE_PREFIX = "packageprefix";

	/**
	 * Every call returns the same shared list, in this fixed order. A caller that adds to or
	 * removes from it changes the result for all later callers, including the dependency parser.
	 */
	public static ArrayList getAllDependecyProperties() {
		// Values are copied in on the first call only. Reassigning one of the public DEP_ fields
		// afterwards does not change the cached list.
		if (sList == null) {
			sList = new ArrayList();
			sList.add(DEP_DC);
			sList.add(DEP_DC_NAME);
			sList.add(DEP_DC_PREFIX_NAME);
			sList.add(DEP_DC_VENDOR_NAME);
			sList.add(DEP_DISPLY_NAME);
			sList.add(DEP_REPOSITORY_NAME);
			sList.add(DEP_SC);
			sList.add(DEP_SC_NAME);
			sList.add(DEP_SC_VENDOR_NAME);
			sList.add(DEP_URN_KEY);
			sList.add(DEP_PACKAGE_PREFIX);
		}
		return sList;
	}

}

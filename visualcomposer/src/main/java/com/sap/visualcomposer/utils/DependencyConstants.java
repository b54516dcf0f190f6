/*
 * Names the dependency file, its XML tags and the design-time property keys. It also hands out one
 * lazily built list of all twelve property keys: the list is created on the first call to
 * getAllDependecyProperties, and that same instance is returned on every later call.
 */
package com.sap.visualcomposer.utils;

import java.util.ArrayList;
import java.util.List;

public class DependencyConstants {

	public static final String DEP_FILE_NAME = "Dependencies.xml";
	public static final String DEP_SELF_TAG_NAME = "Self";
	public static final String DEP_IMPORT_TAG_NAME = "import";
	public static final String DEP_EXTERNAL_REFS_TAG_NAME = "ext_interface";
	public static final String DEP_INTR_TAG_NAME = "interface";
	public static final String DEP_IMPL_TAG_NAME = "implementation";
	/**
	 * Unlike the tag names above, these two are not final, so code elsewhere can reassign them at
	 * runtime.
	 */
	public static String DEP_MAIN_TAG_NAME = "Dependencies";
	public static String DEP_IMPORTS_TAG_NAME = "Imports";

	// Design Time Property Names
	public static final String DEP_DC = "dc";
	public static final String DEP_DC_NAME = "dcname";
	public static final String DEP_DC_PREFIX_NAME = "dcprefix";
	public static final String DEP_DC_VENDOR_NAME = "dcvendor";
	public static final String DEP_DISPLY_NAME = "displayname";
	public static final String DEP_REPOSITORY_NAME = "repository";
	public static final String DEP_SC = "sc";
	public static final String DEP_SC_NAME = "scname";
	public static final String DEP_SC_VENDOR_NAME = "scvendor";
	public static final String DEP_URN_KEY = "urn";
	public static final String DEP_PACKAGE_PREFIX = "packageprefix";
	public static final String IS_INTERFACE = "isInterface";

	/**
	 * This cache stays null until the first call to getAllDependecyProperties fills it.
	 */
	private static List<String> sList = null;

	/**
	 * The method is synchronized so that two callers arriving first cannot both see null and build
	 * separate lists. The returned ArrayList is the cached instance itself, so an add or remove by
	 * one caller is seen by every later caller.
	 */
	public static synchronized List<String> getAllDependecyProperties() {
		if (sList == null) {
			sList = new ArrayList<String>();
			sList.add(IS_INTERFACE);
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

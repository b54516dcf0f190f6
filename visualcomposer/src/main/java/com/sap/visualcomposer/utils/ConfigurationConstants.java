/*
 * Holds string constants for the configuration file, its XML node names and custom property keys.
 * The three search keys are built by joining a shared namespace prefix to a suffix, so changing
 * the prefix changes all three of them together.
 */
package com.sap.visualcomposer.utils;

public class ConfigurationConstants {

	public static final String CONFIG_FILE_NAME = "Config.xml";
	public static final String GLOBAL_CONFIGURATION_NODE = "GlobalConfiguration";
	public static final String RUNTIME_NODE = "Runtime";
	public static final String MODEL_TYPE_NODE = "unitType";
	public static final String BLACKBOX_NODE = "isBlackBox";

	// Prefix for custom properties
	public static final String CUSTOM_PROPS_SEARCH_PREFIX = "com.sap.sbi:";
	/**
	 * These two keys have the same text as MODEL_TYPE_NODE and BLACKBOX_NODE, but they are kept as
	 * separate constants.
	 */
	public static final String CUSTOM_PROPS_MODEL_TYPE = "unitType";
	public static final String CUSTOM_PROPS_IS_BLACKBOX = "isBlackBox";
	// When adding to Custom Properties, use the following suggested standards.
	public static final String CUSTOM_PROPS_DISPLAY_NAME = "display-name";
	public static final String CUSTOM_PROPS_INTERFACE_GUID = "interface-id";
	// Used by Compo search
	public static final String CUSTOM_PROPS_SEARCH_DATA_SYSTEM = CUSTOM_PROPS_SEARCH_PREFIX + "system";
	public static final String CUSTOM_PROPS_SEARCH_DATA_PROVIDER = CUSTOM_PROPS_SEARCH_PREFIX + "provider.name";
	public static final String CUSTOM_PROPS_SEARCH_DATA_NAME = CUSTOM_PROPS_SEARCH_PREFIX + "node.name";
	/**
	 * Unlike the three search keys above, this key carries no namespace prefix.
	 */
	public static final String CUSTOM_PROPS_SEARCH_DATA_RTVERSION = "runtimeVersion";

	public static final String CUSTOM_PROPS_STRUCTURE_PRESERVED = "structurePreserved";
	// Common properties used by Compo
	public static final String CUSTOM_PROPS_NORMALIZED = "normalized";
	/**
	 * This key is written out as a literal and not built from CUSTOM_PROPS_SEARCH_PREFIX, so
	 * changing that prefix does not affect it.
	 */
	public static final String CUSTOM_PROPS_UNIQUENESS_REQUIRED = "com.sap.sbi.vc:uniqueProxy";
}

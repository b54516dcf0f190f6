package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

/**
 * this class is meant to be a central point to all work that we need to do with the protected methods of the XMLMetaData.
 *
 */
public class protectedXMLMetadataHandler {

	/**
	 * Sets the old discovery mode of the given metadata.
	 * @param metadata
	 * @param discoveryMode
	 */
	public static void setDiscoveryMode(MetaDataXML metadata, boolean discoveryMode) {
		// These public static wrappers let code in other packages reach the protected MetaDataXML
		// members. They are visible here only because this class is in the same package.
		metadata.setOldDiscoveryMode(discoveryMode);
	}

	public static boolean getDiscoveryMode(MetaDataXML metadata) {
		return metadata.isOldDiscoveryMode();
	}	
	
	public static FlatInfoshape createNewFlatinfoshape(String type, String name, String appName, String label, String description, String direction) throws MetaDataXMLException {
		// This simply delegates to the protected factory in MetaDataXML.
		return MetaDataXML.createNewFlatinfoshape(type, name, appName, label, description, direction);
	}
	
	public static ClusterInfoshape createNewClusterInfoshape(FlatInfoshape flatInfoshape, String name, String appName, String label, String description, String direction) throws MetaDataXMLException {
		return MetaDataXML.createNewClusterInfoshape(flatInfoshape, name, appName, label, description, direction);
	}
}

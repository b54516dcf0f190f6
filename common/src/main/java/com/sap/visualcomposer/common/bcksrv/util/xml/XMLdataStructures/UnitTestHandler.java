/*
 * Gives tests access to cluster normalization by calling normalize on the given cluster with a new
 * InfoshapeNormalizer and true.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

/**
 * For unit test purposes.
 *
 */
public class UnitTestHandler {
	
	public static Infoshape getNormalizedClusterInfoshape(ClusterInfoshape cluster) throws MetaDataXMLException {
		return cluster.normalize(new InfoshapeNormalizer(), true);
	}
}

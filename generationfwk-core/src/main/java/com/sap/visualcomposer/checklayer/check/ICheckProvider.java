package com.sap.visualcomposer.checklayer.check;

import com.sap.visualcomposer.generationfwk.api.GeneratorDiscoveryService;

/**
 * Gives the checks to run; they are found through the generator discovery service, which loads
 * the Check extensions of the pattern descriptors.
 */
public interface ICheckProvider
{
	public void setDiscoveryService(GeneratorDiscoveryService discoveryService);
}

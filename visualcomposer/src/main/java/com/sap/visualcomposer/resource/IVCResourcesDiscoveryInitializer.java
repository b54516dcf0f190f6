/*
 * Pairs a default service key with a method returning a resources discovery for a given Location.
 */
package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.channelObjects.Location;

public interface IVCResourcesDiscoveryInitializer
{
  static final String DEFAULT_SERVICE_KEY = "VCResourcesDiscoveryService"; //$NON-NLS-1$
  
  IVCResourcesDiscovery  getResourceDiscoveryInstance(Location aLocation);

}

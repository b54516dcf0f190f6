/*
 * Stand-in for the portal's IDestinationWrapper: one configured destination.
 */
package com.sap.portal.connectivity.destinations;

import java.util.Map;

public interface IDestinationWrapper {

	public Map getAdditionalInformation();
}

/*
 * Stand-in for the portal's com.sap.portal.connectivity.ServicesFactory: hands out the portal's
 * destination service, which is the configurable stand-in DestinationsService.
 */
package com.sap.portal.connectivity;

import com.sap.portal.connectivity.destinations.DestinationsService;
import com.sap.portal.connectivity.destinations.IDestinationsService;

public class ServicesFactory {

	private static final DestinationsService destinationService = new DestinationsService();

	public static IDestinationsService getDestinationService() {
		return destinationService;
	}
}

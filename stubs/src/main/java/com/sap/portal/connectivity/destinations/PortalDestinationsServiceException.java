/*
 * Stand-in for the portal's PortalDestinationsServiceException: a destination could not be served.
 */
package com.sap.portal.connectivity.destinations;

public class PortalDestinationsServiceException extends Exception {

	public PortalDestinationsServiceException(String message) {
		super(message);
	}
}

/*
 * Stand-in for the portal's IDestinationsService: names the configured back-end destinations and
 * opens connections to them by alias.
 */
package com.sap.portal.connectivity.destinations;

import java.util.Map;

import com.sap.security.api.IUser;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;

public interface IDestinationsService {

	public IConnection getConnection(IUser user, String alias, DestinationFilter filter, Map properties)
			throws PortalDestinationsServiceException;

	public IConnection getConnection(IUser user, String alias, Map properties)
			throws PortalDestinationsServiceException;

	public String[] getDestinationNames(IUser user, DestinationFilter[] filters);

	public IDestinationWrapper getDestinationWrapper(IUser user, String alias, DestinationFilter filter)
			throws PortalDestinationsServiceException;

	public IConnectionFactory getConnectionFactory(String name);
}

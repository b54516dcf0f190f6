/*
 * Stand-in for the portal's destination service. The portal cannot be had, so the caller
 * configures the destinations here: each has an alias, a source and a type (the bit values of the
 * portal's DestinationFilter), the file of the back-end system it points at (format in SystemFile),
 * to which it hands out a new SystemConnection, and its additional information. Connector
 * factories are registered by name.
 */
package com.sap.portal.connectivity.destinations;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sap.security.api.IUser;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.connection.SystemConnection;

public class DestinationsService implements IDestinationsService {

	private final Map destinations = new LinkedHashMap();
	private final Map factories = new HashMap();

	private static class Destination implements IDestinationWrapper {
		int source;
		int type;
		File system;
		Map information;

		public Map getAdditionalInformation() {
			return information;
		}
	}

	public synchronized void addDestination(String alias, int source, int type, File system, Map information) {
		Destination destination = new Destination();
		destination.source = source;
		destination.type = type;
		destination.system = system;
		destination.information = information != null ? information : new HashMap();
		destinations.put(alias, destination);
	}

	public synchronized void addConnectionFactory(String name, IConnectionFactory factory) {
		factories.put(name, factory);
	}

	private synchronized Destination find(String alias, DestinationFilter filter)
			throws PortalDestinationsServiceException {
		Destination destination = (Destination) destinations.get(alias);
		if (destination == null || (filter != null && !filter.accepts(destination.source, destination.type))) {
			throw new PortalDestinationsServiceException("No destination " + alias);
		}
		return destination;
	}

	public IConnection getConnection(IUser user, String alias, DestinationFilter filter, Map properties)
			throws PortalDestinationsServiceException {
		return new SystemConnection(find(alias, filter).system);
	}

	public IConnection getConnection(IUser user, String alias, Map properties)
			throws PortalDestinationsServiceException {
		return new SystemConnection(find(alias, null).system);
	}

	public synchronized String[] getDestinationNames(IUser user, DestinationFilter[] filters) {
		List names = new ArrayList();
		for (java.util.Iterator it = destinations.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Destination destination = (Destination) entry.getValue();
			for (int i = 0; i < filters.length; i++) {
				if (filters[i].accepts(destination.source, destination.type)) {
					names.add(entry.getKey());
					break;
				}
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	public IDestinationWrapper getDestinationWrapper(IUser user, String alias, DestinationFilter filter)
			throws PortalDestinationsServiceException {
		return find(alias, filter);
	}

	public synchronized IConnectionFactory getConnectionFactory(String name) {
		return (IConnectionFactory) factories.get(name);
	}
}

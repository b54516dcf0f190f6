/*
 * Stand-in for the portal's JNDI registry factory com.sapportals.portal.prt.registry.PortalRegistryFactory:
 * its context serves the portal's services by their broker names. The one service served is the
 * destination service, the one that ServicesFactory hands out.
 */
package com.sapportals.portal.prt.registry;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import com.sap.portal.connectivity.ServicesFactory;

public class PortalRegistryFactory implements InitialContextFactory {

	private static final String DESTINATIONS_SERVICE =
			"/broker/services/com.sap.portal.ivs.connectorservice.DestinationsService";

	public Context getInitialContext(Hashtable environment) throws NamingException {
		return new InitialContext(true) {
			public Object lookup(String name) throws NamingException {
				if (DESTINATIONS_SERVICE.equals(name)) {
					return ServicesFactory.getDestinationService();
				}
				throw new NameNotFoundException(name);
			}
		};
	}
}

/*
 * Registers two destinations and a connection factory with the portal's destination service. It
 * then checks that ConnectionUtil finds that service on a non-default platform, connects by alias,
 * lists aliases by type, returns factories, closes what it opened, and refuses a destination
 * outside its target's type. ConnectionTarget.destinationsService is static shared state, so it is
 * cleared before the lookup and again afterwards.
 */
package com.sap.visualcomposer.common.bcksrv.cft.connection;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.portal.connectivity.ServicesFactory;
import com.sap.portal.connectivity.destinations.DestinationsService;
import com.sap.portal.connectivity.destinations.PortalDestinationsServiceException;
import com.sap.security.api.IUser;
import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.connection.SystemConnectionFactory;

/** Job J14: the back end reached through the portal's destinations. */
public class ConnectionUtilTest {

	private static final String PLATFORM = "com.sap.vds.platformspecific.properties.platform";

	@Test
	public void j14ConnectsByAliasThroughTheDestinationService() throws Exception {
		File erp = new File(getClass().getResource("/erp.xml").toURI());
		DestinationsService portal = (DestinationsService) ServicesFactory.getDestinationService();
		// ERP is an R/3 destination backed by erp.xml. SHOP is a WSDL web-service destination with
		// no file, and it counts only under ALL_TYPES.
		portal.addDestination("ERP", ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.R3_TYPE, erp, null);
		portal.addDestination("SHOP", ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.WS_TYPE_WSDL, null, null);
		IConnectionFactory factory = new SystemConnectionFactory(erp);
		portal.addConnectionFactory("SAPFactory", factory);

		// on another platform than the default, the service is looked up in the portal's registry
		ConnectionTarget.destinationsService = null;
		// The platform property is set only around the constructor and removed in finally, so
		// other tests see the default platform again.
		DevelopmentServer.getInstance().getRuntime().getRuntimeProperties().setProperty(PLATFORM, "portal");
		try {
			new ConnectionUtil(null);
		} finally {
			DevelopmentServer.getInstance().getRuntime().getRuntimeProperties().remove(PLATFORM);
		}
		assertSame(portal, ConnectionTarget.destinationsService);
		ConnectionTarget.destinationsService = null;

		ConnectionUtil util = new ConnectionUtil(new IUser() {
		});
		ConnectionTarget r3 = new ConnectionTarget(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.R3_TYPE);
		// the destination's connection reaches the system of its file
		assertTrue(util.connect(r3, "ERP", new HashMap()).getFunctionsMetaData().getGroupNames("*").contains("MATERIAL"));
		IConnection connection = util.connect(r3, "ERP");
		assertNotNull(connection);
		assertEquals(Arrays.asList("ERP"), Arrays.asList(util.getSystemsAliases(ConnectionTarget.PORTAL_SOURCE,
				ConnectionTarget.R3_TYPE)));
		// ALL_TYPES lists both ERP and SHOP, while R3_TYPE lists ERP alone.
		assertEquals(2, util.getSystemsAliases(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.ALL_TYPES).length);
		assertSame(factory, util.getConnectionFactory(r3, "SAPFactory"));
		assertNull(util.getConnectionFactory(null, "SAPFactory"));
		// After close, the connection handed out above throws ConnectorException when used.
		util.close();
		try {
			connection.getFunctionsMetaData();
			fail();
		} catch (ConnectorException e) {
			// closed
		}

		// a destination outside the target's filter is not reached
		ConnectionTarget ws = new ConnectionTarget(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.WS_TYPE);
		try {
			// With a null parameter map, the WS target raises a VCSearchException whose cause is
			// the destination service's exception. The two-argument form returns null instead.
			util.connect(ws, "ERP", null);
			fail();
		} catch (VCSearchException e) {
			assertTrue(e.getCause() instanceof PortalDestinationsServiceException);
		}
		assertNull(util.connect(ws, "ERP"));
	}
}

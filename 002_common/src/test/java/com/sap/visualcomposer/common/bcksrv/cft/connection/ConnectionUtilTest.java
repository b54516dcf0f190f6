package com.sap.visualcomposer.common.bcksrv.cft.connection;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.portal.connectivity.ServicesFactory;
import com.sap.portal.connectivity.destinations.DestinationsService;
import com.sap.portal.connectivity.destinations.PortalDestinationsServiceException;
import com.sap.security.api.IUser;
import com.sap.visualcomposer.common.Backend;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.metadata.IConnectorMetaData;
import com.sapportals.connector.metadata.functions.IFunction;

/** Job J14: the back end reached through the portal's destinations. */
public class ConnectionUtilTest {

	private static final String PLATFORM = "com.sap.vds.platformspecific.properties.platform";

	@Test
	public void j14ConnectsByAliasThroughTheDestinationService() throws Exception {
		int[] closed = {0};
		IConnection erp = Backend.connection(new HashMap<String, List<IFunction>>(), closed);
		DestinationsService portal = (DestinationsService) ServicesFactory.getDestinationService();
		portal.addDestination("ERP", ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.R3_TYPE, erp, null);
		portal.addDestination("SHOP", ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.WS_TYPE_WSDL, null, null);
		IConnectionFactory factory = Backend.of(IConnectionFactory.class, "getMetaDataEx",
				Backend.of(IConnectorMetaData.class, "getAdapterVersion", "7.1"));
		portal.addConnectionFactory("SAPFactory", factory);

		// on another platform than the default, the service is looked up in the portal's registry
		ConnectionTarget.destinationsService = null;
		DevelopmentServer.getInstance().getRuntime().getRuntimeProperties().setProperty(PLATFORM, "portal");
		try {
			new ConnectionUtil(null);
		} finally {
			DevelopmentServer.getInstance().getRuntime().getRuntimeProperties().remove(PLATFORM);
		}
		assertSame(portal, ConnectionTarget.destinationsService);
		ConnectionTarget.destinationsService = null;

		ConnectionUtil util = new ConnectionUtil(Backend.of(IUser.class));
		ConnectionTarget r3 = new ConnectionTarget(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.R3_TYPE);
		assertSame(erp, util.connect(r3, "ERP", new HashMap()));
		assertSame(erp, util.connect(r3, "ERP"));
		assertEquals(Arrays.asList("ERP"), Arrays.asList(util.getSystemsAliases(ConnectionTarget.PORTAL_SOURCE,
				ConnectionTarget.R3_TYPE)));
		assertEquals(2, util.getSystemsAliases(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.ALL_TYPES).length);
		assertSame(factory, util.getConnectionFactory(r3, "SAPFactory"));
		assertNull(util.getConnectionFactory(null, "SAPFactory"));
		util.close();
		assertEquals(1, closed[0]);

		// a destination outside the target's filter is not reached
		ConnectionTarget ws = new ConnectionTarget(ConnectionTarget.PORTAL_SOURCE, ConnectionTarget.WS_TYPE);
		try {
			util.connect(ws, "ERP", null);
			fail();
		} catch (VCSearchException e) {
			assertTrue(e.getCause() instanceof PortalDestinationsServiceException);
		}
		assertNull(util.connect(ws, "ERP"));
	}
}

/*
 * Runs the factory's dependency parser on the class-path file /model/Dependencies.xml, once as
 * written and once made absolute against a base location. It also feeds the parser broken and null
 * input.
 */
package com.sap.visualcomposer.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.dependency.IVCModelLocation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class DependencyParserTest {

	private static IVCModelDependencies parse(Location aLocation) {
		// Each call opens a fresh stream, so every test parses the file from the start.
		InputStream in = DependencyParserTest.class.getResourceAsStream("/model/Dependencies.xml");
		return DependencyParserFactory.getInstance().getDependencyParser().parse(in, aLocation);
	}

	@Test
	public void factoryParserReadsSelfAndImports() {
		// With no base location, every location keeps the values written in the file.
		IVCModelDependencies deps = parse(null);
		IVCModelLocation self = deps.getSelfLocation();
		assertEquals("OrdersIntf", self.getInterface().getId());
		assertEquals("orders", self.getInterface().getDCId());
		assertEquals(1, self.getImplementations().size());
		assertEquals("com.acme.Orders", self.getImplementations().get(0).getGUIDQualifiedName());

		assertEquals(2, deps.getRefsLocation().size());
		IVCModelLocation customer = deps.getRefsLocation().get(0);
		assertEquals("Customer", customer.getInterface().getId());
		// Index 1 is the second implementation, so implementations keep their document order.
		assertEquals("CustomerB", customer.getImplementations().get(1).getId());
		// The second import has neither interface nor implementation children, so it reports
		// empty.
		assertTrue(deps.getRefsLocation().get(1).isEmpty());
	}

	@Test
	public void externalReferencesAndLocationsMadeAbsolute() {
		IVCModelDependencies deps = parse(new Location("Orders", "com.acme", "DEV", "SALES", "acme.com", "orders_impl", "acme.com"));
		// The DEV repository comes from the base location, both for Self and for imports.
		assertEquals("DEV", deps.getSelfLocation().getInterface().getRepository());
		assertEquals("DEV", deps.getRefsLocation().get(0).getImplementations().get(0).getRepository());

		assertEquals(1, deps.getExternalRefsLocation().size());
		IVCModelLocation stock = deps.getExternalRefsLocation().get(0);
		assertFalse(stock.isEmpty());
		// The ext_interface's own attributes give its interface, and it has no implementation
		// children, so the list is empty but the entry is not.
		assertEquals(0, stock.getImplementations().size());
		Location intf = stock.getInterface();
		assertEquals("com.erp.Stock", intf.getGUIDQualifiedName());
		assertEquals("mm/stock", intf.getDCId());
		// The display name comes back with its XML entity resolved.
		assertEquals("Stock & Co", intf.getDisplayName());
		assertEquals("erp.com_ERP/erp.com/mm/stock", intf.toBuildString());
	}

	@Test
	public void unreadableFileGivesNull() {
		AbstractDependencyParser parser = DependencyParserFactory.getInstance().getDependencyParser();
		// An unclosed document makes the parse throw, which the parser turns into null.
		assertNull(parser.parse(new ByteArrayInputStream("<Dependencies><Self>".getBytes()), null));
		// A null stream also ends in the caught exception and gives null.
		assertNull(parser.parse(null, null));
	}
}

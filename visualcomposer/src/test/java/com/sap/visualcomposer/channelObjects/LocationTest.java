/*
 * Exercises Location. It checks building from an attribute map with LocationFactory, the round
 * trip through getAsXML and loadFromXML, and the levels of equality (SC, DC, model, full). It also
 * checks how repositories compare through a registered RepositoryManager, and relative and
 * absolute copies against a parent. The manager registered once for the class must be in place
 * before any repositoryEquals call.
 */
package com.sap.visualcomposer.channelObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.env.repository.repositoryaccessor.RepositoryAccessor;
import com.sap.ds.env.repository.repositoryaccessor.RepositoryManager;
import com.sap.visualcomposer.parse.LocationFactory;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

public class LocationTest {

	@BeforeClass
	public static void registerRepositories() {
		// LOCAL is registered with true and DEV with false; the repository test below relies on
		// LOCAL being the local accessor.
		RepositoryManager manager = new RepositoryManager();
		manager.registerAccessor("LOCAL", new RepositoryAccessor(), true);
		manager.registerAccessor("DEV", new RepositoryAccessor(), false);
		DevelopmentServer.getInstance().getRuntime().getServiceLocator().registerService(RepositoryManager.SERVICE_KEY, manager);
	}

	private static Location location(String id, String rep, String scName, String dcName, String dcVendor) {
		// The package prefix and SC vendor are fixed, so only the model id, repository, SC name,
		// DC name and DC vendor vary between locations.
		return new Location(id, "com.acme", rep, scName, "acme.com", dcName, dcVendor);
	}

	@Test
	public void buildFromMapAndRoundTripThroughXml() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("urn", "Orders");
		map.put("packageprefix", "com.acme");
		map.put("repository", "DEV");
		map.put("scname", "SALES");
		map.put("scvendor", "acme.com");
		map.put("dcname", "orders");
		map.put("dcprefix", "sd");
		map.put("dcvendor", "acme.com");
		// The quote, angle brackets and ampersand check that getAsXML escapes attribute values and
		// that loadFromXML restores them.
		map.put("displayname", "Orders <\"A&B\">");
		Location loc = LocationFactory.generateLocation(map);
		loc.setDCNature("vc-cui");
		// The DC id joins dcprefix and dcname with a slash: "sd" and "orders" give "sd/orders".
		assertEquals("sd/orders", loc.getDCId());
		// The build string is scvendor_scname/dcvendor/dcid, here
		// acme.com_SALES/acme.com/sd/orders.
		assertEquals("acme.com_SALES/acme.com/sd/orders", loc.toBuildString());
		// The qualified name is the package prefix, a dot and the urn.
		assertEquals("com.acme.Orders", loc.getGUIDQualifiedName());

		String xml = loc.getAsXML("model");
		Element elem = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		Location back = new Location();
		back.loadFromXML(elem);
		// Equality and toString both survive the XML round trip, as do the DC nature and SC name.
		assertEquals(loc, back);
		assertEquals(loc.toString(), back.toString());
		assertEquals("Orders <\"A&B\">", back.getDisplayName());
		assertEquals("vc-cui", back.getDCNature());
		assertEquals("SALES", back.getSCName());

		// without repository and display name
		map.remove("repository");
		map.remove("displayname");
		Location bare = LocationFactory.generateLocation(map);
		// Equality ignores the missing repository and display name in both directions, and the
		// hash codes agree.
		assertTrue(back.equals(bare) && bare.equals(back));
		assertEquals(back.hashCode(), bare.hashCode());
		// Making the bare copy absolute against a location in DEV fills in its empty repository.
		assertEquals("DEV", bare.getAbsoluteLocation(back).getRepository());
		xml = bare.getAsXML("model");
		// Absent values are written as empty attributes, not left out.
		assertTrue(xml, xml.contains(" displayname=\"\" repository=\"\" "));
	}

	@Test
	public void repositoryEqualityAsksTheRepositoryManagerForLocalAccessors() {
		Location dev = location("m", "DEV", "SC", "dc", "v");
		// An empty repository matches DEV from either side.
		assertTrue(dev.repositoryEquals(location("m", "", "SC", "dc", "v")));
		assertTrue(location("m", "", "SC", "dc", "v").repositoryEquals(dev));
		// two remote repositories count as equal, a local accessor only equals itself
		assertTrue(dev.repositoryEquals(location("m", "PROD", "SC", "dc", "v")));
		assertFalse(dev.repositoryEquals(location("m", "LOCAL", "SC", "dc", "v")));
		assertFalse(location("m", "LOCAL", "SC", "dc", "v").repositoryEquals(dev));
		assertTrue(location("m", "LOCAL", "SC", "dc", "v").equals(location("m", "LOCAL", "SC", "dc", "v")));
	}

	@Test
	public void scDcAndModelEqualityChain() {
		Location a = location("m", "DEV", "SC", "dc", "v");
		Location otherSc = location("m", "DEV", "SC2", "dc", "v");
		// A different SC name breaks both SC and full equality.
		assertFalse(a.scEquals(otherSc));
		assertFalse(a.equals(otherSc));
		Location otherDcVendor = location("m", "DEV", "SC", "dc", "w");
		// A different DC vendor keeps the SC equal but not the DC, and a different model id keeps
		// the DC equal but not the model.
		assertTrue(a.scEquals(otherDcVendor));
		assertFalse(a.dcEquals(otherDcVendor));
		Location otherModel = location("n", "DEV", "SC", "dc", "v");
		assertTrue(a.dcEquals(otherModel));
		assertFalse(a.modelEquals(otherModel));
		Location otherPrefix = new Location("m", "org.other", "DEV", "SC", "acme.com", "dc", "v");
		// The package prefix takes part in full equality.
		assertFalse(a.equals(otherPrefix));
		Location sameModel = location("m", "DEV", "SC", "dc", "v");
		sameModel.setDisplayName("another description");
		// The display name is left out of both equals and hashCode.
		assertTrue(a.equals(sameModel));
		assertEquals(a.hashCode(), sameModel.hashCode());
		assertFalse(a.isSCEmpty() || a.isDCEmpty());
		// A fresh Location counts as having an empty SC and an empty DC.
		assertTrue(new Location().isSCEmpty() && new Location().isDCEmpty());
	}

	@Test
	public void relativeAndAbsoluteCopies() {
		Location parent = location("p", "DEV", "SC", "dc", "v");
		Location child = location("c", "DEV", "SC", "dc2", "v");
		child.setDisplayName("child");
		Location relative = child.getRelativeLocation(parent);
		// A repository shared with the parent is dropped in the relative copy; the child keeps its
		// own, and the display name is carried over.
		assertEquals("", relative.getRepository());
		assertEquals("DEV", child.getRepository());
		assertEquals("child", relative.getDisplayName());
		assertEquals("DEV", relative.getAbsoluteLocation(parent).getRepository());
		Location local = location("c", "LOCAL", "SC", "dc2", "v");
		// The LOCAL repository is kept whether the copy is made relative or absolute.
		assertEquals("LOCAL", local.getRelativeLocation(parent).getRepository());
		assertEquals("LOCAL", local.getAbsoluteLocation(parent).getRepository());
		// A null parent gives a location equal to the original.
		assertEquals(child, child.getAbsoluteLocation(null));

		// convertLocation returns a copy with a new DC id and model id and leaves the source
		// unchanged.
		Location converted = Location.convertLocation(child, "dc3", "c2");
		assertEquals("dc3", converted.getDCId());
		assertEquals("c2", converted.getId());
		assertEquals("dc2", child.getDCId());
	}
}

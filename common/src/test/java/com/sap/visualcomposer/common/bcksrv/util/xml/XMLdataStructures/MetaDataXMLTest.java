/*
 * Builds MetaDataXML models by hand, adding infoshapes, fields, structs, infosets, ports, and
 * config and runtime properties, then writes them with elementToXML and parses the text back to
 * check the element tree. Further tests cover cluster normalisation, search-provider versions,
 * escaping, and the rejection of duplicates, dangling references and bad names. The cluster helper
 * builds the three-level nesting that the discovery-limit test needs.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sap.visualcomposer.common.bcksrv.util.xml.TestXMLMetaData;
import com.sap.visualcomposer.common.exceptions.FieldNameAlreadyExists;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.exceptions.PortNameAlreadyExists;
import com.sap.visualcomposer.common.utils.XMLHelper;

/** Jobs J18 and J21: the metadata XML model used directly, and the search provider's versions. */
public class MetaDataXMLTest {

	private static Element first(Element parent, String tag) {
		return (Element) parent.getElementsByTagName(tag).item(0);
	}

	/** A cluster of a singleton root, with one field when a field name is given, and one child. */
	private static ClusterInfoshape cluster(String name, String field, Infoshape child) throws Exception {
		// The root is created without being added to any metadata. With field null it has no
		// fields, which makes it an empty wrapper, and every helper cluster has direction
		// gml2:DataIn.
		FlatInfoshape root = MetaDataXML.createNewFlatinfoshape("gml2:Singleton", name, name, "", "");
		if (field != null) root.addNewFlatField("gml2:String", field, field, "string", "", "");
		ClusterInfoshape cluster = new ClusterInfoshape(name, name, "", "", "gml2:DataIn");
		cluster.setNode(root);
		cluster.addChildNode(child);
		return cluster;
	}

	@Test
	public void j18WritesInfoshapesPortsConfigRuntimeAndEditor() throws Exception {
		MetaDataXML m = new MetaDataXML("GetCustomers", "SAPFactory");
		m.setType("gml2:BlackService");
		m.setURN("urn:get");
		FlatInfoshape in = m.addNewFlatinfoshape("gml2:Singleton", "Input", "Input", "Input", "Input parameters");
		in.addNewFlatField("gml2:String", "city", "CITY", "string", "City", "");
		in.addNewStruct("addr", "ADDR", "record", "", "").addNewFlatField("gml2:String", "zip", "ZIP", "string", "", "");
		// The cast relies on an infoset of a singleton shape being a SingletonInfoset. The infoset
		// holds "Paris" for city, and it is attached both as the shape's init block and to the
		// metadata.
		SingletonInfoset init = (SingletonInfoset) MetaDataXML.createNewInfoset(in);
		init.addNewPrimitive("gml2:String", "city", "Paris");
		in.addInitBlock(init);
		m.addInfoset(init);
		m.addNewPort("gml2:DataIn", "INPUT", "vc:INPUT", in);
		FlatInfoshape rows = m.addNewFlatinfoshape("gml2:Array", "Rows", "ROWS", "Rows", "");
		// An in-out port is written as a DataIn and a mirrored DataOut, both with appName ROWS.
		m.addNewPort("gml2:DataInOut", "ROWS", "ROWS", rows);
		// A dynamic port gets an array shape of its own named by the appName, RESULT.
		m.addNewDynamicPort("gml2:DataOut", "Result", "RESULT");
		m.addConfigDataProperty("gml2:String", "maxRows", "MAXROWS", "string", "Max rows", "", "100");
		m.addRuntimeProperty("engine", "a & b");
		m.addNewConfigEditor("<editor/>");
		assertTrue(m.hasInput());
		assertTrue(m.hasPort("gml2:DataOut"));

		String xml = m.elementToXML();
		Document doc = XMLHelper.getXMLDocument(xml);
		assertNotNull(xml, doc);
		Element service = first(doc.getDocumentElement(), "gml2:BlackService");
		assertEquals("urn:get", doc.getDocumentElement().getAttribute("urn"));
		// config, input, in-out pair and dynamic output ports
		assertEquals(5, service.getAttribute("interfaces").split(" ").length);
		Element input = first(service, "gml2:DataIn");
		assertEquals("Paris", first(first(input, "initblock"), "gml2:String").getTextContent());
		assertEquals("ZIP", first(first(input, "gml2:Struct"), "gml2:String").getAttribute("appName"));
		Element rowsOut = null, dynamic = null;
		for (int i = 0; i < service.getElementsByTagName("gml2:DataOut").getLength(); i++) {
			Element e = (Element) service.getElementsByTagName("gml2:DataOut").item(i);
			if (e.getAttribute("appName").equals("ROWS")) rowsOut = e;
			if (e.getAttribute("appName").equals("RESULT")) dynamic = e;
		}
		assertNotNull(rowsOut.getAttribute("mirror"));
		assertEquals("true", dynamic.getAttribute("dynamic"));
		assertEquals("RESULT", first(dynamic, "gml2:Array").getAttribute("appName"));
		// a config parameter is a field of its element type, holding its value in the init block
		Element config = first(first(service, "configParams"), "gml2:Singleton");
		Element maxRows = first(first(config, "fields"), "gml2:String");
		assertEquals("string", maxRows.getAttribute("appType"));
		assertEquals("100", first(first(config, "initblock"), "gml2:String").getTextContent());
		// The runtime value "a & b" is escaped once to "a &amp; b", and attributes use single
		// quotes. The editor text goes unescaped inside CDATA.
		assertTrue(xml, xml.contains("<string name='engine'>a &amp; b</string>"));
		assertTrue(xml.contains("<configEditor><![CDATA[<editor/>]]></configEditor>"));
	}

	@Test
	public void j18NormalisesClustersInADocumentAndThroughUnitTestHandler() throws Exception {
		MetaDataXML m = new MetaDataXML("Orders", "WebServicesFactory");
		m.setType("gml2:BlackService");
		ClusterInfoshape order = m.addNewClusterInfoshape(
				MetaDataXML.createNewFlatinfoshape("gml2:Singleton", "Order", "ORDER", "", ""), "Order", "ORDER", "", "");
		FlatInfoshape items = MetaDataXML.createNewFlatinfoshape("gml2:Array", "Items", "ITEMS", "", "");
		items.addNewFlatField("gml2:Number", "qty", "QTY", "int", "", "");
		order.addChildNode(items);
		m.addNewPort("gml2:DataOut", "Order", "ORDER", order);
		// the empty wrapper collapses into its one child, their app names joined by the default delimiter
		Element array = (Element) XMLHelper.getXMLDocument(m.elementToXML()).getElementsByTagName("gml2:Array").item(0);
		assertEquals("ORDER ITEMS", array.getAttribute("appName"));

		ClusterInfoshape header = new ClusterInfoshape("Header", "HEADER", "", "", "gml2:DataIn");
		FlatInfoshape root = MetaDataXML.createNewFlatinfoshape("gml2:Array", "Header", "HEADER", "", "");
		root.addNewFlatField("gml2:String", "id", "ID", "string", "", "");
		header.setNode(root);
		FlatInfoshape address = MetaDataXML.createNewFlatinfoshape("gml2:Singleton", "Address", "ADDRESS", "", "");
		address.addNewFlatField("gml2:String", "city", "CITY", "string", "", "");
		header.addChildNode(address);
		// The Header cluster has an array root with field id and a singleton child. Normalising
		// yields one flat array in which the child becomes a Struct, found by its name "Address",
		// next to the field "id".
		FlatInfoshape normal = (FlatInfoshape) UnitTestHandler.getNormalizedClusterInfoshape(header);
		assertEquals("gml2:Array", normal.getElementType());
		assertTrue(normal.getFieldByName("Address") instanceof Struct);
		assertNotNull(normal.getFieldByName("id"));
	}

	@Test
	public void nestedArraysAnOldProviderCannotDiscoverAreReported() throws Exception {
		// A provider at version 1.0 cannot discover nested arrays. Both shapes nest the array
		// under three clusters: the first has an empty outer wrapper, and the second has an empty
		// middle one.
		Map<String, String> versions = new HashMap<String, String>();
		versions.put("majorVersion", "1");
		versions.put("minorVersion", "0");
		FlatInfoshape array = MetaDataXML.createNewFlatinfoshape("gml2:Array", "A", "A", "", "");
		array.addNewFlatField("gml2:String", "h", "h", "string", "", "");
		// below an empty wrapper (rule 1), and below a cluster that is normalised a second time (rule 3)
		ClusterInfoshape[] tops = {cluster("O", null, cluster("P", "f", cluster("Q", "g", array))),
				cluster("T", "t", cluster("P", null, cluster("Q", "g", array)))};
		for (ClusterInfoshape top : tops) {
			// A new metadata object is made for each top, because adding a second port named TOP
			// to the same metadata would fail as a duplicate before the check under test. fail
			// names the top that wrongly passed.
			MetaDataXML m = new MetaDataXML("n", "SAPFactory", new DefaultAbstractSearchProvider(versions));
			m.setType("gml2:BlackService");
			m.addInfoshape(top);
			m.addNewPort("gml2:DataOut", "Top", "TOP", top);
			try {
				m.elementToXML();
				fail(top.getName());
			} catch (MetaDataXMLException e) {
				assertEquals("This complex structure cannot be discovered", e.getMessage());
			}
		}
	}

	@Test
	public void j18TestXMLMetaDataPrintsItsHeadingAndLogsNoError() {
		// Both streams are restored in finally even if main throws. Exactly one heading line with
		// the platform separator is expected, and the log must not contain main's error text.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream(), log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		System.setErr(new PrintStream(log));
		try {
			TestXMLMetaData.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertEquals("Testing flat infoshape" + System.getProperty("line.separator"), printed.toString());
		assertFalse(log.toString(), log.toString().contains("TestXMLMetadata#main"));
	}

	@Test
	public void descriptionsAndValuesAreEscapedOnceByTheWriter() throws Exception {
		MetaDataXML m = new MetaDataXML("n", "SAPFactory");
		m.setType("gml2:BlackService");
		// The raw description "Orders & returns" and the value "R&D <east>" must parse back
		// unchanged, so each is escaped once when written.
		FlatInfoshape orders = m.addNewFlatinfoshape("gml2:Singleton", "Orders", "ORDERS", "", "Orders & returns");
		m.addNewPort("gml2:DataIn", "Orders", "ORDERS", orders);
		m.addConfigDataProperty("gml2:String", "site", "SITE", "string", "", "", "R&D <east>");
		String xml = m.elementToXML();
		Document doc = XMLHelper.getXMLDocument(xml);
		assertNotNull(xml, doc);
		Element service = first(doc.getDocumentElement(), "gml2:BlackService");
		assertEquals("Orders & returns", first(first(service, "gml2:DataIn"), "gml2:Singleton").getAttribute("description"));
		Element config = first(first(service, "configParams"), "gml2:Singleton");
		assertEquals("R&D <east>", first(first(config, "initblock"), "gml2:String").getTextContent());
	}

	@Test
	public void j21SearchProviderVersionsReachTheDocument() throws Exception {
		Map<String, String> versions = new HashMap<String, String>();
		versions.put("majorVersion", "2");
		versions.put("minorVersion", "3");
		MetaDataXML m = new MetaDataXML("n", "SAPFactory", new DefaultAbstractSearchProvider(versions));
		m.setType("gml2:BlackService");
		// Major 2 and minor 3 are written as runtimeVersion 2.3.0.0.
		assertTrue(m.elementToXML().contains("<string name='runtimeVersion'>2.3.0.0</string>"));
		assertEquals(2, m.getSBIMajorVersion());
		assertEquals(3, m.getSBIMinorVersion());
		// a version that is not a number falls back to the provider's own
		versions.put("minorVersion", "x");
		// A minor version of "x" falls back to 1, and so does the major version when no provider
		// is given.
		assertEquals(1, new MetaDataXML("n", "SAPFactory", new DefaultAbstractSearchProvider(versions)).getSBIMinorVersion());
		assertEquals(1, new MetaDataXML("n", "SAPFactory").getSBIMajorVersion());
	}

	@Test
	public void rejectsDuplicatesAndDanglingReferences() throws Exception {
		MetaDataXML m = new MetaDataXML("n", "SAPFactory");
		FlatInfoshape in = m.addNewFlatinfoshape("gml2:Singleton", "In", "IN", "", "");
		in.addNewFlatField("gml2:String", "city", "CITY", "string", "", "");
		try {
			// Field names are compared without regard to case, so "City" clashes with "city". The
			// message names the rejected appName, CITY2.
			in.addNewFlatField("gml2:String", "City", "CITY2", "string", "", "");
			fail();
		} catch (FieldNameAlreadyExists e) {
			assertTrue(e.getMessage(), e.getMessage().contains("CITY2"));
		}
		m.addNewPort("gml2:DataIn", "In", "IN", in);
		try {
			m.addNewPort("gml2:DataIn", "In", "IN", in);
			fail();
		} catch (PortNameAlreadyExists e) {
			// A duplicate port's message quotes its name and appName as 'IN','IN'.
			assertTrue(e.getMessage(), e.getMessage().contains("'IN','IN'"));
		}
		assertEquals("taken", new PortNameAlreadyExists("taken").getMessage());
		assertEquals("taken", new FieldNameAlreadyExists("taken").getMessage());
		m.addConfigDataProperty("gml2:String", "site", "SITE", "string", "", "", "a");
		try {
			m.addConfigDataProperty("gml2:String", "site", "SITE2", "string", "", "", "b");
			fail();
		} catch (FieldNameAlreadyExists e) {
			assertTrue(e.getMessage(), e.getMessage().contains("SITE2"));
		}
		FlatInfoshape loose = MetaDataXML.createNewFlatinfoshape("gml2:Singleton", "Loose", "LOOSE", "", "");
		try {
			// A port may refer only to an infoshape already in the metadata. getLocalizedMessage
			// returns the exception's second, localised text when one is given.
			m.addNewPort("gml2:DataOut", "Loose", "LOOSE", loose);
			fail();
		} catch (MetaDataXMLException e) {
			assertEquals("The port refers to infoshape LOOSE, which is not in the metadata; add the infoshape first",
					e.getLocalizedMessage());
		}
		// an infoset joins an infoshape of its own direction
		FlatInfoshape out = protectedXMLMetadataHandler.createNewFlatinfoshape("gml2:Singleton", "Out", "OUT", "", "",
				"gml2:DataOut");
		m.addInfoshape(out);
		assertNotNull(m.addNewInfoset(out));
		try {
			m.addInfoset(MetaDataXML.createNewInfoset(loose));
			fail();
		} catch (MetaDataXMLException e) {
			assertEquals("Infoset the referenced element does not exist", e.getMessage());
		}
		try {
			// An element type containing < is not a valid XML name and is refused when the shape
			// is created.
			MetaDataXML.createNewFlatinfoshape("gml2:<Bogus>", "B", "B", "", "");
			fail();
		} catch (MetaDataXMLException e) {
			assertEquals("Type gml2:<Bogus> is not a valid XML type", e.getLocalizedMessage());
		}
	}

	@Test
	public void additionalAttributesMayNotShadowMandatoryOnes() throws Exception {
		FlatInfoshape in = MetaDataXML.createNewFlatinfoshape("gml2:Array", "In", "IN", "", "");
		// An attribute that no mandatory one uses, such as cardinality, is accepted.
		in.addAdditionalAttribute("cardinality", "0..n");
		for (String name : new String[] {"name", "bad<name"}) {
			try {
				in.addAdditionalAttribute(name, "x");
				fail(name);
			} catch (MetaDataXMLException e) {
				// "name" shadows a mandatory attribute and "bad<name" is not a valid XML name, and
				// each is refused with its own message prefix.
				assertTrue(e.getLocalizedMessage().startsWith(name.equals("name") ? "A mandatory" : "Attribute bad<name"));
			}
		}
		// a name that is only the value of a mandatory attribute is accepted
		in.addAdditionalAttribute("IN", "x");
	}
}

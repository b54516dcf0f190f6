/*
 * Runs the back-end search and function-description path against the system in the erp.xml test
 * resource. SystemHandler searches for functions and groups and queries a function's parameters
 * into DataParameters. XMLComponentBuilder turns those parameters into component metadata XML,
 * which is parsed back with XMLHelper and checked by tag and attribute. Each test opens its own
 * connection through erp(), and the two static helpers pick out a parameter by direction and
 * position, or an element by tag and appName.
 */
package com.sap.visualcomposer.common.bcksrv.cft;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sap.ds.core.services.browse.VCNode;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.bcksrv.cft.system.SystemHandler;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.*;
import com.sap.visualcomposer.common.bcksrv.cft.xml.XMLComponentBuilder;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.MetaDataXML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.protectedXMLMetadataHandler;
import com.sap.visualcomposer.common.bcksrv.cft.xml.XMLComponentBuilderEnhancement;
import com.sap.visualcomposer.common.utils.GML;
import com.sap.visualcomposer.common.utils.XMLHelper;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.SystemConnection;
import com.sapportals.connector.connection.SystemConnectionFactory;

/** Jobs J15 to J17: the back end searched and its functions described. */
public class BackendTest {

	/** The back-end system of the tests. */
	private static File system() throws Exception {
		// The file is found through the class path, so erp.xml must be on the test class path; if
		// it is absent, getResource returns null and toURI throws a NullPointerException.
		return new File(BackendTest.class.getResource("/erp.xml").toURI());
	}

	private static IConnection erp() throws Exception {
		// Each call constructs a new connection object, so the test that closes its connection
		// does not close the one another test uses.
		return new SystemConnection(system());
	}

	/**
	 * The casts are needed because the lists are raw. direction indexes the direction list, and
	 * index is the position inside that direction; for example, (1, 1) on U_GET_CUSTOMER is the
	 * second parameter of the second direction, the recordSet. An index out of range throws from
	 * List.get.
	 */
	private static DataParameter parameter(DataParameters params, int direction, int index) {
		DataDirection d = (DataDirection) params.getDataDirectionList().get(direction);
		return (DataParameter) d.getDataParameterList().get(index);
	}

	/**
	 * Scans every element with the tag and returns the first whose appName matches exactly, or
	 * null when none does. DOM getAttribute returns "" for an absent attribute, so an element
	 * without appName never matches a non-empty name. Callers that dereference the result fail
	 * with a NullPointerException when the port is missing.
	 */
	private static Element element(Document doc, String tag, String appName) {
		for (int i = 0; i < doc.getElementsByTagName(tag).getLength(); i++) {
			Element e = (Element) doc.getElementsByTagName(tag).item(i);
			if (e.getAttribute("appName").equals(appName)) return e;
		}
		return null;
	}

	@Test
	public void j15SearchesFunctionsAndGroups() throws Exception {
		SystemHandler handler = new SystemHandler(erp());
		// With name pattern GET_C*, group pattern CUST* and a limit of 10, exactly one function is
		// expected. The wider GET* below finds two, and a limit of 1 cuts that to one, so the
		// limit caps the list size.
		List nodes = handler.search("ERP", "GET_C*", "CUST*", "icon", 10, "gml", "function");
		assertEquals(1, nodes.size());
		VCNode node = (VCNode) nodes.get(0);
		assertEquals("U_GET_CUSTOMER", node.getId());
		assertEquals("GET_CUSTOMER", node.getName());
		assertEquals("1.1.0.0", node.getDiscoveryParameters().get("com.sap.sbi:provider.search.version"));
		assertEquals("urn:ns", node.getDiscoveryParameters().get("com.sap.sbi:search.namespace"));
		assertEquals(2, handler.search("ERP", "GET*", "CUST*", "icon", 10, "gml", "function").size());
		assertEquals(1, handler.search("ERP", "GET*", "CUST*", "icon", 1, "gml", "function").size());
		// A search without hits yields null, not an empty list, so callers must check for null
		// before calling size.
		assertNull(handler.search("ERP", "NONE*", "*", "icon", 10, "gml", "function"));

		// An empty name pattern with type "group" returns group nodes, two for CUST*. A group's id
		// equals its name.
		List groups = new SystemHandler(erp(), "false", "2.0.0.0").search("ERP", "", "CUST*", "i", 10, "g", "group");
		assertEquals(2, groups.size());
		node = (VCNode) groups.get(0);
		assertTrue(node.isGroup());
		assertEquals(node.getId(), node.getName());
		assertEquals("2.0.0.0", node.getDiscoveryParameters().get("com.sap.sbi:provider.search.version"));

		// The connector version is read through a factory over the same file. A factory over a
		// file that does not exist yields null, not an exception.
		assertEquals("7.1", handler.getConnectorVersion(new SystemConnectionFactory(system())));
		assertNull(handler.getConnectorVersion(new SystemConnectionFactory(new File("missing.xml"))));
	}

	@Test
	public void j15AFailingSearchIsReportedWithTheBundlesText() throws Exception {
		// The connection is closed before the search starts, so the search fails. The handler is
		// expected to raise a VCSearchException carrying the fixed text below, not the text of the
		// underlying failure.
		IConnection closed = erp();
		closed.close();
		try {
			new SystemHandler(closed).search("ERP", "GET*", "*", "i", 10, "g", "t");
			fail();
		} catch (VCSearchException e) {
			assertEquals("Searching the back-end system for functions failed", e.getMessage());
		}
	}

	@Test
	public void j16QueriesAFunctionsParameters() throws Exception {
		SystemHandler handler = new SystemHandler(erp());
		// U_GET_CUSTOMER has three directions, and the third, at index 2, is the in-out one.
		DataParameters params = handler.queryFunction("U_GET_CUSTOMER");
		assertEquals(3, params.getDataDirectionList().size());
		assertEquals("InOut", ((DataDirection) params.getDataDirectionList().get(2)).direction);

		DataParameter custno = parameter(params, 0, 0);
		assertEquals("CUSTNO", custno.parameterAppName);
		// The description keeps its raw < and & characters; escaping happens only when XML is
		// written. A required parameter has optional "false" and owner "provider", and the second
		// input has "true" and "consumer".
		assertEquals("Customer <no> & name", custno.parameterDesc);
		assertEquals("0001", custno.parameterDefault);
		assertEquals("false", custno.parameterOptional);
		assertEquals("provider", custno.parameterOwner);
		assertEquals(Arrays.asList("true", "consumer"), Arrays.asList(parameter(params, 0, 1).parameterOptional,
				parameter(params, 0, 1).parameterOwner));
		// A scalar parameter carries a primitive and no structure. Its limits arrive as strings,
		// for example the range -5 to 5 of an int, with reference "REF".
		assertNull(custno.getDataStructure());
		DataPrimitive p = custno.getDataPrimitive();
		assertEquals(Arrays.asList("int", "-5", "5", "REF"), Arrays.asList(p.primitiveType, p.primitiveMin,
				p.primitiveMax, p.primitiveRef));
		// a required field is mandatory, an optional one is not
		assertTrue(p.isMandatory());
		// The two primitives differ in parameterOptional, "false" and "true", and isMandatory is
		// expected to be true and false in turn.
		p = parameter(params, 0, 1).getDataPrimitive();
		assertFalse(p.isMandatory());
		// An absent minimum reads as the empty string, not null, so it is compared with "".
		assertEquals(Arrays.asList("date", "", "31.12.2099"), Arrays.asList(p.primitiveType, p.primitiveMin,
				p.primitiveMax));

		// A record is flat and not nested. Its first field, TYPE, is a string primitive.
		DataStructure record = parameter(params, 1, 0).getDataStructure();
		assertEquals("record", record.getType());
		assertFalse(record.isNested());
		assertEquals("TYPE", ((DataField) record.getDataFieldList().get(0)).getName());
		assertEquals("string", ((DataField) record.getDataFieldList().get(0)).getDataPrimitive().primitiveType);

		// A recordSet that holds a record field counts as nested. Its ADDRESS field's description
		// stays at DataField's default "", because the constructor never sets it.
		DataStructure recordSet = parameter(params, 1, 1).getDataStructure();
		assertEquals("recordSet", recordSet.getType());
		assertTrue(recordSet.isNested());
		DataField address = (DataField) recordSet.getDataFieldList().get(1);
		assertEquals("record", address.getDataStructure().getType());
		assertEquals("", address.getDescription());

		// A column structure has a primitive of its own, whose maximum here is 99.
		DataStructure column = parameter(params, 2, 0).getDataStructure();
		assertEquals("column", column.getType());
		assertEquals("99", column.getPrimitive().primitiveMax);

		// An unknown function yields null, not an empty DataParameters.
		assertNull(handler.queryFunction("U_UNKNOWN"));
		// when debugging, the function's parameters are dumped to the trace
		Location trace = Location.getLocation("com.sap.vc.freestyle.common");
		// The severity and System.err are saved and then restored in finally, so a failing query
		// leaves later tests at the former level and stream. The dump is read from the redirected
		// System.err.
		int severity = trace.getEffectiveSeverity();
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		trace.setEffectiveSeverity(Severity.DEBUG);
		System.setErr(new PrintStream(log));
		try {
			handler.queryFunction("U_GET_CUSTOMER");
		} finally {
			System.setErr(err);
			trace.setEffectiveSeverity(severity);
		}
		String dump = log.toString();
		// The dump uses CRLF line breaks and one tab per nesting level. A scalar type prints as
		// its numeric code: NAME shows 10, which the table of the next test maps to "string".
		assertTrue(dump, dump.contains("Parameter name: CUSTOMERS, Direction: OUT\r\n\tStructure Type: Record Set, "
				+ "Number Of Fields: 2\r\n\t\tField Name: NAME\r\n\t\t\tScalar Type: 10\r\n\t\tField Name: ADDRESS"));
	}

	@Test
	public void j16EachPrimitiveTypeKeepsItsLimits() throws Exception {
		// one field of each type code, 0 to 15
		String[] types = {"unknown", "boolean", "byte", "char", "short", "int", "long", "float", "double", "number",
				"string", "date", "bigDecimal", "enumeration", "time", "datetime"};
		// The arrays are indexed by type code. An empty maximum means the type carries none; for
		// example, float (7) has a maximum of 1.5 and time (14) one of 17:00.
		String[] maxima = {"", "", "1", "", "2", "3", "4", "1.5", "2.5", "6", "20", "", "", "", "17:00", ""};
		DataParameters params = new SystemHandler(erp()).queryFunction("U_ALL");
		List list = parameter(params, 0, 0).getDataStructure().getDataFieldList();
		assertEquals(types.length, list.size());
		// a field of unknown type is taken for a structure
		assertEquals("recordSet", ((DataField) list.get(0)).getDataStructure().getType());
		// The loop starts at 1 because field 0, of unknown type, has a structure and no primitive.
		// The type name is the assertion message, so a failure names the type.
		for (int i = 1; i < types.length; i++) {
			DataPrimitive p = ((DataField) list.get(i)).getDataPrimitive();
			assertEquals(types[i], p.primitiveType);
			assertEquals(p.primitiveType, maxima[i], p.primitiveMax);
		}
		// Minima are checked only where the resource defines one: float at -1.5 and time at 08:30.
		// The string field at code 10 is the one with primitiveCase "true".
		assertEquals("-1.5", ((DataField) list.get(7)).getDataPrimitive().primitiveMin);
		assertEquals("08:30", ((DataField) list.get(14)).getDataPrimitive().primitiveMin);
		assertEquals("true", ((DataField) list.get(10)).getDataPrimitive().primitiveCase);
	}

	@Test
	public void j17BuildsTheComponentMetadataXml() throws Exception {
		DataParameters params = new SystemHandler(erp()).queryFunction("U_GET_CUSTOMER");
		String xml = new XMLComponentBuilder("SAPFactory", "U_GET_CUSTOMER", null, "Get customer",
				GML.IMG_ICON_FUNC_16, GML.IMG_ICON_FUNC_32, "gml2:BlackService", params).buildComponent();
		// The raw XML is the assertion message, so if parsing gives null the failure shows what
		// was built.
		Document doc = XMLHelper.getXMLDocument(xml);
		assertNotNull(xml, doc);
		// the primitives of a direction share one singleton and port
		Element input = element(doc, "gml2:DataIn", "vc:INPUT");
		assertEquals("INPUT", input.getAttribute("name"));
		Element singleton = (Element) input.getElementsByTagName("gml2:Singleton").item(0);
		assertEquals("Parameters of the function", singleton.getAttribute("description"));
		Element custno = (Element) singleton.getElementsByTagName("gml2:Number").item(0);
		assertEquals("int", custno.getAttribute("appType"));
		// the description is escaped once, by the writer
		assertEquals("Customer <no> & name", custno.getAttribute("description"));
		assertEquals(1, singleton.getElementsByTagName("gml2:Date").getLength());
		// each structured parameter has its own infoshape and port; the nested one is normalised
		assertEquals(1, element(doc, "gml2:DataOut", "RETURN").getElementsByTagName("gml2:Singleton").getLength());
		Element customers = element(doc, "gml2:DataOut", "CUSTOMERS");
		assertEquals(0, customers.getElementsByTagName("gml2:Cluster").getLength());
		assertEquals("ADDRESS", ((Element) customers.getElementsByTagName("gml2:Struct").item(0)).getAttribute("appName"));
		// an in-out parameter is a mirrored pair of ports
		assertEquals("true", element(doc, "gml2:DataIn", "IDS").hasAttribute("mirror") + "");
		assertNotNull(element(doc, "gml2:DataOut", "IDS"));
		// Normalised output carries no cardinality attribute anywhere. The icon32 URN gets the
		// fetcher servlet path as a prefix.
		assertFalse(xml.contains("cardinality"));
		assertEquals("/VC/servlet/Fetcher?urn=" + GML.IMG_ICON_FUNC_32, doc.getDocumentElement().getAttribute("icon32"));
	}

	@Test
	public void j17KeepsClustersAndCardinalityOutsideNormalizedMode() throws Exception {
		final DataParameters params = new SystemHandler(erp()).queryFunction("U_GET_CUSTOMER");
		// The discovery map supplies the node id, the name and a mode other than "normalized", so
		// the builder keeps clusters.
		final Map<String, String> discovery = new HashMap<String, String>();
		discovery.put("com.sap.sbi:node.id", "U_GET_CUSTOMER");
		discovery.put("com.sap.sbi:node.name", "Get customer");
		discovery.put("com.sap.sbi:discoveryMode", "structured");
		// The instance initializer of the anonymous subclass calls setBuilder during construction,
		// so buildComponent runs on a configured builder.
		Document doc = XMLHelper.getXMLDocument(new XMLComponentBuilder() {
			{
				setBuilder("WebServicesFactory", discovery, "i16", "i32", "gml2:BlackService", params, null);
			}
		}.buildComponent());
		// Outside normalised mode, CUSTOMERS keeps its cluster, and the array inside carries
		// cardinality "1..n".
		Element cluster = (Element) element(doc, "gml2:DataOut", "CUSTOMERS").getElementsByTagName("gml2:Cluster").item(0);
		assertNotNull(cluster);
		Element node = (Element) cluster.getElementsByTagName("gml2:Array").item(0);
		assertEquals("1..n", node.getAttribute("cardinality"));
		// getFirstChild is cast to Element, so the first child of childNodes must be an element
		// and not a text node.
		assertEquals("ADDRESS", ((Element) cluster.getElementsByTagName("childNodes").item(0).getFirstChild())
				.getAttribute("appName"));
	}

	@Test
	public void j17SetsDiscoveryModeOnAMetadataBuiltElsewhere() throws Exception {
		MetaDataXML metadata = new MetaDataXML("m", "SAPFactory");
		XMLComponentBuilderEnhancement.setDiscoveryMode(Collections.singletonMap("com.sap.sbi:discoveryMode", "old"),
				metadata);
		// The same metadata object is updated in place. "old" gives false, and the later
		// "normalized" call turns it to true.
		assertFalse(protectedXMLMetadataHandler.getDiscoveryMode(metadata));
		XMLComponentBuilderEnhancement.setDiscoveryMode(Collections.singletonMap("com.sap.sbi:discoveryMode", "normalized"),
				metadata);
		assertTrue(protectedXMLMetadataHandler.getDiscoveryMode(metadata));
	}
}

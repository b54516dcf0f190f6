package com.sap.visualcomposer.common.bcksrv.cft;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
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
import com.sap.visualcomposer.common.Backend;
import com.sap.visualcomposer.common.bcksrv.cft.system.SystemHandler;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.*;
import com.sap.visualcomposer.common.bcksrv.cft.xml.XMLComponentBuilder;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.MetaDataXML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.protectedXMLMetadataHandler;
import com.sap.visualcomposer.common.bcksrv.cft.xml.XMLComponentBuilderEnhancement;
import com.sap.visualcomposer.common.utils.GML;
import com.sap.visualcomposer.common.utils.XMLHelper;
import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.metadata.IConnectorMetaData;
import com.sapportals.connector.metadata.functions.IFunction;
import com.sapportals.connector.metadata.functions.IFunctionsMetaData;
import com.sapportals.connector.metadata.primitives.*;
import com.sapportals.connector.metadata.structures.IStructure;

/** Jobs J15 to J17: the back end searched and its functions described. */
public class BackendTest {

	private final int[] closed = {0};

	private IConnection erp() {
		Map<String, List<IFunction>> groups = new HashMap<String, List<IFunction>>();
		groups.put("CUSTOMER", Arrays.asList(Backend.customerFunction(), Backend.function("GET_ORDERS")));
		groups.put("CUSTOMIZING", Arrays.asList(Backend.function("SET_CONFIG")));
		groups.put("MATERIAL", Arrays.asList(Backend.function("GET_MATERIAL")));
		return Backend.connection(groups, closed);
	}

	private static DataParameter parameter(DataParameters params, int direction, int index) {
		DataDirection d = (DataDirection) params.getDataDirectionList().get(direction);
		return (DataParameter) d.getDataParameterList().get(index);
	}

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
		List nodes = handler.search("ERP", "GET_C*", "CUST*", "icon", 10, "gml", "function");
		assertEquals(1, nodes.size());
		VCNode node = (VCNode) nodes.get(0);
		assertEquals("U_GET_CUSTOMER", node.getId());
		assertEquals("GET_CUSTOMER", node.getName());
		assertEquals("1.1.0.0", node.getDiscoveryParameters().get("com.sap.sbi:provider.search.version"));
		assertEquals("urn:ns", node.getDiscoveryParameters().get("com.sap.sbi:search.namespace"));
		assertEquals(2, handler.search("ERP", "GET*", "CUST*", "icon", 10, "gml", "function").size());
		assertEquals(1, handler.search("ERP", "GET*", "CUST*", "icon", 1, "gml", "function").size());
		assertNull(handler.search("ERP", "NONE*", "*", "icon", 10, "gml", "function"));

		List groups = new SystemHandler(erp(), "false", "2.0.0.0").search("ERP", "", "CUST*", "i", 10, "g", "group");
		assertEquals(2, groups.size());
		node = (VCNode) groups.get(0);
		assertTrue(node.isGroup());
		assertEquals(node.getId(), node.getName());
		assertEquals("2.0.0.0", node.getDiscoveryParameters().get("com.sap.sbi:provider.search.version"));

		IConnectionFactory factory = Backend.of(IConnectionFactory.class, "getMetaDataEx",
				Backend.of(IConnectorMetaData.class, "getAdapterVersion", "7.1"));
		assertEquals("7.1", handler.getConnectorVersion(factory));
		assertNull(handler.getConnectorVersion(Backend.of(IConnectionFactory.class, "getMetaDataEx",
				new ConnectorException("down"))));
	}

	@Test
	public void j15AFailingSearchIsReportedWithTheBundlesText() {
		IFunctionsMetaData broken = Backend.of(IFunctionsMetaData.class, "getFunctions", new ConnectorException("down"));
		try {
			new SystemHandler(Backend.of(IConnection.class, "getFunctionsMetaData", broken)).search("ERP", "GET*",
					"*", "i", 10, "g", "t");
			fail();
		} catch (VCSearchException e) {
			assertEquals("Searching the back-end system for functions failed", e.getMessage());
		}
	}

	@Test
	public void j16QueriesAFunctionsParameters() throws Exception {
		SystemHandler handler = new SystemHandler(erp());
		DataParameters params = handler.queryFunction("U_GET_CUSTOMER");
		assertEquals(3, params.getDataDirectionList().size());
		assertEquals("InOut", ((DataDirection) params.getDataDirectionList().get(2)).direction);

		DataParameter custno = parameter(params, 0, 0);
		assertEquals("CUSTNO", custno.parameterAppName);
		assertEquals("Text &lt;CUSTNO&gt;", custno.parameterDesc);
		assertEquals("CUSTNO", custno.parameterDefault);
		assertEquals("false", custno.parameterOptional);
		assertEquals("provider", custno.parameterOwner);
		assertNull(custno.getDataStructure());
		DataPrimitive p = custno.getDataPrimitive();
		assertEquals(Arrays.asList("int", "-5", "5", "REF"), Arrays.asList(p.primitiveType, p.primitiveMin,
				p.primitiveMax, p.primitiveRef));
		p = parameter(params, 0, 1).getDataPrimitive();
		assertEquals(Arrays.asList("date", "", "31.12.2099"), Arrays.asList(p.primitiveType, p.primitiveMin,
				p.primitiveMax));

		DataStructure record = parameter(params, 1, 0).getDataStructure();
		assertEquals("record", record.getType());
		assertFalse(record.isNested());
		assertEquals("TYPE", ((DataField) record.getDataFieldList().get(0)).getName());
		assertEquals("string", ((DataField) record.getDataFieldList().get(0)).getDataPrimitive().primitiveType);

		DataStructure recordSet = parameter(params, 1, 1).getDataStructure();
		assertEquals("recordSet", recordSet.getType());
		assertTrue(recordSet.isNested());
		DataField address = (DataField) recordSet.getDataFieldList().get(1);
		assertEquals("record", address.getDataStructure().getType());
		assertEquals("", address.getDescription());

		DataStructure column = parameter(params, 2, 0).getDataStructure();
		assertEquals("column", column.getType());
		assertEquals("99", column.getPrimitive().primitiveMax);

		assertNull(handler.queryFunction("U_UNKNOWN"));
		// when debugging, the function's parameters are dumped to the trace
		Location trace = Location.getLocation("com.sap.vc.freestyle.common");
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
		assertTrue(dump, dump.contains("Parameter name: CUSTOMERS, Direction: OUT\r\n\tStructure Type: Record Set, "
				+ "Number Of Fields: 2\r\n\t\tField Name: NAME\r\n\t\t\tScalar Type: 10\r\n\t\tField Name: ADDRESS"));
	}

	@Test
	public void j16EachPrimitiveTypeKeepsItsLimits() throws Exception {
		Object[][] types = {{IPrimitive.class, 0, null, null, "unknown", ""}, {IPrimitive.class, 1, null, null, "boolean", ""},
				{IByte.class, 2, (byte) -1, (byte) 1, "byte", "1"}, {IPrimitive.class, 3, null, null, "char", ""},
				{IShort.class, 4, (short) -2, (short) 2, "short", "2"}, {IInt.class, 5, -3, 3, "int", "3"},
				{ILong.class, 6, -4L, 4L, "long", "4"}, {IFloat.class, 7, -1.5f, 1.5f, "float", "1.5"},
				{IDouble.class, 8, -2.5, 2.5, "double", "2.5"}, {IInt.class, 9, -6, 6, "number", "6"},
				{IString.class, 10, 1, 20, "string", "20"}, {IDate.class, 11, null, null, "date", ""},
				{IPrimitive.class, 12, null, null, "bigDecimal", ""}, {IPrimitive.class, 13, null, null, "enumeration", ""},
				{ITime.class, 14, new java.util.GregorianCalendar(1970, 0, 1, 8, 30).getTime(),
						new java.util.GregorianCalendar(1970, 0, 1, 17, 0).getTime(), "time", "17:00"},
				{IPrimitive.class, 15, null, null, "datetime", ""}};
		Object[] fields = new Object[types.length * 2];
		for (int i = 0; i < types.length; i++) {
			fields[2 * i] = "F" + i;
			fields[2 * i + 1] = Backend.field(Backend.prim((Class) types[i][0], (Integer) types[i][1], types[i][2],
					types[i][3]));
		}
		IStructure record = Backend.record(3, true, fields);
		DataParameters params = new SystemHandler(null).queryFunction(Backend.function("ALL",
				Backend.param("ALL", 1, record)));
		List list = parameter(params, 0, 0).getDataStructure().getDataFieldList();
		assertEquals(types.length, list.size());
		// a field of unknown type is taken for a structure
		assertEquals("recordSet", ((DataField) list.get(0)).getDataStructure().getType());
		for (int i = 1; i < types.length; i++) {
			DataPrimitive p = ((DataField) list.get(i)).getDataPrimitive();
			assertEquals(types[i][4], p.primitiveType);
			assertEquals(p.primitiveType, types[i][5], p.primitiveMax);
		}
		assertEquals("-1.5", ((DataField) list.get(7)).getDataPrimitive().primitiveMin);
		assertEquals("08:30", ((DataField) list.get(14)).getDataPrimitive().primitiveMin);
		assertEquals("true", ((DataField) list.get(10)).getDataPrimitive().primitiveCase);
	}

	@Test
	public void j17BuildsTheComponentMetadataXml() throws Exception {
		DataParameters params = new SystemHandler(erp()).queryFunction("U_GET_CUSTOMER");
		String xml = new XMLComponentBuilder("SAPFactory", "U_GET_CUSTOMER", null, "Get customer",
				GML.IMG_ICON_FUNC_16, GML.IMG_ICON_FUNC_32, "gml2:BlackService", params).buildComponent();
		Document doc = XMLHelper.getXMLDocument(xml);
		assertNotNull(xml, doc);
		// the primitives of a direction share one singleton and port
		Element input = element(doc, "gml2:DataIn", "vc:INPUT");
		assertEquals("INPUT", input.getAttribute("name"));
		Element singleton = (Element) input.getElementsByTagName("gml2:Singleton").item(0);
		assertEquals("Parameters of the function", singleton.getAttribute("description"));
		assertEquals("int", ((Element) singleton.getElementsByTagName("gml2:Number").item(0)).getAttribute("appType"));
		assertEquals(1, singleton.getElementsByTagName("gml2:Date").getLength());
		// each structured parameter has its own infoshape and port; the nested one is normalised
		assertEquals(1, element(doc, "gml2:DataOut", "RETURN").getElementsByTagName("gml2:Singleton").getLength());
		Element customers = element(doc, "gml2:DataOut", "CUSTOMERS");
		assertEquals(0, customers.getElementsByTagName("gml2:Cluster").getLength());
		assertEquals("ADDRESS", ((Element) customers.getElementsByTagName("gml2:Struct").item(0)).getAttribute("appName"));
		// an in-out parameter is a mirrored pair of ports
		assertEquals("true", element(doc, "gml2:DataIn", "IDS").hasAttribute("mirror") + "");
		assertNotNull(element(doc, "gml2:DataOut", "IDS"));
		assertFalse(xml.contains("cardinality"));
		assertEquals("/VC/servlet/Fetcher?urn=" + GML.IMG_ICON_FUNC_32, doc.getDocumentElement().getAttribute("icon32"));
	}

	@Test
	public void j17KeepsClustersAndCardinalityOutsideNormalizedMode() throws Exception {
		final DataParameters params = new SystemHandler(erp()).queryFunction("U_GET_CUSTOMER");
		final Map<String, String> discovery = new HashMap<String, String>();
		discovery.put("com.sap.sbi:node.id", "U_GET_CUSTOMER");
		discovery.put("com.sap.sbi:node.name", "Get customer");
		discovery.put("com.sap.sbi:discoveryMode", "structured");
		Document doc = XMLHelper.getXMLDocument(new XMLComponentBuilder() {
			{
				setBuilder("WebServicesFactory", discovery, "i16", "i32", "gml2:BlackService", params, null);
			}
		}.buildComponent());
		Element cluster = (Element) element(doc, "gml2:DataOut", "CUSTOMERS").getElementsByTagName("gml2:Cluster").item(0);
		assertNotNull(cluster);
		Element node = (Element) cluster.getElementsByTagName("gml2:Array").item(0);
		assertEquals("1..n", node.getAttribute("cardinality"));
		assertEquals("ADDRESS", ((Element) cluster.getElementsByTagName("childNodes").item(0).getFirstChild())
				.getAttribute("appName"));
	}

	@Test
	public void j17SetsDiscoveryModeOnAMetadataBuiltElsewhere() throws Exception {
		MetaDataXML metadata = new MetaDataXML("m", "SAPFactory");
		XMLComponentBuilderEnhancement.setDiscoveryMode(Collections.singletonMap("com.sap.sbi:discoveryMode", "old"),
				metadata);
		assertFalse(protectedXMLMetadataHandler.getDiscoveryMode(metadata));
		XMLComponentBuilderEnhancement.setDiscoveryMode(Collections.singletonMap("com.sap.sbi:discoveryMode", "normalized"),
				metadata);
		assertTrue(protectedXMLMetadataHandler.getDiscoveryMode(metadata));
	}
}

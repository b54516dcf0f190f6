/*
 * Stand-in for a back-end system behind the connector framework, which cannot be had: a file
 * describes the system, and this class reads it and answers its functions metadata
 * (IFunctionsMetaData) and its connector metadata (IConnectorMetaData). SystemConnection and
 * SystemConnectionFactory hand it out.
 *
 * The file is XML (attributes left out are empty, optional ones false):
 *
 *   <system adapterVersion="7.1">                          the adapter version of the connector
 *     <group name="CUSTOMER">                               a function group
 *       <function name="GET_CUSTOMER" uniqueName="U_GET_CUSTOMER" namespace="urn:erp">
 *         <parameter name="ID" uniqueName="ID" description="Customer" default="'1'"
 *             owner="1" optional="false" direction="1">     owner 1 provider, 2 consumer;
 *                                                           direction 1 in, 2 out, 3 in/out
 *           <field type="5" min="1" max="99" optional="false"
 *               reference="KUNNR" domain="D" component="C"/> the parameter's structure, one of
 *         </parameter>                                      field, record, recordSet, column
 *       </function>
 *     </group>
 *   </system>
 *
 * A field's type is the code of IPrimitive: 0 unknown, 1 boolean, 2 byte, 3 char, 4 short, 5 int,
 * 6 long, 7 float, 8 double, 9 number (int limits), 10 string (min and max are lengths, and
 * caseSensitive="true" may be given), 11 date (yyyy-MM-dd), 12 bigDecimal, 13 enumeration,
 * 14 time (HH:mm), 15 datetime. A limit left out is the widest the type allows; a date or time
 * has none. A <record> or <recordSet> (a table of records) holds its fields, each a structure
 * with a name attribute, nested as deep as wanted; a <column> holds the <field> of its elements.
 * Records, record sets and columns may be optional="true" too.
 */
package com.sapportals.connector.metadata;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.functions.Function;
import com.sapportals.connector.metadata.functions.FunctionNotFoundException;
import com.sapportals.connector.metadata.functions.IFunction;
import com.sapportals.connector.metadata.functions.IFunctionsMetaData;
import com.sapportals.connector.metadata.functions.Parameter;
import com.sapportals.connector.metadata.primitives.Primitive;
import com.sapportals.connector.metadata.structures.IStructure;
import com.sapportals.connector.metadata.structures.Structure;

public class SystemFile implements IFunctionsMetaData, IConnectorMetaData {

	private final String adapterVersion;
	/** Group name to its functions (IFunction), in the file's order. */
	private final Map groups = new LinkedHashMap();

	public SystemFile(File file) throws ConnectorException {
		try {
			Element system = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement();
			adapterVersion = system.getAttribute("adapterVersion");
			for (Iterator g = children(system).iterator(); g.hasNext();) {
				Element group = (Element) g.next();
				List functions = new ArrayList();
				for (Iterator f = children(group).iterator(); f.hasNext();) {
					functions.add(function((Element) f.next()));
				}
				groups.put(group.getAttribute("name"), functions);
			}
		} catch (Exception e) {
			throw new ConnectorException("Cannot read the system file " + file + ": " + e);
		}
	}

	private static IFunction function(Element function) throws Exception {
		List parameters = new ArrayList();
		for (Iterator it = children(function).iterator(); it.hasNext();) {
			Element p = (Element) it.next();
			parameters.add(new Parameter(p.getAttribute("name"), p.getAttribute("uniqueName"),
					p.getAttribute("description"), p.getAttribute("default"), Integer.parseInt(p.getAttribute("owner")),
					Boolean.parseBoolean(p.getAttribute("optional")), Integer.parseInt(p.getAttribute("direction")),
					structure((Element) children(p).get(0))));
		}
		return new Function(function.getAttribute("name"), function.getAttribute("uniqueName"),
				function.getAttribute("namespace"), parameters);
	}

	private static IStructure structure(Element e) throws Exception {
		boolean optional = Boolean.parseBoolean(e.getAttribute("optional"));
		String kind = e.getTagName();
		if (kind.equals("field")) {
			return new Structure.Field(optional, Primitive.of(Integer.parseInt(e.getAttribute("type")),
					e.getAttribute("min"), e.getAttribute("max"), Boolean.parseBoolean(e.getAttribute("caseSensitive"))),
					e.getAttribute("reference"), e.getAttribute("domain"), e.getAttribute("component"));
		}
		if (kind.equals("column")) {
			return new Structure.Column(optional, structure((Element) children(e).get(0)));
		}
		List names = new ArrayList(), fields = new ArrayList();
		for (Iterator it = children(e).iterator(); it.hasNext();) {
			Element field = (Element) it.next();
			names.add(field.getAttribute("name"));
			fields.add(structure(field));
		}
		if (kind.equals("record")) {
			return new Structure.Record(optional, names, fields);
		}
		if (kind.equals("recordSet")) {
			return new Structure.RecordSet(optional, names, fields);
		}
		throw new IllegalArgumentException("Unknown structure <" + kind + ">");
	}

	private static List children(Element parent) {
		List children = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				children.add(n);
			}
		}
		return children;
	}

	/** Whether the name matches the pattern, in which * stands for any text. */
	private static boolean matches(String name, String pattern) {
		return name.matches(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
	}

	public String getAdapterVersion() {
		return adapterVersion;
	}

	/** By unique name. */
	public IFunction getFunction(String functionId) throws ConnectorException {
		for (Iterator g = groups.values().iterator(); g.hasNext();) {
			for (Iterator f = ((List) g.next()).iterator(); f.hasNext();) {
				IFunction function = (IFunction) f.next();
				if (function.getUniqueName().equals(functionId)) {
					return function;
				}
			}
		}
		throw new FunctionNotFoundException("No function " + functionId);
	}

	/** The file is read once, so there is no cache to clear. */
	public IFunction getFunction(String functionId, Map properties) throws ConnectorException {
		return getFunction(functionId);
	}

	public Set getGroupNames(String groupPattern) {
		Set names = new LinkedHashSet();
		for (Iterator g = groups.keySet().iterator(); g.hasNext();) {
			String name = (String) g.next();
			if (matches(name, groupPattern)) {
				names.add(name);
			}
		}
		return names;
	}

	public Set getFunctions(String functionPattern, String groupPattern) {
		Set functions = new LinkedHashSet();
		for (Iterator g = getGroupNames(groupPattern).iterator(); g.hasNext();) {
			for (Iterator f = ((List) groups.get(g.next())).iterator(); f.hasNext();) {
				IFunction function = (IFunction) f.next();
				if (matches(function.getName(), functionPattern)) {
					functions.add(function);
				}
			}
		}
		return functions;
	}
}

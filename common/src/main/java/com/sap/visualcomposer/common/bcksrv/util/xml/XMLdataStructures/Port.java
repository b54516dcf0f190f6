/*
 * Models a port that points to an infoshape and writes itself as XML for an owning MetaDataXML.
 * During elementToXML the port takes ids from the owner's allocateId counter and appends type text
 * to the owner's checksum buffer, so the order in which ports are written decides both the ids and
 * the checksum. A DataInOut port is stored as DataIn with a mirror flag, and on output it gets a
 * paired gml2:DataOut element.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.engine.lib.xml.util.StringUtils;
import com.sap.visualcomposer.common.bcksrv.util.ServiceDataToGML;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

public class Port extends AbstractElement {
	Infoshape m_infoshape = null;

	/**
	 * Constructor for port
	 * 
	 * @param type
	 *            equivalent to gml type
	 * @param name
	 *            assigned to port Name attribute of port
	 * @param appName
	 *            assigned to port appName attribute
	 * @param infoshape
	 *            referenced from this port
	 */
	Port(String type, String name, String appName, Infoshape infoshape) throws MetaDataXMLException {
		// The infoshape must be non-null because getInfoshapeAppName and elementToXML dereference
		// it.
		if (infoshape == null)

			throw new MetaDataXMLException("Port " + name + " Construction failed since its infoshape is null");
		// A DataInOut port is recorded as DataIn plus mirror="true", so getElementType never
		// reports DataInOut.
		if (type.equals("gml2:DataInOut")) {
			setMirror();
			type = "gml2:DataIn";
		}
		setType(type);
		addAttribute("name", name);
		addAttribute("appName", appName);
		m_infoshape = infoshape;
	}

	/**
	 * Ignores its argument and sets no attributes, which leaves m_infoshape null.
	 */
	Port(String type) {
	}

	public String getName() {

		return getAttribute("name");
	}

	public String getAppName() {

		return getAttribute("appName");
	}

	public String getInfoshapeAppName() {

		return m_infoshape.getAppName();
	}
	
	public String getHint(){
		return getAttribute("hint");
	}

	public void setHint(String hint) throws MetaDataXMLException{
		addAttribute("hint", hint);
	}
	
	public boolean isDynamic() {
		// An absent attribute gives false, and Boolean.parseBoolean gives false for any text other
		// than "true" in any letter case.
		String dynamic = getAttribute("dynamic");
		if (dynamic == null)
			return false;
		else
			return Boolean.parseBoolean(dynamic);
	}

	public void setDynamic() {
		try {
			addAttribute("dynamic", "true");
		} catch (MetaDataXMLException e) {
			e.printStackTrace();
		}
	}

	public boolean isMirror() {
		String mirror = getAttribute("mirror");
		if (mirror == null)
			return false;
		else
			return Boolean.parseBoolean(mirror);
	}

	public void setMirror() {
		try {
			addAttribute("mirror", "true");
		} catch (MetaDataXMLException e) {
			e.printStackTrace();
		}
	}

	public static String isValidPortType(String type) {
		String escapedType = StringUtils.escapeXML(type);
		// Accepts the type only if it is legal and XML escaping leaves it unchanged; for example,
		// a type containing '<' escapes differently and yields null.
		if (ServiceDataToGML.getInstance().isLegalPortType(type) && type.equals(escapedType))
			return type;
		else
			return null;
	}

	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException {
		// if old discovery mode, normalize port
		if (unit.isOldDiscoveryMode()) {
			normalizePort();
		}
		StringBuffer sb = new StringBuffer();
		StringBuffer cs = unit.getChecksum();
		String type = getElementType();
		// Returning here happens before any id is allocated, so an untyped port uses up no ids and
		// adds nothing to the checksum.
		if (type == null || type.equals("")) {
			return null;
		}
		// Drops the first five characters; for example, "gml2:Array" gives "Array".
		String infoshapeType = m_infoshape.getElementType().substring(5);
		cs.append(infoshapeType);
		// Ids are sequential; for example, if lastId is "A", this port gets "B" and a mirror or
		// data set match gets "C".
		String id = unit.allocateId();
		addAttribute("id", id);
		String matchingId = "";
		sb.append("<" + type);
		addAttributeAsString(sb, "id", id);
		addAttributeAsString(sb, "name", cs);
		addAttributeAsString(sb, "appName", cs);
		addAttributeAsString(sb, "dynamic", cs);
		if (isMirror()) {
			// allocate the id of the matching DataOut port
			matchingId = unit.allocateId();
			addAttribute("matchId", matchingId);
			// get reference to DataOut port
			addAttributeAsString(sb, "mirror", matchingId);
			cs.append("mirror");
		}
		// A data set port embeds a DataBridge child that carries the separately allocated match
		// id.
		if (type.equals("gml2:DataSet")) {
			matchingId = unit.allocateId();
			addAttribute("matchId", matchingId);
			addAttributeAsString(sb, "infosetOwner", cs);
			addAttributeAsString(sb, "scope", "public");
			addAttributeAsString(sb, "direction", cs);
			sb.append("><");
			sb.append("dataBridge");
			sb.append("><");
			sb.append("gml2:DataBridge");
			addAttributeAsString(sb, "id", matchingId);
			addAttributeAsString(sb, "name");
			addAttributeAsString(sb, "appName");
			addAttributeAsString(sb, "dynamic");
			addAttributeAsString(sb, "infosetOwner");
			addAttributeAsString(sb, "direction");
			sb.append("/></");
			sb.append("dataBridge");
			sb.append(">");
		} else {
			sb.append(">");
		}
		// Config ports carry no infoshape child.
		if (!type.equals("gml2:ConfigPort")) {
			sb.append("<" + "infoshape" + ">" + m_infoshape.elementToXML(unit) + "</" + "infoshape" + ">");
		}
		sb.append("</" + type + ">");
		// The sibling DataOut and this port refer to each other: the DataOut's id is matchingId
		// and its mirror attribute is this port's id.
		if (isMirror()) {
			sb.append("<" + "gml2:DataOut");
			addAttributeAsString(sb, "id", matchingId);
			addAttributeAsString(sb, "name");
			addAttributeAsString(sb, "appName");
			addAttributeAsString(sb, "mirror", id);
			sb.append("/>");
		}
		return sb.toString();
	}

	/*
	 * Internal method which sets the port's infoshape reference
	 */
	private void normalizePort() {
		// set infoshape reference to unique id
		String infoshapeID = m_infoshape.getUniqueId();
		// A failure here is logged rather than thrown, so serialization carries on without the
		// infoshape attribute.
		try {
			addAttribute("infoshape", infoshapeID);
		} catch (MetaDataXMLException e) {
			Logger.exn(logLocation(), e, "Port#normalizePort: ");
		}
	}

}

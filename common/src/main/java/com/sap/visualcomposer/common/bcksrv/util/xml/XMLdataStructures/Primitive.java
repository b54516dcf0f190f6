package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.engine.lib.xml.util.StringUtils;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.VCLogger;

/**
 * This class represents a Primitive
 * 
 * <p>
 * A primitve is the basic data structure (in order to hold a real value) for vizcenter.
 * 
 *
 */
public class Primitive extends AbstractElement {
	/**
	 * The primitive value
	 */
	private String m_value;

	/**
	 * Creates a new primitve
	 * 
	 * @param type
	 *          primitive type
	 * @param name
	 *          name of this primitive.
	 * @param value
	 *          initial value of the primitive.
	 * @throws MetaDataXMLException
	 *           if an attribute cannot be added.
	 */
	Primitive(String type, String name, String value) throws MetaDataXMLException {
		super(type);
		addAttribute("name", name);
		addAttribute("value", value);
		m_value = value;
	}

	/**
	 * Returns this Primitive as xml string with its name and value.
	 */
	public String elementToXML(MetaDataXML unit) {
		StringBuffer sb = new StringBuffer();
		// The unit's checksum buffer is shared, so the order in which elements are written changes
		// the checksum. The type, name and value go into it.
		StringBuffer cs = unit.getChecksum();
		
		sb.append("<" + getElementType());
		cs.append(getElementType());
		
		addAttributeAsString(sb, "name", cs);
		
		sb.append(">");
		
		// The value is written as escaped element text, not as an attribute. Only "name" appears
		// as an attribute in the output.
		sb.append(StringUtils.escapeXML(m_value));
		cs.append(m_value);
		
		sb.append("</" + getElementType() + ">");
		
		return sb.toString();
	}
	
	public String getName() {
		return getAttribute("name");
	}

	/**
	 * @return value of this primitive.
	 */
	public String getValue() {
		return m_value;
	}

	/*
	 * Just print the header for this primitive
	 */
	public void printMe(int level) {
		// The increment is local, so a primitive prints one indent step deeper than the level
		// passed in.
		level++;
		VCLogger.INSTANCE().debugT(
				getIndentation(level) + "Primitive: " + getAttributesAsString() + ": " + getElementType());
	}
}

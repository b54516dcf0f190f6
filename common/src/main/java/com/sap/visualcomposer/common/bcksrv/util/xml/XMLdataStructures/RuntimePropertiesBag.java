package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.utils.VCLogger;
import com.sap.visualcomposer.common.utils.XMLHelper;

import java.util.Iterator;
import java.util.Map;

/**
 * Represents runtime data tag as part of the meta data unit.
 * 
 *
 */
public class RuntimePropertiesBag extends AbstractElement {

	RuntimePropertiesBag() {

	}

	/**
	 * Adds the given property to the properties bag.
	 * If this property already exists in the property bag, the value will be replaced.
	 * @param name - Name of the property.
	 * @param value - value of the property.
	 * @return - the old value of this property or null. 
	 */
	public String addProperty(String name, String value) {
		// Any earlier value is replaced. It is returned as a string, or null when the name was
		// new.
		Object oldValue = m_properties.setProperty(name, value);
		if (oldValue != null)
			return oldValue.toString();

		return null;
	}

	/*
	 * return all the properties xml formated. In the format of:
	 * <runtimeData><struct><string name='...'>value</string>*</struct></runtimeData>
	 */
	public String elementToXML(MetaDataXML unit) {
		StringBuffer sb = new StringBuffer();

		// Unlike Primitive and Struct, this output adds nothing to the unit checksum.
		sb.append("<runtimeData><struct>");
		Iterator iter = m_properties.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();

			// Only the value goes through xmlEncode. The cast requires every stored value to be a
			// String.
			sb.append("<string ").append("name='").append(entry.getKey()).append("'>").append(
					XMLHelper.xmlEncode((String) entry.getValue())).append("</string>");
		}
		sb.append("</struct></runtimeData>");
		return sb.toString();
	}

	public void printMe(int level) {
		level++;
		VCLogger.INSTANCE().debugT(
				getIndentation(level) + "RT Properties Bag: " + getAttributesAsString() + ": " + getElementType());
	}

}

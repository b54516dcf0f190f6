/*
 * Writes a raw configuration payload as the body of a configEditor element, wrapped in CDATA; null
 * data gives an empty self-closing element.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.VCLogger;

public class ConfigEditor extends AbstractElement {
    private String m_data = null;

    public ConfigEditor(String data) throws MetaDataXMLException {
	super("configEditor");
	m_data = data;
    }

    public String getData() {
	return m_data;
    }

    public String elementToXML(MetaDataXML unit) {
	if (m_data == null) {
	    return "<" + getElementType() + "/>";
	} else {
	    // The wrapped text is stored back into m_data, so getData returns it afterwards, and this
	    // check stops repeated serialization from wrapping twice.
	    if (!m_data.startsWith("<![CDATA[")) {
		// Modify data string only it's not wrapped by CDATA.
		m_data = "<![CDATA[" + m_data + "]]>";
	    }
	    StringBuffer cs = unit.getChecksum();
	    return "<" + getElementType() + getAttributesAsString(cs) + ">" + m_data + "</" + getElementType() + ">";
	}
    }
    
    public void printMe(int level) {
	VCLogger.INSTANCE().debugT("Config Editor:");
    }
}

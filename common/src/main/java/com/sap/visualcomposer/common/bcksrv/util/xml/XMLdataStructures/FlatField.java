/*
 * Leaf field of an infoshape that serializes itself as one self-closing XML element. Construction
 * hands the common attributes to Field and then records the readOnly flag, which is false unless
 * the seven-argument constructor gets true. elementToXML writes the element type, a fresh id from
 * the MetaDataXML unit and then the attributes, passing the unit's checksum buffer along to the
 * attribute writer.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.engine.lib.xml.util.StringUtils;
import com.sap.visualcomposer.common.bcksrv.util.ServiceDataToGML;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

/**
 * A simple field of an <code>InfoShape</code>. It is not read-only unless
 * it is created with readOnly set or setReadOnly(true) is called.
 */
public class FlatField extends Field
{

  FlatField(String type,
	       String name,      
           String appName,
           String appType,
           String label,
           String description) throws MetaDataXMLException {
	this(type,name,appName,appType,label,description,false);
  }
  
  FlatField(String type,
			      String name,      
			      String appName,
			      String appType,
			      String label,
			      String description,
			      boolean readOnly) throws MetaDataXMLException {
		
	  super(type,name,appName,appType,label,description);
	  // setReadOnly is called on every construction, so each flat field carries an explicit
	  // readOnly attribute.
	  setReadOnly(readOnly);
  }
  
  /**
   * Returns the type if it is a legal type that needs no XML escaping, otherwise null.
   */
  public static String isValidFieldType(String type){
	// A type passes only if ServiceDataToGML treats it as legal and XML escaping leaves it
	// unchanged; a type containing characters that escaping rewrites is rejected.
	final String escapedType = StringUtils.escapeXML(type);
	if (ServiceDataToGML.getInstance().isLegalType(type) && type.equals(escapedType)) {
		return type;
	}
	return null;
  }

  public void setInit(String init) {
    try {
      // A null init is dropped by Field.addAttribute, so no attribute is added.
      addAttribute("init", init);
    }
    catch (MetaDataXMLException e) {
      Logger.exn(logLocation(), e, "While initializing a flat field: ");
    }
  }

  public String elementToXML(MetaDataXML unit)
  {
    StringBuffer sb = new StringBuffer();
    StringBuffer cs = unit.getChecksum();
    sb.append("<"+getElementType());
    cs.append(getElementType());
    // The allocated id goes only to the output, not to the checksum buffer, so ids do not affect
    // the checksum.
    addAttributeAsString(sb, "id", unit.allocateId());
    sb.append( getAttributesAsString(cs));    
    sb.append("/>");
    return sb.toString();
  }

  public void printMe(int level)
  {
    // Output is indented one level deeper than the caller's level.
    level++;
    Logger.dbg(logLocation(), getIndentation(level)+"Flat Field: "+getAttributesAsString()+": "+getElementType());
  }
}

/*
 * Base for fields of an infoshape, keeping name, appName, appType, label and description as
 * element attributes and reading them back through getAttribute. Every attribute write goes
 * through the addAttribute override, which drops any pair with a null key or value, so a null
 * label leaves no attribute at all. getAttributesAsString serializes the stored properties,
 * leaving out empty labels and descriptions but keeping other attributes even when empty.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

import java.util.Iterator;
import java.util.Map;

public abstract class Field extends AbstractElement
{
  public Field(String type,
               String name,      
               String appName,
               String appType,
               String label,
               String description) throws MetaDataXMLException {
     // The superclass gets only the element type; the attributes are added afterwards, so nulls
     // among them are skipped by the override below.
     super(type);
     addAttribute("name", name);
     addAttribute("appName",appName);
     addAttribute("appType",appType);
     addAttribute("label",label);
     addAttribute("description",description);
  }
  
  public String getAppName() {
    return getAttribute("appName");
  }

  public String getAppType() {
    return getAttribute("appType");
  } 

  public String getName() {
    return getAttribute("name");
  } 

  public String getLabel() {     
	return getAttribute("label");                                        
  }                                                
                                                    
  public String getDescription() {                  
	return getAttribute("description");                                           
  }                  
  
  public void setRequired(boolean required) {
    try {
      // The flag is stored as the text "true" or "false". A MetaDataXMLException here is only
      // printed, so the caller is not told the attribute is missing.
      addAttribute("required",new Boolean(required).toString());
    } catch (MetaDataXMLException e) {
      e.printStackTrace();
    }
  }
  
  public void setReadOnly(boolean readOnly) {
    try {
      addAttribute("readOnly",new Boolean(readOnly).toString());
    } catch (MetaDataXMLException e) {
      e.printStackTrace();
    }
  }
  
  protected String getAttributesAsString() {
    Iterator iter = m_properties.entrySet().iterator();
    StringBuffer result = new StringBuffer();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next(); 
      String value = (String) entry.getValue();
      String key = (String) entry.getKey();
      // empty labels and descriptions are left out
      if ((value!=null && value.length()!=0) || !((key.equals("label")) || (key.equals("description")))) {
        addAttributeAsString(result, key, value);
      }
    }
    return result.toString();
  }
  
  public void addAttribute(String key,String value) throws MetaDataXMLException { 
    // Null pairs are ignored silently instead of reaching the superclass, so callers can pass
    // optional attributes without checks.
    if (!(key==null || value==null)) {
      super.addAttribute(key, value);
    }
  }
}

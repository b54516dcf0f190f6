package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.VCLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A root item has element type "item", and a nested struct has "struct" plus an appName. A
 * primitive whose name contains a space is stored inside a nested struct.
 */
public class InfosetItem extends AbstractElement {
	private HashMap m_primitivesMap = new HashMap();
	private HashMap m_structs       = new HashMap(); 

	public InfosetItem(FlatInfoshape infoshape) throws MetaDataXMLException {
	    // The infoshape argument is not used.
	    super("item");
	}
	
	public InfosetItem(String appName) throws MetaDataXMLException {
		super("struct");
		addAttribute("appName", appName);
	}


	public static Primitive createNewPrimitive(String name, String value)
			throws MetaDataXMLException {
		return new Primitive("primitve", name, value);
	}

	/**
	 * In here we create only new primitve. If we want to have a field inside a
	 * struct, then the name looks like "struct1 str8"
	 * 
	 * @param type the element type of the primitive
	 * @param name the application name of the field
	 * @param value the value of the field
	 * @return the new primitive
	 * @throws MetaDataXMLException
	 */
	public Primitive addNewPrimitive(String type, String name, String value)
			throws MetaDataXMLException {
	  Primitive primitive = new Primitive(type, name, value);
	  addPrimitve(primitive);
	  return primitive;
	}

	public void addPrimitve(Primitive newPrimitve) throws MetaDataXMLException {
		if (newPrimitve==null) {
			return;
		}
		String name = newPrimitve.getName();
		// Splits at the first space only. "struct1 str8" gives struct "struct1" and field "str8",
		// while "a b c" recurses into struct "b" inside struct "a".
		String[] appNames = name.split(" ", 2);
		if (appNames.length>1) { 
			// there is a struct in the hierarchy
		  InfosetItem infosetItem = null;
		  if (!m_structs.containsKey(appNames[0])) {
		    // The struct is created on first use, and later names with the same prefix go into it.
		    infosetItem  = addNewStruct(appNames[0]);
		  } else {
			  infosetItem = (InfosetItem)m_structs.get(appNames[0]);
		  }
		  
		  String value = newPrimitve.getValue();
		  String type  = newPrimitve.getElementType();
		  // A new primitive with the remaining name, the same type and the same value is stored;
		  // the object passed in is not itself kept.
		  infosetItem.addNewPrimitive(type, appNames[1], value);
		} else {
		  // A second primitive with the same name replaces the first.
		  m_primitivesMap.put(name, newPrimitve);
		}
	}
	
	public InfosetItem addNewStruct(String appName) {
	  try {
	    InfosetItem struct = new InfosetItem(appName);
	    // The same appName would replace the existing struct and its contents; addPrimitve calls
	    // this only when the name is absent.
	    m_structs.put(appName ,struct);
	    return struct; 
	  } catch (MetaDataXMLException e)
	  {
	    Logger.exn(logLocation(), e, "InfosetItem.addNewStruct: ");
	  }
	  return null;
	}
	
	

	public HashMap getPrimitives() {
		return this.m_primitivesMap;
	}

	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException {
		StringBuffer sb = new StringBuffer();
		StringBuffer cs = unit.getChecksum();
		// Always writes a struct tag, even for a root "item". Primitives come first, then nested
		// structs, each in HashMap order rather than insertion order.
		sb.append("<struct"+getAttributesAsString(cs)+" >");		
		Collection primitives = m_primitivesMap.values();
		// lets first generate the primitives 
		Iterator iter = primitives.iterator();
		while (iter.hasNext()) {
		  Primitive currentPrimitive = (Primitive) iter.next();
		  sb.append(currentPrimitive.elementToXML(unit));
		}
		// now lets handle the structs
		Collection structs = m_structs.values();
		Iterator structIter = structs.iterator();
		while (structIter.hasNext()) {
		  InfosetItem currentStruct = (InfosetItem) structIter.next();
		  sb.append(currentStruct.elementToXML(unit));
		}
		sb.append("</struct>");
		return sb.toString();
	}
	
	
	public String getValue(String fieldAppName) {
	  // Uses the same first-space split as addPrimitve; a missing struct yields null.
	  String[] appNames = fieldAppName.split(" ",2);
	  if (appNames.length>1) { // there is a struct				
          InfosetItem struct = (InfosetItem)m_structs.get(appNames[0]);
          if (struct == null) {
            return null;
          }
          return struct.getValue(appNames[1]);
        }
		// Returns null both for an unknown name and for a primitive whose value is null.
		return m_primitivesMap.containsKey(fieldAppName)?((Primitive)m_primitivesMap.get(fieldAppName)).getValue():null;
	}
	
	public boolean containsField(String fieldAppName) {
      // Follows the same path rule as getValue, so a missing struct means false.
      String[] appNames = fieldAppName.split(" ",2);
      if (appNames.length>1) { // there is a struct      
        if (!m_structs.containsKey(appNames[0])) {
          return false;
        }
        InfosetItem struct = (InfosetItem)m_structs.get(appNames[0]);
        return struct.containsField(appNames[1]);
      }
	  return m_primitivesMap.containsKey(fieldAppName);
	}

	public void printMe(int level) {
		VCLogger.INSTANCE().debugT("Info Set Item");
	}
}

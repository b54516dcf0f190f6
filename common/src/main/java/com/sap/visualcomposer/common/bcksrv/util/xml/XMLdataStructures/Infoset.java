package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.VCLogger;

import java.util.ArrayList;
import java.util.Iterator;

public class Infoset extends AbstractElement
{
  protected String m_infosetType = "Singleton";
  protected FlatInfoshape m_infoshape;
  /**
   * This attribute is used for the case that we have no items at all
   */
  private InfosetItem deprecatedItem = null;
  protected ArrayList m_items;

  /**
   * This constructor creates the deprecated item up front and sets no "type" attribute.
   */
  Infoset(Infoshape infoshape) throws MetaDataXMLException
  {
    super("infoset");
    buildInfoset(infoshape);
    // this line here is used in order to support the old version.
    // in this version there is exactly 1 infoset item but there are no <struct> though it is an array
    deprecatedItem = new InfosetItem(m_infoshape);
  }

  /**
   * Sets "type" but leaves deprecatedItem null until a primitive is first added.
   */
  Infoset(Infoshape infoshape, String type) throws MetaDataXMLException
  {
    super("infoset");
    buildInfoset(infoshape);
    addAttribute("type", type);
  }
  
  private void buildInfoset(Infoshape infoshape) throws MetaDataXMLException {
	  m_items = new ArrayList();
	  // The argument must be a FlatInfoshape, or the cast throws ClassCastException.
	  m_infoshape = ( FlatInfoshape )infoshape;
	  addAttribute("infoshape", infoshape.getAppName());
  }
  
  
  public static Primitive createNewPrimitive(String name, String value) throws MetaDataXMLException
  {
    return new Primitive("primitve", name, value);
  }
  
  /**
   * In here we create only new primitve.
   * If we want to have a field inside a struct, then the name looks like
   * "struct1 str8"
   * @param name the application name of the field
   * @param value the value of the field
   * @return the new primitive
   * @throws MetaDataXMLException
   */
  public Primitive addNewPrimitive(String name, String value) throws MetaDataXMLException {
    // Created lazily; primitives added through this class always go to the single deprecated item,
    // never to m_items.
    if (deprecatedItem == null) {
      deprecatedItem = new InfosetItem(m_infoshape);
    }
    // Every primitive added here is typed "string".
    String type = "string";
	return deprecatedItem.addNewPrimitive(type, name, value);
  }

  public void addPrimitve(Primitive newPrimitve) throws MetaDataXMLException
  {
    if (deprecatedItem == null) {
      deprecatedItem = new InfosetItem(m_infoshape);
    }
    deprecatedItem.addPrimitve(newPrimitve);
  }


  public String elementToXML(MetaDataXML unit) throws MetaDataXMLException
  {
    StringBuffer sb = new StringBuffer();

    // Only the items in m_items are written; the deprecated item and its primitives never appear
    // in this output.
    sb.append("<initblock>");
    Iterator iter = m_items.iterator();
    while (iter.hasNext()) {
      InfosetItem currentItem = (InfosetItem) iter.next();
      sb.append(currentItem.elementToXML(unit));
    }
    sb.append("</initblock>");

    return sb.toString();
  }
  
  public String getInfoshapeAppName()
  {
    return getAttribute("infoshape");
  }
  
  public InfosetItem addItem() {
	InfosetItem item = null;
	try {
	   item = new InfosetItem(m_infoshape); 
	} catch (MetaDataXMLException e)
	{
	  Logger.exn(logLocation(), e, "Infoset.addItem: ");
	}
	m_items.add(item);
	return item;
  }
  
  public String getFieldValue(String fieldAppName, int itemNumber) {
	  // An itemNumber within m_items reads only that item and returns null if the field is missing
	  // there. An empty list or an itemNumber past the end falls back to the deprecated item.
	  if (m_items.size() > 0 && m_items.size()>itemNumber) {
		  InfosetItem item = (InfosetItem) m_items.get(itemNumber);
		  if (item.containsField(fieldAppName)) {
			  return item.getValue(fieldAppName);
		  }
	  } else {
		if (deprecatedItem!=null)
		  if (deprecatedItem.containsField(fieldAppName)) {
			return deprecatedItem.getValue(fieldAppName);
		  }
	  }
	  return null;
  }

  public void printMe(int level)
  {
    VCLogger.INSTANCE().debugT("InfoSet");   
  }
}

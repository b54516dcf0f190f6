package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.FieldNameAlreadyExists;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields are held twice: m_fieldsMap keyed by appName for lookup and fieldOrder for output order.
 * Only addField updates both together, and it keeps names and appNames unique.
 */
public class FlatInfoshape extends Infoshape
{
  protected HashMap<String,Field> m_fieldsMap;
  /**
   * Keeps the fields in the order they were added, since the HashMap
   * does not keep any order.
   */
  private List<Field>  fieldOrder = null;

  FlatInfoshape(        String infoShapeType,
		                String name,      
                        String appName,
                        String label,
                        String description,
                        String direction) throws MetaDataXMLException   {
                                                                                         
    super(infoShapeType,name,appName,label,description);
    // Every flat infoshape is marked required.
    setRequired(true);
    setDirection(direction);
    m_fieldsMap = new HashMap<String,Field>();
    fieldOrder = new LinkedList<Field>();
  }


  public static FlatField createNewFlatField(String type,
	                                         String name,      
		                                     String appName,
			                                 String appType,
			                                 String label,
			                                 String description) throws MetaDataXMLException {
    return new FlatField(type,name,appName,appType,label,description);
  }
  
  public static Struct createNewStructField(String name,      
	                                        String appName,
		                                    String appType,
		                                    String label,
		                                    String description) throws MetaDataXMLException {
	return new Struct(name,appName,appType,label,description);
  }
  

  boolean isSingleton() {
    return "gml2:Singleton".equals(getElementType());
  }

  public Struct addNewStruct(
                              String name,
                              String appName,
                              String appType,
                              String label,
                              String description) throws MetaDataXMLException {

    Struct newStruct = new Struct(name,appName,appType,label,description);
    addField(newStruct);
    return newStruct;
  }
  

  public FlatField addNewFlatField(String type,
	                               String name,      
		                           String appName,
		                           String appType,
		                           String label,
		                           String description) throws MetaDataXMLException {
	return addNewFlatField(type,name,appName,appType,label,description,false);
  }
  
  public FlatField addNewFlatField(String type,
		                           String name,      
			                       String appName,
			                       String appType,
			                       String label,
			                       String description,
			                       boolean readOnly) throws MetaDataXMLException {

	FlatField newField = new FlatField(type,name,appName,appType,label,description,readOnly);
    addField(newField);
    return newField;
  }

  public void addField(Field newField) throws MetaDataXMLException {
    // A null field is ignored without error.
    if (newField!=null) {
      // The duplicate check compares names ignoring case, so "City" and "city" collide. The map is
      // keyed by appName, so a field with the appName of another one is a duplicate too.
      Field f =  getFieldByName(newField.getName());
      if (f == null) f = m_fieldsMap.get(newField.getAppName());
      if(null !=  f){
        // The field is already exist
        throw new FieldNameAlreadyExists(newField,f,this);
      }
      m_fieldsMap.put(newField.getAppName(), newField);
      fieldOrder.add(newField);
    }
  }

  /**
   * Checks whether the Field id in the field hashmap;
   * @param name   The field name to look for
   * @return  true if the field exists.
   */
  public boolean isFieldExists(String name){
  	// Looks up by the map key, which is the appName, not the name that getFieldByName matches.
  	return m_fieldsMap.containsKey(name);
  }

  /**
   * Gets the field using the given name. If not found
   * the functoin returns null.
   * @param name   The name of the field to be found in the fields' hash map
   * @return  The Field having the given name
   */
  public Field getFieldByName(String name){
  	// Linear scan over the map values, matching the name ignoring case. The first match in HashMap
  	// order is returned, and null when nothing matches.
  	Field retFld = null;
  	Field currentField;
  	Collection fields = m_fieldsMap.values();
  	if (null!=fields){
	  	Iterator iter = fields.iterator();
	  	while(iter.hasNext()){
	  		currentField = ((Field)iter.next());
	  		// A null entry ends the search with no match.
	  		if (null==currentField){
	  			break;
	  		}
	  		if(currentField.getName().equalsIgnoreCase(name)){
	  			retFld = currentField;
	  			break;
	  		}
	  	}
  	}
  	return retFld;
  }
  
  public void setRequired(boolean required) {
    try {
      addAttribute("required",new Boolean(required).toString());
    } catch (MetaDataXMLException e) {
      e.printStackTrace();
    }
  }


  public String elementToXML(MetaDataXML unit) throws MetaDataXMLException {
    StringBuffer cs = unit.getChecksum();
    StringBuffer sb = new StringBuffer();
    sb.append("<"+getElementType());
        
    // Only these attributes are written, in this fixed order, after the id. Cardinality is written
    // only for arrays, and attributes such as required or direction are not written here.
    addAttributeAsString(sb, "id", unit.allocateId());
    addAttributeAsString(sb, "name", cs);                 
    addAttributeAsString(sb, "appName", cs);              
    addAttributeAsString(sb, "description", cs);                 
    addAttributeAsString(sb, "label", cs);               
    addAttributeAsString(sb, "originalPath", cs);         
    addAttributeAsString(sb, "appType", cs);
    if ("gml2:Array".equals(getElementType())) {
    	addAttributeAsString(sb, "cardinality", cs);
    }
    sb.append(">");
    
    // When present, the init block is written before the fields.
    if (m_initblock!=null) {
      sb.append(m_initblock.elementToXML(unit));
    }
    
    sb.append("<fields>");

    // Fields are written in insertion order from fieldOrder, not in map order, so the output order
    // is stable.
    for (Field currentField : fieldOrder) {
    	sb.append(currentField.elementToXML(unit));	
    }

    sb.append("</fields>");
    sb.append("</"+getElementType()+">");

    return sb.toString();
  }

  public boolean hasField(String appName) {
	  return this.m_fieldsMap.containsKey(appName);
  }

  public HashMap getFields() {
    // Returns the live map; changes made through it bypass the duplicate check and do not reach
    // fieldOrder.
    return this.m_fieldsMap;
  }

  public List<Field> getFieldsInOrder() {
    // Returns the live list; changes are not reflected in m_fieldsMap.
    return this.fieldOrder;
  }

  /**
   * Gets A field from a struct by using its applicatio name 
   * @param appName The application name of the field
   * @return    The <code> Field </code> element coresponding to this application name
   */
  public Field getField( String appName ) {
	  // Exact, case-sensitive lookup by appName, unlike getFieldByName.
	  if (this.m_fieldsMap.containsKey(appName)) {
            return m_fieldsMap.get( appName );
          }
          return null;
  }

  /**
   * Transforms current element into a <code> Struct </code>.
   */
  public Field getAsStruct() {  
	try {
		// On failure the error is logged and null is returned, so callers must handle null.
		return new Struct( this );
	}
	catch (MetaDataXMLException e) {
		Logger.exn(logLocation(), e, "FlatInfoshape.getAsStruct: ");
	}
	return null;
  }

  // Dump
  
  @Override
  public String toString() {
      StringBuffer sb = new StringBuffer();
      toStringBuffer(sb, 0);
      return sb.toString();
  }
  
  @Override
  void toStringBuffer(StringBuffer sb, int indent) {
      // Any element type other than singleton is printed as 'A'.
      final boolean isSingleton = "gml2:Singleton".equals(getElementType());

      for (int i = 0; i < indent; i++)
          sb.append('\t');
      String op = getOriginalPath();
      if (op == null)
          op = "";

      sb.append(isSingleton ? 'S' : 'A').append(" [").append(getAppName())
              .append(", OP: " + op + "]\n");

      for (int i = 0; i < indent; i++)
          sb.append('\t');
      sb.append("\tFields: ");
      // Lists the map keys, which are appNames, in HashMap order with commas between them, for
      // example "Fields: a,b".
      Iterator iter = getFields().keySet().iterator();
      while (iter.hasNext()) {
          sb.append(iter.next());
          if (iter.hasNext())
              sb.append(',');
      }
  }
}

package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.FieldNameAlreadyExists;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a Struct
 * 
 * <p>
 * Structs are gml representation of logical grouping of fields.
 * <p> 
 * fields are zero or more GMLRepFields.
 * 
 *
 */
public class Struct extends Field {

	/**
	 * List of the Struct's fields.
	 * fields are kept in the order that they were inserted.
	 */
	private List m_fields;

	/**
	 * Creates a new Struct with no fields.
	 * 
	 * @param name name of struct
	 * @param appName application name of struct
	 * @param appType the application type of the struct
	 * @param label single field label
	 * @param description single field description
	 * 
	 * @exception MetaDataXMLException
	 */
	Struct(String name, String appName, String appType, String label, String description) throws MetaDataXMLException {
		super("gml2:Struct", name, appName, appType, label, description);
		m_fields = new ArrayList();
	}
	
	/**
	 * Creates a new Struct for the given infoshape with the same app name as the infoshape.
	 * @param infoshape - the infoshape to create the new struct for.
	 * @throws MetaDataXMLException
	 */
	Struct(FlatInfoshape infoshape) throws MetaDataXMLException {
		this(infoshape, infoshape.getAppName());
	}
	
	/**
	 * Creates a new Struct with the fields of the given infoshape and a custom app name (provided). 
	 * @param infoshape - the infoshape to create the new struct for.
	 * @param appName - new app name that will be used for the struct.
	 * @throws MetaDataXMLException
	 */
	Struct(FlatInfoshape infoshape, String appName) throws MetaDataXMLException {
		this(infoshape, appName, "");
	}
	
	/**
	 * Creates a new Struct with the fields of the given infoshape and a custom app name and app type (provided). 
	 * @param infoshape - the infoshape to create the new struct for.
	 * @param appName - new app name that will be used for the struct.
	 * @param appType - app type that will be used for the struct.
	 * @throws MetaDataXMLException
	 */
	Struct(FlatInfoshape infoshape, String appName, String appType) throws MetaDataXMLException {
		super("gml2:Struct", infoshape.getName(), appName, appType, infoshape.getLabel(), infoshape.getDescription());
		// No originalPath attribute is written when the infoshape has none.
		setOriginalPath(infoshape.getOriginalPath());
		
		// copy the infoshape fields directly, without the field name checks of addField
		m_fields = new ArrayList(infoshape.getFieldsInOrder());
	}

	private void setOriginalPath(String op) throws MetaDataXMLException
	{
		if(op!=null)
			addAttribute("originalPath", op);
	}

	/*
	 * Returns the runtime xml representation of this Struct in the following format:
	 * <gml2:Struct (attributes) ID><fields>fields content</fields></gml2:Struct>
	 */
	public String elementToXML(MetaDataXML unit) {
		StringBuffer sb = new StringBuffer();
		StringBuffer cs = unit.getChecksum();
		
		sb.append("<" + getElementType());

		// A fresh id comes from the unit on every call, so converting twice gives different ids.
		// The id is written without the checksum buffer, while the other attributes go into it.
		addAttributeAsString(sb, "id", unit.allocateId());
		sb.append(getAttributesAsString(cs));

		sb.append(">");

		sb.append("<fields>");
		for (int i = 0; i < m_fields.size(); i++) {
			// A field that fails is logged and left out while the rest are still written. The
			// output can then lack fields with no error raised.
			try {
				String fieldText = ((Field) m_fields.get(i)).elementToXML(unit);
				sb.append(fieldText);
			} catch (Exception e) {
				Logger.exn(logLocation(), e, "Struct.elementToXML: ");
			}
		}
		sb.append("</fields>");
		sb.append("</" + getElementType() + ">");
		return sb.toString();
	}
	
	/**
	 * Add the given field to the field list
	 * @throws MetaDataXMLException
	 */
	public void addField(Field field) throws MetaDataXMLException {
		if(field != null) {
			//verify that another field with similar name is not already there!!!
			Field f = getFieldByName(field.getName());
			if(f!=null) {
				throw new FieldNameAlreadyExists(field, f, this);
			}
			m_fields.add(field);
		}
	}
	
	public FlatField addNewFlatField(String type, String name, String appName,
			String appType, String label, String description) throws MetaDataXMLException {
		FlatField newField = new FlatField(type, name, appName, appType, label, description);
		addField(newField);

		return newField;
	}

	public Struct addNewStruct(String name, String appName,
			String appType, String label, String description) throws MetaDataXMLException {
		Struct newStruct = new Struct(name, appName, appType, label, description);
		addField(newStruct);

		return newStruct;
	}
	
	/**
	 * return a Field by its name
	 * @param name - the name of the Field.
	 * @return a Field object or null if not found
	 */
	public Field getFieldByName(String name) {
		Field currentField;
		Field retFld = null;

			Collection fields = m_fields;
			if(null != fields) {
		 		Iterator iter = fields.iterator();
		 		while (iter.hasNext()) {
		 			currentField = (Field) iter.next();
					// A null entry ends the search, so fields after it are never compared.
					if(null == currentField) {
						return retFld;
					}
					if(currentField.getName().equals(name)) {
						retFld = currentField;
						break;
				}
			} 
		}

		return retFld;
	}
	
	/**
	 * Add the given fields to the filed list
	 * @throws MetaDataXMLException
	 */
	public void addFields(ArrayList fields) throws MetaDataXMLException {
		Field currentField;

		if(null != fields) {
		 	Iterator iter = fields.iterator();
		 	while (iter.hasNext()) {
		 		currentField = (Field) iter.next();
		 		// A null in the list stops the loop. Fields added before it stay, later ones are
		 		// dropped. A duplicate likewise leaves the earlier ones added.
		 		if(null == currentField) {
		 			return;
				} 
		 		addField(currentField);
			} 
		}
	}
	
	/**
	 * @return - the fields (in order) which represent this struct.
	 */
	public List getFields() {
		// This is the live list. Changes made through it affect this struct and skip the
		// duplicate-name check in addField.
		return m_fields;
	}
}

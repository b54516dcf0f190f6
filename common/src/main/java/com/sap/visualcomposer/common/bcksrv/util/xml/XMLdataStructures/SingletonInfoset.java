package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

import java.util.HashMap;

/**
 * This class represents an infoset which is not multiple, thus
 * always has exactly one data item.
 * 
 *
 */
public class SingletonInfoset extends Infoset {

	private InfosetItem m_item;

	SingletonInfoset(Infoshape infoshape) throws MetaDataXMLException {
		super(infoshape, "gml2:Singleton");
		// super.addItem is called explicitly because the override below would return m_item, which
		// is still null at this point.
		m_item = super.addItem();
	}

	/**
	 * Returns the map of primitive field name to primitive value.
	 * 
	 * @see InfosetItem#getPrimitives()
	 * @return infoset item primitives
	 */
	public HashMap getPrimitives() {
		return m_item.getPrimitives();
	}

	/**
	 * Add a field with a primitive to the singleton.
	 * 
	 * @see InfosetItem#addNewPrimitive(String, String, String)
	 * @param type
	 *          type of the primitive, e.g. gml2:I_String
	 * @param name
	 *          name of the primitive
	 * @param value
	 *          value of the primitive
	 * @return new primitive belonging to the new field
	 */
	public Primitive addNewPrimitive(String type, String name, String value)
			throws MetaDataXMLException {
		return m_item.addNewPrimitive(type, name, value);
	}

	/**
	 * Add a primitive to the single data item.
	 * 
	 * @param newPrimitve
	 *          the primitive to add
	 */
	@Override
	public void addPrimitve(Primitive newPrimitve) throws MetaDataXMLException {
		// Every primitive goes to the single item, so the infoset never grows a second item.
		m_item.addPrimitve(newPrimitve);
	}

	public String getFieldValue(String fieldAppName) {
		return m_item.getValue(fieldAppName);
	}
	
	@Override
	public InfosetItem addItem() {
		return m_item;
	}

}

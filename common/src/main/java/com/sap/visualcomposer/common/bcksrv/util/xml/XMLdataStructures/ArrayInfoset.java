package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.bcksrv.util.xml.MetaDataXMLTypes;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

import java.util.ArrayList;

/**
 * Class representing the infoset as a set rows values 
 * which can be initialized in the metadata XML
 */

public class ArrayInfoset extends Infoset {

	/**
	 * The type is fixed to FLAT_INFOSHAPE_ARRAY.
	 */
	ArrayInfoset(Infoshape infoshape) throws MetaDataXMLException {
		super(infoshape,MetaDataXMLTypes.FLAT_INFOSHAPE_ARRAY);
	}
	/** creates a new array item
	 * @return new infoset item
	 */
	@Override
	public InfosetItem addItem(){
		return super.addItem();
	}
	
    /** retrieve the items   
     * @return the infoset items
     */
    public ArrayList getItems(){
   	 // Returns m_items itself, so callers' changes alter this infoset.
   	 return m_items;
    }
}

package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.bcksrv.util.xml.MetaDataXMLTypes;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

/**
 * Config data object provides funcionalities to 
 * serialize data for the (Config) port
 */

public class ConfigDataObject implements IMetaDataXMLElement{
	
	private MetaDataXML mdx ;
	private FlatInfoshape configInfoshape;
	private Infoset configInfoset ;
	private InfosetItem infosetItem ;
	
	/**
	 * Builds the whole config structure at once: a non-required singleton infoshape, a CONFIG
	 * port, one infoset and a single item. If any step throws, it is logged and thrown on, so no
	 * half-built object is returned.
	 */
	public ConfigDataObject(MetaDataXML dataXML) throws MetaDataXMLException{
		/// set the metadata xml data
		mdx = dataXML;
		// build the structure
		buildConfigDataObject();
	}
	
	// creates the inital structure
	private void buildConfigDataObject() throws MetaDataXMLException{
		try {
			///  create a new infoshape for the config port
			configInfoshape = mdx.addNewFlatinfoshape(
					MetaDataXMLTypes.FLAT_INFOSHAPE_SINGLETON, 
					"ConfigPort", 
					"ConfigPort", 
					"ConfigPort", 
					"Configuration port",
					MetaDataXMLTypes.DIRECTION_IN
			);
			// set it to not required
			configInfoshape.setRequired(false);
			
			/// create the new config port
			mdx.addNewPort(MetaDataXMLTypes.PORT_CONFIG, 
    					 		  "ConfigPort", 
							  "ConfigPort", 
							  configInfoshape);			
			
			///  create the initial infoset
			configInfoset = mdx.addNewInfoset(configInfoshape);			
			
			///// create one item to write the propertiest into
			infosetItem = configInfoset.addItem();
			
			// Registered as the infoshape's init block only after its single item exists.
			configInfoshape.addInitBlock(configInfoset);
			
		} catch (MetaDataXMLException e) {
			Logger.exn(AbstractElement.logLocation(), e, "ConfigDataObject.buildConfigDataObject: ");
			throw e;
		} 
		
	}
	
	/** 
	 * adds a new property (aka a new flat field) to the config port
	 * and initializes the fields value
	 * @param type
	 * @param name
	 * @param appName
	 * @param appType
	 * @param description
	 * @param label
	 * @throws MetaDataXMLException 
	 */
	public void addProperty(String type, String name, String appName, String appType, String label, String description, 
							String value) throws MetaDataXMLException{
		// Properties are writable unless the longer overload says otherwise.
		addProperty(type, name, appName, appType, label, description, value, false);
	}
		
	
	public void addProperty(String type, String name, String appName, String appType, String label, String description, 
							String value, boolean readOnly) throws MetaDataXMLException{
		// A null value leaves the field without an initial value. A MetaDataXMLException is logged
		// and thrown on.
		try{
			configInfoshape.addNewFlatField(type, name, appName, appType, label, description, readOnly);
			// set the value
			if(value != null) infosetItem.addNewPrimitive(type,name,value);
		} catch(MetaDataXMLException mdxe){
			Logger.exn(AbstractElement.logLocation(), mdxe, "ConfigDataObject.addProperty: ");
			throw mdxe;
		}
	}
	
	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException{
		// Writes only the config infoshape. The port and infoset are held by mdx.
		return configInfoshape.elementToXML(unit);
	}
}

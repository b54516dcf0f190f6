/*
 * Builds an in-memory metadata tree as a manual check. The tree holds a flat singleton infoshape
 * with two number fields and a struct containing one string field, added to a root, plus an IN
 * port built from that infoshape. Nothing is serialized or printed after the opening line, and a
 * MetaDataXMLException from any builder is only logged.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml;

import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.FlatField;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.FlatInfoshape;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.MetaDataXML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Port;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Struct;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.protectedXMLMetadataHandler;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

public class TestXMLMetaData {
	public static void main(String[] args) {
		try {
			System.out.println("Testing flat infoshape");
			
			// create a metadata root object
			MetaDataXML root = new MetaDataXML("root", MetaDataXMLTypes.FLAT_INFOSHAPE_SINGLETON);
		
			// create a flat infoshape
			FlatInfoshape flatIS = protectedXMLMetadataHandler.createNewFlatinfoshape(
										MetaDataXMLTypes.FLAT_INFOSHAPE_SINGLETON,
										"flat_single",
										"flat_single",
										"",
										"",
										MetaDataXMLTypes.DIRECTION_IN);
												
			// create a new flat field
			flatIS.addNewFlatField(
					MetaDataXMLTypes.FIELD_NUMBER,
					"Number",
					"NumCustomers",
					"int32",
					"Customers #",
					"Number of customers");
			
			// Unlike addNewFlatField, these static factories return detached objects; the struct
			// and its string field join the infoshape only through the addField calls below.
			Struct struct = FlatInfoshape.createNewStructField("Struct", "Struct", "jdbc:Record", "", "");
			FlatField ff = FlatInfoshape.createNewFlatField(MetaDataXMLTypes.FIELD_STRING,
					"name",
					"CustomerName",
					"java.lang.String",
					"Customer name",
					"Customer full name");
					
			struct.addField(ff);
			
			// create a flat price field
			flatIS.addNewFlatField(MetaDataXMLTypes.FIELD_NUMBER,
									"ProdPrice",
									"ProdPrice",
									"ccts::Currency",
									"Product price",
									"Price of the product");
			
			flatIS.addField(struct);

			// add the infoshape to the root of metadata
			root.addInfoshape(flatIS);
			
			// create a data source port (IN)
			Port inPort = MetaDataXML.createNewPort(MetaDataXMLTypes.PORT_IN, "portIn", "portIn", flatIS);
			
			// The port is built from flatIS, which was already added to root as an infoshape
			// above.
			root.addPort(inPort);			
			
			
			
		} catch (MetaDataXMLException e) {
			// Because the exception is only logged, a failed build still ends main normally.
			Logger.exn(e, "TestXMLMetadata#main: ");
		}
		
		
		
	}
}

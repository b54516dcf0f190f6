/*
 * Holds the type strings, all prefixed gml2, that metadata elements are built with. Elements write
 * their type as the XML tag name, so these values appear as tag names in the serialized metadata.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml;

public class MetaDataXMLTypes {
	
	// Port direction 
	public static final String DIRECTION_IN = "gml2:DataIn";
	public static final String DIRECTION_OUT = "gml2:DataOut";
	public static final String DIRECTION_INOUT = "gml2:DataInOut";
	
		
	// Infoshapes	
	public static final String FLAT_INFOSHAPE_SINGLETON = "gml2:Singleton";
	public static final String FLAT_INFOSHAPE_ARRAY = "gml2:Array";
	public static final String CLUSTER_INFOSHAPE = "gml2:Cluster";
	 	
	
	// Ports
	public static final String PORT_IN = "gml2:DataIn";
	public static final String PORT_OUT = "gml2:DataOut";
	public static final String PORT_INOUT = "gml2:DataInOut";
	public static final String PORT_CONFIG = "gml2:ConfigPort";
	public static final String PORT_DATABRIDGE = "gml2:DataSet";
	public static final String PORT_SIGNALIN = "gml2:SignalIn";
	public static final String PORT_SIGNALOUT = "gml2:SignalOut";
	
	// Flat fields
	public static final String FIELD_NUMBER = "gml2:Number";
	public static final String FIELD_BOOLEAN = "gml2:Boolean";
	public static final String FIELD_STRING = "gml2:String";
	public static final String FIELD_TIME = "gml2:Time";
	public static final String FIELD_DATE = "gml2:Date";
	public static final String FIELD_STRUCT = "gml2:Struct";
	
}

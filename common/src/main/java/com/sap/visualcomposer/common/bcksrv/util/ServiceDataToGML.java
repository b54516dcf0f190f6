/*
 * Maps type names from discovery data to gml2 type names through three lookup tables, and checks
 * gml2 names against two sets of allowed value and port types. The constructor fills every table
 * and set once, callers reach the shared instance through getInstance, and the methods only read
 * these collections afterwards. Each converter method throws VCSearchException for a key it does
 * not know instead of returning null. infoshapeTypeConvertor also looks at whether the data
 * structure is optional.
 */
package com.sap.visualcomposer.common.bcksrv.util;

import com.sap.ds.core.services.search.VCSearchException;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataStructure;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to convert between the data retrieved from the Discovery service and the data contained in the GML.
 */
public class ServiceDataToGML {

    /**
     * Built eagerly when the class loads, so the tables are already filled before any caller can
     * get the instance.
     */
    private static final ServiceDataToGML instance = new ServiceDataToGML();

    /**
     * Keys cover every field type name that DataTypesConverter.getFieldValue accepts, plus
     * "unknown". Names with no gml2 counterpart, such as byte, char, enumeration and unknown, fall
     * back to gml2:String.
     */
    private Map appTypeConvertor = null;
	private Map directionTypeConvertor = null;
	private Map infoshapeTypeConvertor = null;
    /**
     * Holds exactly the six distinct values of appTypeConvertor, so any result of appTypeConvertor
     * passes isLegalType.
     */
    private Set legalTypes = null;
    private Set legalPortTypes = null;

 	/**
	 * Use getInstance() to get the shared instance of this class
	 */
	public ServiceDataToGML() {
        appTypeConvertor = new HashMap();
        appTypeConvertor.put("bigDecimal",  "gml2:Number");
        appTypeConvertor.put("boolean",     "gml2:Boolean");
        appTypeConvertor.put("byte",        "gml2:String");
        appTypeConvertor.put("char",        "gml2:String");
        appTypeConvertor.put("date",        "gml2:Date");
        appTypeConvertor.put("double",      "gml2:Number");
        appTypeConvertor.put("enumeration", "gml2:String");
        appTypeConvertor.put("float",       "gml2:Number");
        appTypeConvertor.put("int",         "gml2:Number");
        appTypeConvertor.put("long",        "gml2:Number");
        appTypeConvertor.put("number",      "gml2:Number");
        appTypeConvertor.put("short",       "gml2:Number");
        appTypeConvertor.put("string",      "gml2:String");
        appTypeConvertor.put("time",        "gml2:Time");
        appTypeConvertor.put("datetime",    "gml2:DateTime");
        appTypeConvertor.put("unknown",     "gml2:String");

        directionTypeConvertor = new HashMap();
        directionTypeConvertor.put("Input",   "gml2:DataIn");
        directionTypeConvertor.put("Output",  "gml2:DataOut");
        directionTypeConvertor.put("InOut",   "gml2:DataInOut");

        infoshapeTypeConvertor = new HashMap();
        infoshapeTypeConvertor.put("record",    "gml2:Singleton");
        infoshapeTypeConvertor.put("recordSet", "gml2:Array");
        infoshapeTypeConvertor.put("column",    "gml2:Array");

        legalTypes = new HashSet();
        legalTypes.add("gml2:Number");
        legalTypes.add("gml2:Boolean");
        legalTypes.add("gml2:String");
        legalTypes.add("gml2:Time");
        legalTypes.add("gml2:Date");
        legalTypes.add("gml2:DateTime");

        // Contains the three results of directionTypeConvertor plus five port kinds that no
        // converter in this class produces.
        legalPortTypes = new HashSet();
        legalPortTypes.add("gml2:DataIn");
        legalPortTypes.add("gml2:DataOut");
        legalPortTypes.add("gml2:DataInOut");
        legalPortTypes.add("gml2:StartPoint");
        legalPortTypes.add("gml2:EndPoint");
        legalPortTypes.add("gml2:UserData");
        legalPortTypes.add("gml2:DataStore");
        legalPortTypes.add("gml2:ConfigPort");
    }

   /**
     * Returns the singleton instance of this class
     *
     * @return single instance of this class
     */
    public static ServiceDataToGML getInstance() {
        return instance;
    }

    public boolean isLegalType(String type) {
        if (legalTypes.contains(type)) {
            return true;
        }
        return false;
    }

    public boolean isLegalPortType(String type) {
        return legalPortTypes.contains(type);
    }

    /**
     * Lookups are exact and case-sensitive, so "Int" or a null appType fails the containsKey check
     * and throws rather than returning null.
     */
    public String appTypeConvertor(String appType) throws VCSearchException {
        if (appTypeConvertor.containsKey(appType)) {
            return (String) appTypeConvertor.get(appType);
        } else {
            throw new VCSearchException("No GML type was found for appType: " + appType);
        }
    }

    public String directionTypeConvertor(String direction) throws VCSearchException {
        if (directionTypeConvertor.containsKey(direction)) {
            return (String) directionTypeConvertor.get(direction);
        } else {
            throw new VCSearchException("No GML type was found for direction: " + direction);
        }
    }

    /**
     * Example: an optional "record" maps to gml2:Array when oldDiscoveryMode is false, but stays
     * gml2:Singleton in old discovery mode. "recordSet" and "column" give gml2:Array either way.
     * An unknown ds.type throws before the optional check runs.
     */
    public String infoshapeTypeConvertor(DataStructure ds, boolean oldDiscoveryMode) throws VCSearchException {
        String gmlType = null;

        if (infoshapeTypeConvertor.containsKey(ds.type)) {
            gmlType = (String) infoshapeTypeConvertor.get(ds.type);
        } else {
            throw new VCSearchException("No GML type was found for type: " + ds.type);
        }
        if (!oldDiscoveryMode && (gmlType.equals("gml2:Singleton")) && ds.isOptional()) {
            gmlType = "gml2:Array";
        }
        return gmlType;
    }
}

/*
 * Describes a primitive value type through public string fields, a mandatory flag and a map of
 * extra named attributes.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

import java.util.HashMap;
import java.util.Map;

public class DataPrimitive {

	public String primitiveType = "";
	public String primitiveMin = "";
	public String primitiveMax = "";
	public String primitiveCase = "";
	public String primitiveRef = "";
	public String primitiveDomain = "";
	public String primitiveComp = "";
	/**
	 * Created empty for each instance; putting a name that is already present replaces its value,
	 * as HashMap does.
	 */
	private Map<String, String> additionalStructureAttributes = new HashMap<String, String>();
	/**
	 * The seven-argument constructor leaves this false.
	 */
	boolean isMandatory = false;

	public DataPrimitive(String iPrimitiveType, String iPrimitiveMin, String iPrimitiveMax, String iPrimitiveCase,  
			             String iPrimitiveRef, String iPrimitiveDomain, String iPrimitiveComp){
		primitiveType = iPrimitiveType;
		primitiveMin =  iPrimitiveMin;
		primitiveMax = iPrimitiveMax;
		primitiveCase = iPrimitiveCase;
		primitiveRef = iPrimitiveRef;
		primitiveDomain = iPrimitiveDomain;
		primitiveComp = iPrimitiveComp;
	}
	
	public DataPrimitive(String iPrimitiveType, String iPrimitiveMin, String iPrimitiveMax, String iPrimitiveCase,
            String iPrimitiveRef, String iPrimitiveDomain, String iPrimitiveComp, boolean mandatory) {
		// Delegates to the seven-argument constructor for the string fields, then sets only the
		// flag.
		this(iPrimitiveType, iPrimitiveMin, iPrimitiveMax, iPrimitiveCase,
				iPrimitiveRef, iPrimitiveDomain, iPrimitiveComp);
		this.isMandatory = mandatory;
	}

	public boolean isMandatory() {
		return this.isMandatory;
	}
	
	/**
	 * Returns the live map, so callers see entries added later and can change them.
	 */
	public Map<String, String> getAdditionalStructureAttributes() {
        return this.additionalStructureAttributes;
    }
    
    public void setAdditionalStructureAttribute(String name, String value) {
		this.additionalStructureAttributes.put(name, value);
	}
}

/*
 * Describes one parameter as public string fields plus at most one structure and one primitive
 * that describe its type. Each add method replaces the earlier value, so a second call overwrites
 * rather than appends.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

public class DataParameter {

	public String parameterAppName = "";
	public String parameterName = "";
	public String parameterLabel = "";
	public String parameterDesc  = "";
	public String parameterDefault = "";
	public String parameterOptional = "";
	public String parameterOwner = "";
	public String parameterRef = "";
	public String parameterDomain = "";
	public String parameterComp = "";
	private DataStructure structure = null;
	private DataPrimitive primitive = null;
	
	/**
	 * The qualified-name argument is stored in parameterAppName; parameterName and parameterLabel
	 * stay empty until setName and setLabel are called.
	 */
	public DataParameter(String iParameterQname, String iParameterDesc, String iParameterDefault, String iParameterOptional,
						 String iParameterOwner, String iParameterRef, String iParameteDomain, String iParameterComp){
		parameterAppName = iParameterQname;
		parameterDesc = iParameterDesc;
		parameterDefault = iParameterDefault;
		parameterOptional = iParameterOptional;
		parameterOwner = iParameterOwner;
		parameterRef = iParameterRef;
		parameterDomain = iParameteDomain;
		parameterComp = iParameterComp;
	}
	
	/**
	 * Leaves every string field empty and both type holders null.
	 */
	public DataParameter(){
	}
	
	public void setName(String iName) {
		parameterName = iName;
	}
	
	public void setLabel(String iLabel) {
		parameterLabel = iLabel;
	}
	
	public void addDataStructure(DataStructure iDataStructure) {
		this.structure = iDataStructure;
	}
	
	public void addDataPrimitive(DataPrimitive iDataPrimitive) {
		this.primitive = iDataPrimitive;
	}

	/**
	 * Returns null if addDataStructure was never called.
	 */
	public DataStructure getDataStructure() {
		return structure;
	}
	
	public DataPrimitive getDataPrimitive() {
		return primitive;
	}

}

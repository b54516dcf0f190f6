package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

public class DataField {

	private String fieldName = "";
	private String fieldLabel = "";
	private String fieldDesc = "";
	private DataStructure structure = null;
	private DataPrimitive primitive = null;
	
	/**
	 * Label and description stay empty; the description is passed on as an attribute value, so
	 * it must not be null.
	 */
	public DataField(String iFieldName){
		fieldName = iFieldName;
	}
	
	/**
	 * Replaces any earlier structure.
	 */
	public void addDataStructure(DataStructure iDataStructure) {
		this.structure = iDataStructure;
	}
	
	/**
	 * Replaces any earlier primitive.
	 */
	public void addDataPrimitive(DataPrimitive iDataPrimitive) {
		this.primitive = iDataPrimitive;
	}

	public String getName() {
		return fieldName;
	}
	
	public String getLabel() {
		return fieldLabel;
	}
	
	public String getDescription() {
		return fieldDesc;
	}

	public DataStructure getDataStructure() {
		return structure;
	}
	
	public DataPrimitive getDataPrimitive() {
		return primitive;
	}

}

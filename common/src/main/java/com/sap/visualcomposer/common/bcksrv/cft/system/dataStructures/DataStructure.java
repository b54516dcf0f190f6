/*
 * Describes a structured type: a type string, an optional primitive, an ordered field list, and
 * flags for nesting and optionality.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

import java.util.LinkedList;
import java.util.List;

public class DataStructure {

	public String type = "";
	private DataPrimitive primitive = null;
	private List fieldList;
	private boolean nested = false;
	/**
	 * Defaults to true; only the two-argument constructor can change it.
	 */
	private boolean isOptional = true;

	public final static String TYPE_RECORD_SET = "recordSet";
	public final static String TYPE_RECORD = "record";

	public DataStructure(String iType){
		type = iType;
		fieldList = new LinkedList();
	}
	
	public DataStructure(String iType, boolean isOptional){
		type = iType;
		fieldList = new LinkedList();
		this.isOptional = isOptional;
	}

	/**
	 * Replaces any primitive set earlier.
	 */
	public void addDataPrimitive(DataPrimitive iPrimitive) {
		this.primitive = iPrimitive;
	}

	public void addDataField(DataField iDataField) {
		fieldList.add(iDataField);
	}
	
	public String getType(){
		return this.type;
	}
	
	public DataPrimitive getPrimitive() {
		return this.primitive;
	}
	
	/**
	 * One-way: nothing here clears the flag once it is set.
	 */
	public void setNested() {
		this.nested = true;
	}
	
	public boolean isNested() {
		return this.nested;
	}
	
	/**
	 * Returns the live list in insertion order, empty until addDataField is called.
	 */
	public List getDataFieldList() {
		return fieldList;
	}
	
	public boolean isOptional() {
		return this.isOptional;
	}
}

/*
 * Holds one direction label with the parameters added to it, kept in insertion order.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

import java.util.LinkedList;
import java.util.List;

public class DataDirection {

	public String direction = "";
	public static final String DIRECTION_IN = "Input";
	public static final String DIRECTION_OUT = "Output";
	public static final String DIRECTION_INOUT = "InOut";
	private List parameterList;
	
	public DataDirection(String iDirection){
		direction = iDirection;
		parameterList = new LinkedList();
	}
	
	public void addDataParameter(DataParameter iDataParameter) {
		parameterList.add(iDataParameter);
	}

	/**
	 * Returns the live internal list, so changes a caller makes to it show up here.
	 */
	public List getDataParameterList() {
		return parameterList;
	}

}

/*
 * Holds a type label and an ordered list of directions; getDataDirectionList returns that live
 * list, which starts empty.
 */
package com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures;

import java.util.LinkedList;
import java.util.List;

public class DataParameters {

	public String type = "";
	private List directionList = new LinkedList();
	
	public void addDataDirection (DataDirection iDataDirection) {
		this.directionList.add(iDataDirection);
	}
	
	public List getDataDirectionList() {
		return directionList ;
	}

}

/*
 * Stand-in for the modelling metamodel's MetamodelEvent: the change of one model object.
 */
package com.sap.ide.metamodel.general.event;

public class MetamodelEvent {

	private Object modifiedObject;

	public Object getModifiedObject() {
		return modifiedObject;
	}
}

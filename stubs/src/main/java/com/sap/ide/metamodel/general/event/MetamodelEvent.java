/*
 * Stand-in for the modelling metamodel's MetamodelEvent: the change of one model object.
 */
package com.sap.ide.metamodel.general.event;

public class MetamodelEvent {

	private final Object modifiedObject;

	public MetamodelEvent(Object modifiedObject) {
		this.modifiedObject = modifiedObject;
	}

	public Object getModifiedObject() {
		return modifiedObject;
	}
}

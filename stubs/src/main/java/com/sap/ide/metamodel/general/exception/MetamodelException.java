/*
 * Stand-in for the modelling metamodel's MetamodelException: the base of its checked exceptions.
 */
package com.sap.ide.metamodel.general.exception;

public class MetamodelException extends Exception {

	protected MetamodelException() {
	}

	public MetamodelException(String message) {
		super(message);
	}
}

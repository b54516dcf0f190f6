/*
 * Stand-in for the modelling metamodel's LoadException: a model object cannot be read.
 */
package com.sap.ide.metamodel.general.exception;

public class LoadException extends MetamodelException {

	public LoadException(String message) {
		super(message);
	}
}

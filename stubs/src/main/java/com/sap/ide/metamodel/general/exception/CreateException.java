/*
 * Stand-in for the modelling metamodel's CreateException: a model object cannot be created.
 */
package com.sap.ide.metamodel.general.exception;

public class CreateException extends MetamodelException {

	public CreateException(String message) {
		super(message);
	}
}

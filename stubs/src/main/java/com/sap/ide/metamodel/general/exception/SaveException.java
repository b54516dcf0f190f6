/*
 * Stand-in for the modelling metamodel's SaveException: a model object cannot be written.
 */
package com.sap.ide.metamodel.general.exception;

public class SaveException extends MetamodelException {

	public SaveException(String message) {
		super(message);
	}
}

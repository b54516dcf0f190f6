/*
 * Stand-in for the modelling metamodel's ReflectionException: a model class has no such member.
 */
package com.sap.ide.metamodel.general.exception;

public class ReflectionException extends MetamodelException {

	public ReflectionException(String message) {
		super(message);
	}
}

/*
 * Stand-in for the modelling metamodel's DeleteException: a model object cannot be deleted.
 */
package com.sap.ide.metamodel.general.exception;

public class DeleteException extends MetamodelException {
}

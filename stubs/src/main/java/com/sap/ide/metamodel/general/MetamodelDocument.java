/*
 * Stand-in for the modelling metamodel's MetamodelDocument: a main development object whose
 * changes can be committed to the file system.
 */
package com.sap.ide.metamodel.general;

public interface MetamodelDocument {

	CommitResult commitChanges();
}

/*
 * Stand-in for the back-end connector framework's IStructure: the shape of a parameter or field.
 */
package com.sapportals.connector.metadata.structures;

public interface IStructure {

	/** 1 field, 2 record set, 3 record, 4 array (column). */
	public int retrieveStructureTypeCode();
}

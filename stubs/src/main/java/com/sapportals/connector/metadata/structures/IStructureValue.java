/*
 * Stand-in for the back-end connector framework's IStructureValue: value information of a
 * structure.
 */
package com.sapportals.connector.metadata.structures;

public interface IStructureValue {

	/** 1 required, any other value optional. */
	public int isOptional();
}

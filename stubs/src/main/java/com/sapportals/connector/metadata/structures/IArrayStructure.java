/*
 * Stand-in for the back-end connector framework's IArrayStructure: a column of one element type.
 */
package com.sapportals.connector.metadata.structures;

public interface IArrayStructure extends IStructure {

	public IStructure getType();
}

/*
 * Stand-in for the back-end connector framework's IRecordStructure: a record of named fields.
 */
package com.sapportals.connector.metadata.structures;

import java.util.List;

public interface IRecordStructure extends IStructure {

	public int retrieveNumberOfFields();

	/** The fields' structures (IStructure), in order. */
	public List getFields();

	public String getFieldName(int index);

	public IStructure getFieldType(int index);
}

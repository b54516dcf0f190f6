/*
 * Stand-in for the back-end connector framework's IFieldStructure: a field of a primitive type.
 */
package com.sapportals.connector.metadata.structures;

import com.sapportals.connector.metadata.primitives.IPrimitive;

public interface IFieldStructure extends IStructure {

	public IPrimitive getType();
}

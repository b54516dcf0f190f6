/*
 * Stand-in for the back-end connector framework's IShort: a short type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IShort extends IPrimitive {

	public short getMinValue();

	public short getMaxValue();
}

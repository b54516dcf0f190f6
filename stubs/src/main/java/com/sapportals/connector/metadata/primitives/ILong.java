/*
 * Stand-in for the back-end connector framework's ILong: a long type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface ILong extends IPrimitive {

	public long getMinValue();

	public long getMaxValue();
}

/*
 * Stand-in for the back-end connector framework's IInt: a int type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IInt extends IPrimitive {

	public int getMinValue();

	public int getMaxValue();
}

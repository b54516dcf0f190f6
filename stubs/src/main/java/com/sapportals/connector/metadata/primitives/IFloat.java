/*
 * Stand-in for the back-end connector framework's IFloat: a float type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IFloat extends IPrimitive {

	public float getMinValue();

	public float getMaxValue();
}

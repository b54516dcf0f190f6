/*
 * Stand-in for the back-end connector framework's IDouble: a double type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IDouble extends IPrimitive {

	public double getMinValue();

	public double getMaxValue();
}

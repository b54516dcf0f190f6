/*
 * Stand-in for the back-end connector framework's ITime: a time type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface ITime extends IPrimitive {

	public java.util.Date getMinValue();

	public java.util.Date getMaxValue();
}

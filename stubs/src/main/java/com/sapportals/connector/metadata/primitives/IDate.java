/*
 * Stand-in for the back-end connector framework's IDate: a date type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IDate extends IPrimitive {

	public java.util.Date getMinValue();

	public java.util.Date getMaxValue();
}

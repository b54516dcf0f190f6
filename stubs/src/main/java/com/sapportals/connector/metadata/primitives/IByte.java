/*
 * Stand-in for the back-end connector framework's IByte: a byte type and its limits.
 */
package com.sapportals.connector.metadata.primitives;

public interface IByte extends IPrimitive {

	public byte getMinValue();

	public byte getMaxValue();
}

/*
 * Stand-in for the back-end connector framework's IPrimitive: a primitive type.
 */
package com.sapportals.connector.metadata.primitives;

public interface IPrimitive {

	/**
	 * 0 unknown, 1 boolean, 2 byte, 3 char, 4 short, 5 int, 6 long, 7 float, 8 double, 9 number,
	 * 10 string, 11 date, 12 bigDecimal, 13 enumeration, 14 time, 15 datetime.
	 */
	public int retrievePrimitiveTypeCode();
}

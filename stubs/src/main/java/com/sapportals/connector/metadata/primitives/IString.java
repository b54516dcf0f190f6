/*
 * Stand-in for the back-end connector framework's IString: a string type and its lengths.
 */
package com.sapportals.connector.metadata.primitives;

public interface IString extends IPrimitive {

	public int getMinLength();

	public int getMaxLength();

	public boolean isCaseSensitive();
}

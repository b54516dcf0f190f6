/*
 * Checked exception carrying a message, with a second constructor that also chains the underlying
 * Throwable so a lower-level failure can be wrapped.
 */
package com.sap.visualcomposer.generationfwk.core.exceptions;

import com.sap.tc.logging.Location;

public class EdgeCreationException extends Exception
{

	public EdgeCreationException(String message)
	{
		super(message);
	}

	public EdgeCreationException(String message, Throwable base)
	{
		super(message, base);
	}

	private static Location DEFAULT_LOCATION=Location.getLocation(EdgeCreationException.class);

}

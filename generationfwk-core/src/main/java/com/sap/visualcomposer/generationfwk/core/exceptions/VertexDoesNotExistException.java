package com.sap.visualcomposer.generationfwk.core.exceptions;

import com.sap.tc.logging.Location;

/**
 * Class that holds the exception thrown, when in a TransformationCAF, a transformer is missed
*/
public class VertexDoesNotExistException extends Exception
{
	/**
	 * Public constructor
	 * @param m String message
	 * @param base Throwable object
	 */
	public VertexDoesNotExistException(String m, Throwable base)
	{
		// Vertex.visit raises this with a null base when an edge targets an unknown id.
		super(m, base);
	}

	private static Location DEFAULT_LOCATION=Location.getLocation(VertexDoesNotExistException.class);

}

package com.sap.visualcomposer.generationfwk.core.exceptions;

import com.sap.tc.logging.Location;

/**
 * Class that holds the exception thrown, when a vertex is added to the DirectedGraph, and the vertex already exists with the given id
 */
public class VertexAlreadyExistsException extends Exception
{
	/**
	 * Public constructor
	 * @param m String message
	 * @param base Throwable object
	 */
	public VertexAlreadyExistsException(String m, Throwable base)
	{
		// DirectedGraph.addVertex passes null as base, so getCause() returns null for a duplicate
		// vertex.
		super(m, base);
	}

	private static Location DEFAULT_LOCATION=Location.getLocation(VertexAlreadyExistsException.class);

}

package com.sap.visualcomposer.generationfwk.core.exceptions;

import com.sap.tc.logging.Location;

	/**
	 * Class that holds the exception thrown, if a circular dependency is encountered while traversing the transformers of a TransformationCAF
	 */
public class CircularDependencyException extends Exception
{

	/**
	 * Built with a message only; Vertex passes the id of the vertex where the cycle was detected.
	 */
	public CircularDependencyException(String message)
	{
		super(message);
	}

	private static Location DEFAULT_LOCATION=Location.getLocation(CircularDependencyException.class);

}

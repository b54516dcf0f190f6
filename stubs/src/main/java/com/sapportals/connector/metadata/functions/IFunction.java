/*
 * Stand-in for the back-end connector framework's IFunction: a back-end function and its
 * parameters. The back end implements it.
 */
package com.sapportals.connector.metadata.functions;

import java.util.Collection;
import java.util.List;

import com.sapportals.connector.ConnectorException;

public interface IFunction {

	public String getName();

	public String getUniqueName();

	public String getNamespace();

	/** All parameters (IParameter). */
	public Collection getParameters() throws ConnectorException;

	/** Parameters (IParameter) of one direction: 1 in, 2 out, 3 in/out. */
	public List getParameters(int direction) throws ConnectorException;
}

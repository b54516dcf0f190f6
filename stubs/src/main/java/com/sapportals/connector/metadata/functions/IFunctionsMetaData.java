/*
 * Stand-in for the back-end connector framework's functions metadata of a connection: finds
 * functions and function groups by name patterns. The back end implements it.
 */
package com.sapportals.connector.metadata.functions;

import java.util.Map;
import java.util.Set;

import com.sapportals.connector.ConnectorException;

public interface IFunctionsMetaData {

	public IFunction getFunction(String functionId) throws ConnectorException;

	public IFunction getFunction(String functionId, Map properties) throws ConnectorException;

	/** Names (String) of the function groups that match the pattern. */
	public Set getGroupNames(String groupPattern) throws ConnectorException;

	/** Functions (IFunction) that match the function and group patterns. */
	public Set getFunctions(String functionPattern, String groupPattern) throws ConnectorException;
}

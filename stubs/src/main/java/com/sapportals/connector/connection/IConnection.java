/*
 * Stand-in for the back-end connector framework's IConnection: an open connection to a back-end
 * system, handed out by the portal's destination service. The back end implements it.
 */
package com.sapportals.connector.connection;

import javax.resource.ResourceException;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.functions.IFunctionsMetaData;

public interface IConnection {

	public IFunctionsMetaData getFunctionsMetaData() throws ConnectorException;

	public void close() throws ResourceException;
}

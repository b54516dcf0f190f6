/*
 * Stand-in for the back-end connector framework's IConnectionFactory: a connector's factory, which
 * describes the adapter behind it. The back end implements it.
 */
package com.sapportals.connector.connection;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.IConnectorMetaData;

public interface IConnectionFactory {

	public IConnectorMetaData getMetaDataEx() throws ConnectorException;
}

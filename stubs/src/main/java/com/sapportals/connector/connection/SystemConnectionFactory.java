/*
 * Stand-in for the connection factory of a back-end connector (IConnectionFactory): its metadata is
 * that of the system a file describes (format in SystemFile), read on each call.
 */
package com.sapportals.connector.connection;

import java.io.File;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.IConnectorMetaData;
import com.sapportals.connector.metadata.SystemFile;

public class SystemConnectionFactory implements IConnectionFactory {

	private final File system;

	public SystemConnectionFactory(File system) {
		this.system = system;
	}

	public IConnectorMetaData getMetaDataEx() throws ConnectorException {
		return new SystemFile(system);
	}
}

/*
 * Stand-in for a connection to a back-end system behind the connector framework (IConnection),
 * which the portal's destination service hands out: the system is the file a destination points at
 * (format in SystemFile), read on first use. A closed connection fails.
 */
package com.sapportals.connector.connection;

import java.io.File;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.SystemFile;
import com.sapportals.connector.metadata.functions.IFunctionsMetaData;

public class SystemConnection implements IConnection {

	private final File system;
	private SystemFile metadata;
	private boolean closed;

	public SystemConnection(File system) {
		this.system = system;
	}

	public IFunctionsMetaData getFunctionsMetaData() throws ConnectorException {
		if (closed) {
			throw new ConnectorException("The connection to " + system + " is closed");
		}
		if (metadata == null) {
			metadata = new SystemFile(system);
		}
		return metadata;
	}

	public void close() {
		closed = true;
	}
}

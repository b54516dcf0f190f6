/*
 * Stand-in for the back-end connector framework's com.sapportals.connector.ConnectorException:
 * a failure reported by a connector.
 */
package com.sapportals.connector;

public class ConnectorException extends Exception {

	protected ConnectorException() {
	}

	public ConnectorException(String message) {
		super(message);
	}
}

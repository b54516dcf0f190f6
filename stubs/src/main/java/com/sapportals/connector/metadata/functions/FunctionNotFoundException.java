/*
 * Stand-in for the back-end connector framework's FunctionNotFoundException: the back end has no
 * function of that name.
 */
package com.sapportals.connector.metadata.functions;

import com.sapportals.connector.ConnectorException;

public class FunctionNotFoundException extends ConnectorException {

	public FunctionNotFoundException(String message) {
		super(message);
	}
}

/*
 * Stand-in for the back-end connector framework's CapabilityNotSupportedException: the connector
 * does not offer the requested capability.
 */
package com.sapportals.connector.metadata;

import com.sapportals.connector.ConnectorException;

public class CapabilityNotSupportedException extends ConnectorException {
}

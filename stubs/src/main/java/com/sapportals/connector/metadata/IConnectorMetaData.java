/*
 * Stand-in for the back-end connector framework's description of a connector adapter.
 */
package com.sapportals.connector.metadata;

public interface IConnectorMetaData {

	public String getAdapterVersion();
}

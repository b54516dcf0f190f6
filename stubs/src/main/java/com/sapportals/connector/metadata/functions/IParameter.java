/*
 * Stand-in for the back-end connector framework's IParameter: one parameter of a back-end
 * function. The back end implements it.
 */
package com.sapportals.connector.metadata.functions;

import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.metadata.structures.IStructure;

public interface IParameter {

	public String getName() throws ConnectorException;

	public String getUniqueName() throws ConnectorException;

	public String getDescription() throws ConnectorException;

	public Object getDefaultValue() throws ConnectorException;

	/** 1 provider, any other value consumer. */
	public int getOwner() throws ConnectorException;

	/** 1 required, any other value optional. */
	public int isOptional() throws ConnectorException;

	/** 1 in, 2 out, 3 in/out. */
	public int getDirection() throws ConnectorException;

	public IStructure getStructure() throws ConnectorException;
}

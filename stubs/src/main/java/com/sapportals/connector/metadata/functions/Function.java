/*
 * Stand-in for a function of a back-end system behind the connector framework (IFunction): its
 * names and its parameters. SystemFile makes it from a system file.
 */
package com.sapportals.connector.metadata.functions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.sapportals.connector.ConnectorException;

public class Function implements IFunction {

	private final String name;
	private final String uniqueName;
	private final String namespace;
	private final List parameters;

	/** parameters: IParameter, in order. */
	public Function(String name, String uniqueName, String namespace, List parameters) {
		this.name = name;
		this.uniqueName = uniqueName;
		this.namespace = namespace;
		this.parameters = parameters;
	}

	public String getName() {
		return name;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getNamespace() {
		return namespace;
	}

	public Collection getParameters() {
		return parameters;
	}

	public List getParameters(int direction) throws ConnectorException {
		List found = new ArrayList();
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			IParameter parameter = (IParameter) it.next();
			if (parameter.getDirection() == direction) {
				found.add(parameter);
			}
		}
		return found;
	}
}

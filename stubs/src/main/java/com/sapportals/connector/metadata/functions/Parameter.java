/*
 * Stand-in for a parameter of a back-end function behind the connector framework (IParameter).
 * SystemFile makes it from a system file.
 */
package com.sapportals.connector.metadata.functions;

import com.sapportals.connector.metadata.structures.IStructure;

public class Parameter implements IParameter {

	private final String name;
	private final String uniqueName;
	private final String description;
	private final String defaultValue;
	private final int owner;
	private final boolean optional;
	private final int direction;
	private final IStructure structure;

	public Parameter(String name, String uniqueName, String description, String defaultValue, int owner,
			boolean optional, int direction, IStructure structure) {
		this.name = name;
		this.uniqueName = uniqueName;
		this.description = description;
		this.defaultValue = defaultValue;
		this.owner = owner;
		this.optional = optional;
		this.direction = direction;
		this.structure = structure;
	}

	public String getName() {
		return name;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public int getOwner() {
		return owner;
	}

	public int isOptional() {
		return optional ? 0 : 1;
	}

	public int getDirection() {
		return direction;
	}

	public IStructure getStructure() {
		return structure;
	}
}

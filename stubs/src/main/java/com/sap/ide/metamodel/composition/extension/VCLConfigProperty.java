/*
 * Stand-in for the modelling metamodel's VCLConfigProperty: a named extension property of a
 * configuration, with its value.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class VCLConfigProperty extends DevelopmentObject {

	private final String value;

	public VCLConfigProperty(String name, DevelopmentObject parent, String value) {
		super(name, parent);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}

/*
 * Stand-in for the modelling metamodel's composition Configuration: the extension properties of a
 * scenario.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.composition.extension.VCLConfigProperty;
import com.sap.ide.metamodel.general.DevelopmentObject;

public class Configuration extends DevelopmentObject {

	public Configuration(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	/**
	 * The property of that name, or null.
	 */
	public VCLConfigProperty getExtensionProperty(String name) {
		return (VCLConfigProperty) getChild(name, VCLConfigProperty.class);
	}
}

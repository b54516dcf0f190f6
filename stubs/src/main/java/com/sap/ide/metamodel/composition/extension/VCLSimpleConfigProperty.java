/*
 * Stand-in for the modelling metamodel's VCLSimpleConfigProperty: an extension property with a
 * plain value.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class VCLSimpleConfigProperty extends VCLConfigProperty {

	public VCLSimpleConfigProperty(String name, DevelopmentObject parent, String value) {
		super(name, parent, value);
	}
}

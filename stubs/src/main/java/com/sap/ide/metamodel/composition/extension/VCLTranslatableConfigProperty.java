/*
 * Stand-in for the modelling metamodel's VCLTranslatableConfigProperty: an extension property
 * whose value is a text in the default language.
 */
package com.sap.ide.metamodel.composition.extension;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class VCLTranslatableConfigProperty extends VCLConfigProperty {

	public VCLTranslatableConfigProperty(String name, DevelopmentObject parent, String value) {
		super(name, parent, value);
	}
}

/*
 * Stand-in for the modelling metamodel's ConfigAssociation: a relation to main config objects,
 * written as their "package.name" list.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Map;

public class ConfigAssociation extends ConfigRelation {

	private final StringBuffer associated = new StringBuffer();

	public ConfigAssociation(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public void addAssociatedConfigObject(MainConfigObject configObject) throws CreateException {
		associated.append(associated.length() == 0 ? "" : " ").append(configObject.getPackage()).append('.').append(configObject.getName());
	}

	protected void describe(Map attributes) {
		super.describe(attributes);
		attributes.put("associated", associated);
	}
}

/*
 * Stand-in for the modelling metamodel's ComponentConfiguration: the configuration of a Web
 * Dynpro component, holding the configurations of its component usages.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;

import java.util.Map;

public class ComponentConfiguration extends MainConfigObject {

	protected Component component;

	public ComponentConfiguration(WebDynproRoot root, String packageName, String name) {
		super(root, packageName, name);
	}

	public Component getComponent() {
		return component;
	}

	public CompUsgConfiguration createCompUsgConfiguration(String name) throws CreateException {
		return new CompUsgConfiguration(name, this);
	}

	protected void describe(Map attributes) {
		super.describe(attributes);
		attributes.put("component", component);
	}
}

/*
 * Stand-in for the modelling metamodel's CompUsgConfiguration: the configuration of one component
 * usage inside a component configuration.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;

import java.util.Map;

public class CompUsgConfiguration extends ConfigurationObject {

	private AbstractComponentUsage componentUsage;

	public CompUsgConfiguration(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public void setComponentUsage(AbstractComponentUsage componentUsage) {
		this.componentUsage = componentUsage;
	}

	protected void describe(Map attributes) {
		super.describe(attributes);
		attributes.put("componentUsage", componentUsage == null ? null : componentUsage.getName());
	}
}

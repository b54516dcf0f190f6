/*
 * Stand-in for the modelling metamodel's SimpleConfigProperty: a property of a configuration
 * object, bound to a property of its config model class.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

import java.util.Map;

public class SimpleConfigProperty extends DevelopmentObject {

	private ModelClassProperty configModelProperty;

	public SimpleConfigProperty(String name, ConfigurationObject parent) {
		super(name, parent);
	}

	public ConfigurationObject getParentObject() {
		return (ConfigurationObject) getParent();
	}

	public void setConfigModelProperty(ModelClassProperty property) {
		configModelProperty = property;
	}

	protected void describe(Map attributes) {
		attributes.put("modelProperty", configModelProperty);
	}
}

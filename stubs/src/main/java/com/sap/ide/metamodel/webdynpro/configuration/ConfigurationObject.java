/*
 * Stand-in for the modelling metamodel's ConfigurationObject: a configuration object typed by a
 * config model class, holding config properties and config relations.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.util.Map;

public class ConfigurationObject extends DevelopmentObject {

	private ModelClass configModelClass;

	public ConfigurationObject(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public ModelClass getConfigModelClass() {
		return configModelClass;
	}

	public void setConfigModelClass(ModelClass configModelClass) {
		this.configModelClass = configModelClass;
	}

	public TranslatableConfigProperty createConfigurationPropertyAsTranslatableConfigProperty(String name) throws CreateException {
		return new TranslatableConfigProperty(name, this);
	}

	/**
	 * A relation whose config objects are aggregated by this object.
	 */
	public ConfigAggregation createConfigAggregation(String name) {
		return new ConfigAggregation(name, this);
	}

	protected void describe(Map attributes) {
		attributes.put("modelClass", configModelClass);
	}
}

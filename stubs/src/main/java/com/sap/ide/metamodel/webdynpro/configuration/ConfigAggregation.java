/*
 * Stand-in for the modelling metamodel's ConfigAggregation: a relation that aggregates its config
 * objects.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;

public class ConfigAggregation extends ConfigRelation {

	public ConfigAggregation(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public ConfigurationObject createAggregatedConfigObject(String name) throws CreateException {
		return new ConfigurationObject(name, this);
	}
}

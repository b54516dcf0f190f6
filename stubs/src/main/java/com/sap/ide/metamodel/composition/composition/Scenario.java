/*
 * Stand-in for the modelling metamodel's Scenario: a unit with a configuration.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Scenario extends Unit {

	private final Configuration configuration;

	public Scenario(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
		configuration = new Configuration("Configuration", this);
	}

	public Configuration getConfiguration() {
		return configuration;
	}
}

/*
 * Stand-in for the modelling metamodel's ConfigRelation: a relation of a configuration object,
 * bound to the target role of a model relation.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.Map;

public class ConfigRelation extends DevelopmentObject {

	private ModelRelationRole configModelTargetRole;

	public ConfigRelation(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public ModelRelationRole getConfigModelTargetRole() {
		return configModelTargetRole;
	}

	public void setConfigModelTargetRole(ModelRelationRole role) {
		configModelTargetRole = role;
	}

	protected void describe(Map attributes) {
		attributes.put("targetRole", configModelTargetRole);
	}
}

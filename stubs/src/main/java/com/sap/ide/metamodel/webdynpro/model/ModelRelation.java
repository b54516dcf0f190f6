/*
 * Stand-in for the modelling metamodel's ModelRelation: a relation of a config model with its
 * roles.
 */
package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class ModelRelation extends DevelopmentObject {

	public ModelRelation(String name, Model model) {
		super(name, model);
	}

	public ModelRelationRole getModelRelationRole(String name) {
		return (ModelRelationRole) getChild(name, ModelRelationRole.class);
	}

	public String toString() {
		return getParent() + "/" + getName();
	}
}

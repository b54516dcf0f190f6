/*
 * Stand-in for the modelling metamodel's ModelRelationRole: a role of a model relation, naming the
 * model class it leads to; written as "package.Model/relation/role".
 */
package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class ModelRelationRole extends DevelopmentObject {

	private final String modelClassName;

	public ModelRelationRole(String name, ModelRelation relation, String modelClassName) {
		super(name, relation);
		this.modelClassName = modelClassName;
	}

	public ModelClass getModelClass() {
		return ((Model) getParent().getParent()).getModelClass(modelClassName);
	}

	public String toString() {
		return getParent() + "/" + getName();
	}
}

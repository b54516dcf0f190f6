/*
 * Stand-in for the modelling metamodel's ModelClass: a class of a config model with its
 * properties and, by name, a super class in the same model. It is written as
 * "package.Model/Class".
 */
package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class ModelClass extends DevelopmentObject {

	private final String superClassName;

	public ModelClass(String name, Model model, String superClassName) {
		super(name, model);
		this.superClassName = superClassName;
	}

	public Model getModel() {
		return (Model) getParent();
	}

	public ModelClassProperty getProperty(String name) {
		return (ModelClassProperty) getChild(name, ModelClassProperty.class);
	}

	public boolean hasSuperClass() {
		return superClassName != null;
	}

	public ModelClass getSuperClass() {
		return getModel().getModelClass(superClassName);
	}

	public String toString() {
		return getModel() + "/" + getName();
	}
}

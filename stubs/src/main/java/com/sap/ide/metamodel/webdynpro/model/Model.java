/*
 * Stand-in for the modelling metamodel's wdapp Model: a config model of model classes and
 * model relations, read from an archive (see WebDynproRoot).
 */
package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Model extends DevelopmentObject {

	private final String packageName;

	public Model(String name, String packageName) {
		super(name, null);
		this.packageName = packageName;
	}

	public String getPackage() {
		return packageName;
	}

	public ModelClass getModelClass(String name) {
		return (ModelClass) getChild(name, ModelClass.class);
	}

	public ModelRelation getModelRelation(String name) {
		return (ModelRelation) getChild(name, ModelRelation.class);
	}

	public String toString() {
		return packageName + "." + getName();
	}
}

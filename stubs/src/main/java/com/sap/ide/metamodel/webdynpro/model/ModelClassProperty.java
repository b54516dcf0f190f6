/*
 * Stand-in for the modelling metamodel's ModelClassProperty: a property of a model class, written
 * as "package.Model/Class/property".
 */
package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class ModelClassProperty extends DevelopmentObject {

	public ModelClassProperty(String name, ModelClass modelClass) {
		super(name, modelClass);
	}

	public String toString() {
		return getParent() + "/" + getName();
	}
}

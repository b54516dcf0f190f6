/*
 * Stand-in for the modelling metamodel's Root: the entry object of one kind of model inside a
 * Metamodel. Roots are made by Metamodel through a constructor taking the Metamodel.
 */
package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.MetamodelException;

public class Root {

	private final Metamodel metamodel;

	public Root(Metamodel metamodel) {
		this.metamodel = metamodel;
	}

	public Metamodel getMetamodel() {
		return metamodel;
	}

	/**
	 * Reads the objects of this kind stored under the metamodel's path and tells whether there were
	 * any. This kind stores none.
	 */
	public boolean load() throws MetamodelException {
		return false;
	}
}

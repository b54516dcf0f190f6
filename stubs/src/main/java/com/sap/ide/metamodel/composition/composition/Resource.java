/*
 * Stand-in for the modelling metamodel's composition Resource: something a unit carries.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Resource extends DevelopmentObject {

	public Resource(String name, DevelopmentObject parent) {
		super(name, parent);
	}
}

/*
 * Stand-in for the modelling metamodel's Interactor: an element that plays a role in its
 * component.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Interactor extends Element {

	public Interactor(String roleName, DevelopmentObject parent, String gmlRealClass) {
		super(roleName, parent, gmlRealClass);
	}

	public String getRoleName() {
		return getName();
	}
}

/*
 * Stand-in for the modelling metamodel's Usage: an element that uses a unit in a role.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Usage extends Element {

	private final Unit target;

	public Usage(String roleName, DevelopmentObject parent, String gmlRealClass, Unit target) {
		super(roleName, parent, gmlRealClass);
		this.target = target;
	}

	public Unit getTarget() {
		return target;
	}

	public String getRoleName() {
		return getName();
	}
}

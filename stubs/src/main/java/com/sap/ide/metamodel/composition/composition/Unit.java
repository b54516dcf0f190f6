/*
 * Stand-in for the modelling metamodel's Unit: what a usage targets, of a GML class, with its
 * resources.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

public class Unit extends GmlObject {

	public Unit(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
	}

	public Resource[] getResources() {
		ArrayList resources = getChildren(Resource.class);
		return (Resource[]) resources.toArray(new Resource[resources.size()]);
	}
}

/*
 * Stand-in for the modelling metamodel's GmlObject: a composition model object of a GML class,
 * written "package:Class".
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class GmlObject extends DevelopmentObject {

	private final String gmlRealClass;

	public GmlObject(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent);
		this.gmlRealClass = gmlRealClass;
	}

	public String getGmlRealClass() {
		return gmlRealClass;
	}
}

/*
 * Stand-in for the modelling metamodel's composition Element: an object placed in a component.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Element extends GmlObject {

	public Element(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
	}
}

/*
 * Stand-in for the modelling metamodel's Link: an element that connects others in a component.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Link extends Element {

	public Link(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
	}
}

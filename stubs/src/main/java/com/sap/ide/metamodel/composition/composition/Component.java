/*
 * Stand-in for the modelling metamodel's composition Component: an element that aggregates
 * elements (its "Elements" aggregation).
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

public class Component extends Element {

	public Component(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
	}

	public Element[] getElements() {
		ArrayList elements = getChildren(Element.class);
		return (Element[]) elements.toArray(new Element[elements.size()]);
	}
}

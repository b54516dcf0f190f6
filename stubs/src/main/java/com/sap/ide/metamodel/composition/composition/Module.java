/*
 * Stand-in for the modelling metamodel's Module: the component that a model is built from.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class Module extends Component {

	public Module(String name, DevelopmentObject parent, String gmlRealClass) {
		super(name, parent, gmlRealClass);
	}
}

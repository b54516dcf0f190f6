/*
 * Stand-in for the modelling metamodel's AbstractComponentUsage: a component usage, or a group of
 * them, declared by a wdapp component.
 */
package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class AbstractComponentUsage extends DevelopmentObject {

	private final boolean group;

	public AbstractComponentUsage(String name, DevelopmentObject parent, boolean group) {
		super(name, parent);
		this.group = group;
	}

	public boolean isGroup() {
		return group;
	}
}

/*
 * Stand-in for the modelling metamodel's composition Translation: the resource that holds a
 * unit's translatable texts.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

public class Translation extends Resource {

	public Translation(String name, DevelopmentObject parent) {
		super(name, parent);
	}

	public Text[] getItems() {
		ArrayList texts = getChildren(Text.class);
		return (Text[]) texts.toArray(new Text[texts.size()]);
	}
}

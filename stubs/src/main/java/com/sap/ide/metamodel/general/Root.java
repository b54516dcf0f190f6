/*
 * Stand-in for the modelling metamodel's Root: the entry object of one kind of model inside a
 * Metamodel. Roots are made by Metamodel through a constructor taking the Metamodel.
 */
package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.MetamodelException;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Root {

	private final Metamodel metamodel;

	public Root(Metamodel metamodel) {
		this.metamodel = metamodel;
	}

	public Metamodel getMetamodel() {
		return metamodel;
	}

	/**
	 * Reads the objects of this kind stored under the metamodel's path and tells whether there were
	 * any. This kind stores none.
	 */
	public boolean load() throws MetamodelException {
		return false;
	}

	protected static ArrayList children(Element element) {
		ArrayList result = new ArrayList();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				result.add(node);
			}
		}
		return result;
	}
}

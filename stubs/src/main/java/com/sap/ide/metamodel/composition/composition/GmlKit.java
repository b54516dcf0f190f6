/*
 * Stand-in for the modelling metamodel's GmlKit: a kit of GML classes that a model uses.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class GmlKit extends DevelopmentObject {

	private final String packageName;

	private final String version;

	public GmlKit(String kitName, DevelopmentObject parent, String packageName, String version) {
		super(kitName, parent);
		this.packageName = packageName;
		this.version = version;
	}

	public String getKitName() {
		return getName();
	}

	public String getPackage() {
		return packageName;
	}

	public String getVersion() {
		return version;
	}
}

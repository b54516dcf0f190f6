/*
 * Stand-in for the modelling metamodel's wdapp Application: a main development object of a
 * wdapp root, written by commitChanges (see WebDynproRoot).
 */
package com.sap.ide.metamodel.webdynpro;

import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.util.Map;

public class Application extends DevelopmentObject implements MainDevelopmentObject, MetamodelDocument {

	private final WebDynproRoot root;

	private final String packageName;

	private final TextPool textPool = new TextPool();

	public Application(WebDynproRoot root, String packageName, String name) {
		super(name, null);
		this.root = root;
		this.packageName = packageName;
	}

	public WebDynproRoot getRoot() {
		return root;
	}

	public String getPackage() {
		return packageName;
	}

	public TextPool getTextPool() {
		return textPool;
	}

	public CommitResult commitChanges() {
		return root.commit(this);
	}

	protected void describe(Map attributes) {
		attributes.put("package", packageName);
	}
}

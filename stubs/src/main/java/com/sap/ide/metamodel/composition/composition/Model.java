/*
 * Stand-in for the modelling metamodel's composition Model: the main development object of one
 * model, with its root module, the units its usages target, the kits it uses and its text pool.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TextPool;

import java.util.ArrayList;

public class Model extends DevelopmentObject implements MainDevelopmentObject {

	private final String packageName;

	private final TextPool textPool = new TextPool();

	public Model(String name, String packageName) {
		super(name, null);
		this.packageName = packageName;
	}

	public String getPackage() {
		return packageName;
	}

	public TextPool getTextPool() {
		return textPool;
	}

	/**
	 * The first module of the model, or null.
	 */
	public Module getRootmodule() {
		ArrayList modules = getChildren(Module.class);
		return modules.isEmpty() ? null : (Module) modules.get(0);
	}

	public GmlKit[] getUsedKits() {
		ArrayList kits = getChildren(GmlKit.class);
		return (GmlKit[]) kits.toArray(new GmlKit[kits.size()]);
	}
}

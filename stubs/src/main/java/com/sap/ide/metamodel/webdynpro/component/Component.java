/*
 * Stand-in for the modelling metamodel's wdapp Component: a runtime component with its
 * component usages and usage groups, read from an archive (see WebDynproRoot).
 */
package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.Iterator;

public class Component extends DevelopmentObject {

	private final String packageName;

	public Component(String name, String packageName) {
		super(name, null);
		this.packageName = packageName;
	}

	public AbstractComponentUsage getComponentUsage(String name) {
		return find(name, false);
	}

	public AbstractComponentUsage getComponentUsageGroup(String name) {
		return find(name, true);
	}

	private AbstractComponentUsage find(String name, boolean group) {
		for (Iterator it = getChildren(AbstractComponentUsage.class).iterator(); it.hasNext();) {
			AbstractComponentUsage usage = (AbstractComponentUsage) it.next();
			if (usage.isGroup() == group && usage.getName().equals(name)) {
				return usage;
			}
		}
		return null;
	}

	public String toString() {
		return packageName + "." + getName();
	}
}

/*
 * Stand-in for the modelling metamodel's MainComponentConfig: a component configuration created
 * through the wdapp root, whose component is set by the generation.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;

public class MainComponentConfig extends ComponentConfiguration {

	public MainComponentConfig(WebDynproRoot root, String packageName, String name) {
		super(root, packageName, name);
	}

	public void setComponent(Component component) {
		this.component = component;
	}
}

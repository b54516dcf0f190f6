/*
 * Holds the root path given at construction and calls validate, whose body is empty;
 * getConfiguration returns null.
 */
package com.sap.visualcomposer.generic.generationfwk.util;

import com.sap.visualcomposer.generic.generationfwk.model.Configuration;

public class ResourceProvider {

	String _rootPath;
	Configuration _config;

	public ResourceProvider(String rootPath) {
		this._rootPath = rootPath;
		validate();
	}

	private void validate() {
	}

	public Configuration getConfiguration() {
		return null;
	}
}

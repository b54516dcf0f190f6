/*
 * Models a root folder whose direct subdirectories become Components, together with a property map
 * that the caller hands in and that is returned as is.
 */
package com.sap.visualcomposer.generic.generationfwk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

public class Root {
	String _rootPath;
	Vector<Component> _components = new Vector<Component>();
	HashMap _properties;

	public Root(String rootPath, HashMap properties) {
		_rootPath = rootPath;
		_properties = properties;
	}

	public Component[] getComponents() {
		// The list is kept only once a scan has found a subdirectory; a missing folder, or one
		// without subdirectories, is scanned again on each call.
		if (!_components.isEmpty()) {
			return _components
					.toArray(new Component[0]);
		}

		File rootFolder = new File(_rootPath);
		if (!rootFolder.exists() || !rootFolder.isDirectory()) {
			return new Component[0];
		}

		File[] children = rootFolder.listFiles();

		for (int i = 0; i < children.length; i++) {
			if (children[i].isDirectory()) {
				Component component = new Component(children[i].getName(), this);
				_components.add(component);
			}
		}

		return _components.toArray(new Component[0]);
	}

	/**
	 * @return the _rootPath
	 */

	public String getAbsolutePath() {

		return _rootPath;
	}

	/**
	 * 
	 * @return the _properties
	 */
	public HashMap getProperties() {
		return _properties;
	}
	
}

package com.sap.visualcomposer.generic.generationfwk.model;

import com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator;
import com.sap.visualcomposer.generic.generationfwk.xgl.XGLIteratorImpl;

import java.io.File;

public class Component {
	String _name;
	Root _parent;
	Configuration _configuration;

	public Component(String name, Root parent) {
		_name = name;
		_parent = parent;

		_configuration = new Configuration(this);
	}

	public String getName() {

		return _name;
	}

	/**
	 * The path is the root path plus this component's name. For example, root "/gen" and name "A"
	 * give "/gen/A" where the separator is "/".
	 */
	public String getAbsolutePath() {
		return _parent.getAbsolutePath() + File.separator + _name;
	}

	public Configuration getConfiguration() {
		return _configuration;
	}

	/**
	 * Creates a new iterator over the XGL files of this component.
	 */

	public XGLIterator getXGL() {
		// A new iterator on each call, so every caller, such as each compiler of the component,
		// starts at the first XGL file.
		return new XGLIteratorImpl(this);
	}

	/**
	 * @return the _parent
	 */

	public Root getRoot() {
		return _parent;
	}

}

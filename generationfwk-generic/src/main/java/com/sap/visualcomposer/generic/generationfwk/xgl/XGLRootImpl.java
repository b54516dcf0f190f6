/*
 * Gives a component's XGLs through one iterator that is built on the first request and returned
 * again afterwards, so all callers share its position.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator;
import com.sap.visualcomposer.generationfwk.xgl.api.XGLRoot;
import com.sap.visualcomposer.generic.generationfwk.model.Component;

import java.io.File;

public class XGLRootImpl implements XGLRoot {

	XGLIteratorImpl _xglIterator;

	Component _parent;

	public XGLRootImpl(Component parent) {
		_parent = parent;
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGLRoot#getXGLs()
	 */
	public XGLIterator getXGLs() {

		if (null != _xglIterator) {
			return _xglIterator;
		}

		_xglIterator = new XGLIteratorImpl(_parent);
		// Construct one XGl implementation
		File parentFolder = new File(_parent.getAbsolutePath());
		File[] resources = parentFolder.listFiles();
		XGLImpl xgl = null;
		// If several names match XGL.xml in any letter case, the last one listed wins.
		for (int i = 0; i < resources.length; i++) {
			File child = resources[i];
			if (child.getName().equalsIgnoreCase("XGL.xml")) {
				xgl = new XGLImpl(_parent, child);
			}
		}

		// Initialize the resources map that belongs to XGL
		if (null != xgl) {
			// Dependency.xml and Config.xml are registered only when they exist, under the names
			// dependency and config.
			File dependency = new File(parentFolder.getAbsolutePath()
					+ File.separator + "Dependency.xml");
			if(dependency.exists())
				xgl.addResource("dependency", dependency);
			File config = new File(parentFolder.getAbsolutePath()
					+ File.separator + "Config.xml");
			if (config.exists()) {
				xgl.addResource("config", config);
			}

			// Without a matching file this step is skipped, and the iterator keeps what its
			// constructor found.
			_xglIterator.setXGLs(new XGLImpl[] { xgl });
		}
		return _xglIterator;
	}

}

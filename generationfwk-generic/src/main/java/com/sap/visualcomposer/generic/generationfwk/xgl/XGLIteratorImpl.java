/*
 * Walks the XGL files of one component folder in array order. The constructor collects every file
 * named xgl.xml, in any letter case, as an XGLImpl. moveNext then hands these out one at a time.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import com.sap.visualcomposer.generationfwk.xgl.api.XGL;
import com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator;
import com.sap.visualcomposer.generic.generationfwk.model.Component;

import java.io.File;
import java.io.FilenameFilter;
import java.util.NoSuchElementException;

public class XGLIteratorImpl implements XGLIterator {

	private XGLImpl[] _children = new XGLImpl[0];
	private int _index = 0;
	private Component _parent;

	/**
	 * @param parent
	 */
	public XGLIteratorImpl(Component parent) {
		_parent = parent;
		init();
	}

	/**
	 * Collects the xgl.xml files found in the component folder.
	 */
	private void init() {
		File parentFolder = new File(_parent.getAbsolutePath());
		File[] children = parentFolder.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.equalsIgnoreCase("xgl.xml");
			}
		});
		_children = new XGLImpl[children.length];

		for (int i = 0; i < children.length; i++) {
			_children[i] = new XGLImpl(_parent, children[i]);
		}
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator#moveNext()
	 */
	public XGL moveNext() throws NoSuchElementException {
		if (!hasNext())
			throw new NoSuchElementException();
		// Returns the current element, then advances, so each element is given out once and
		// hasNext turns false after the last.
		return _children[_index++];
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator#hasNext()
	 */
	public boolean hasNext() {
		return _index < _children.length;
	}

	public void setXGLs(XGLImpl[] impls) {
		// Replaces the elements without resetting the position, so elements before the current
		// index are skipped.
		this._children = impls;

	}

}

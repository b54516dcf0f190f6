/*
 * Wraps one translation file together with the path string it was found under.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import com.sap.visualcomposer.generationfwk.xgl.api.Translation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class TranslationImpl implements Translation {

	String _path;
	File _file;
	
	public TranslationImpl (String path, File file) {
		_file = file;
		_path = path;
	}
	
	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.Translation#getXLF()
	 */
	public InputStream getXLF() {
		// Each call opens a new stream that the caller must close; a null file, or one that cannot
		// be opened, gives null.
		if (null != _file) {
			try {
				return new FileInputStream(_file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.Translation#getpath()
	 */
	public String getpath() {
		return _path;
	}

}

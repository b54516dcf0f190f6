/*
 * Stand-in for the modelling metamodel's DtDictionaryRoot: the root of the data dictionary, which
 * the generation creates next to the wdapp root and leaves empty.
 */
package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.Root;

public class DtDictionaryRoot extends Root {

	public DtDictionaryRoot(Metamodel metamodel) {
		super(metamodel);
	}
}

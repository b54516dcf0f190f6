/*
 * Stand-in for the modelling metamodel's MainDevelopmentObject: a development object that is
 * stored as a document of its own, in a package, with a pool of translatable texts.
 */
package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.i18n.TextPool;

public interface MainDevelopmentObject {

	String getName();

	String getPackage();

	TextPool getTextPool();
}

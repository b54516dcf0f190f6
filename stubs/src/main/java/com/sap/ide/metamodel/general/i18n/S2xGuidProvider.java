/*
 * Stand-in for the modelling metamodel's S2xGuidProvider: gives the S2X ids under which texts are
 * saved for translation.
 */
package com.sap.ide.metamodel.general.i18n;

public interface S2xGuidProvider {

	String getS2xGuid(TranslatableText translatableText);
}

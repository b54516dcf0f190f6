/*
 * Stand-in for the modelling metamodel's TextPool: the languages that the texts of a main
 * development object are available in; "" is the default (master) language.
 */
package com.sap.ide.metamodel.general.i18n;

import java.util.LinkedHashSet;

public class TextPool {

	private final LinkedHashSet languages = new LinkedHashSet();

	public void addLanguage(String language) {
		languages.add(language);
	}

	public String[] getAvailableLanguages() {
		return (String[]) languages.toArray(new String[languages.size()]);
	}
}

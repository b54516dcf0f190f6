/*
 * Stand-in for the modelling metamodel's Translations: the texts of one main config object in
 * languages other than the default one, one Translation per language.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;

import java.util.ArrayList;

public class Translations {

	private final MainConfigObject target;

	private final ArrayList translations = new ArrayList();

	public Translations(MainConfigObject target) {
		this.target = target;
	}

	public MainConfigObject getTarget() {
		return target;
	}

	public Translation addTranslation(String language) {
		Translation translation = new Translation(language);
		translations.add(translation);
		return translation;
	}

	public Translation[] getTranslations() {
		return (Translation[]) translations.toArray(new Translation[translations.size()]);
	}
}

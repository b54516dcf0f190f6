/*
 * Stand-in for the modelling metamodel's util Translation: texts in one language, each for the
 * translatable text it translates.
 */
package com.sap.ide.metamodel.util;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.LinkedHashMap;
import java.util.Map;

public class Translation {

	private final String language;

	private final LinkedHashMap texts = new LinkedHashMap();

	public Translation(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public void addText(TranslatableText translatableText, String text) {
		texts.put(translatableText, text);
	}

	/**
	 * Translatable text to its text in this language, in the order they were added.
	 */
	public Map getTexts() {
		return texts;
	}
}

/*
 * Stand-in for the modelling metamodel's composition Text: a named translatable text; its own
 * text is the one in the default language.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

public class Text extends DevelopmentObject {

	private final TranslatableText text;

	public Text(String name, DevelopmentObject parent, TranslatableText text) {
		super(name, parent);
		this.text = text;
	}

	public String getText() {
		return text.getText("");
	}

	public TranslatableText getTextAsTranslatableText() {
		return text;
	}
}

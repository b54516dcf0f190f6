/*
 * Stand-in for the modelling metamodel's TranslatableConfigProperty: a config property whose value
 * is a translatable text; the value set is its default-language text.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.Map;

public class TranslatableConfigProperty extends SimpleConfigProperty {

	private final TranslatableText value = new TranslatableText(null, this);

	public TranslatableConfigProperty(String name, ConfigurationObject parent) {
		super(name, parent);
	}

	public void setValue(String text) {
		value.setText("", text);
	}

	public TranslatableText getValueAsTranslatableText() {
		return value;
	}

	protected void describe(Map attributes) {
		attributes.put("value", value.getText(""));
		super.describe(attributes);
	}
}

/*
 * Stand-in for the modelling metamodel's TranslatableText: one text in several languages, "" being
 * the default (master) language, with its S2X id, resource type and maximum length. Equality is
 * identity, so texts serve as map keys.
 */
package com.sap.ide.metamodel.general.i18n;

import java.util.LinkedHashMap;

public class TranslatableText {

	private final String s2xId;

	private final LinkedHashMap texts = new LinkedHashMap();

	private String resourceType;

	private int maxLength;

	public TranslatableText(String s2xId) {
		this.s2xId = s2xId;
	}

	public String getS2XId() {
		return s2xId;
	}

	public String[] getLanguages() {
		return (String[]) texts.keySet().toArray(new String[texts.size()]);
	}

	public String getText(String language) {
		return (String) texts.get(language);
	}

	public void setText(String language, String text) {
		texts.put(language, text);
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
}

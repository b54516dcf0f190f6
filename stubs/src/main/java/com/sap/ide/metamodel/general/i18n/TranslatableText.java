/*
 * Stand-in for the modelling metamodel's TranslatableText: one text in several languages, "" being
 * the default (master) language, with its S2X id, resource type and maximum length, and the object
 * that holds it, if any. Equality is identity, so texts serve as map keys.
 */
package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.LinkedHashMap;

public class TranslatableText {

	private final String s2xId;

	private final LinkedHashMap texts = new LinkedHashMap();

	private String resourceType;

	private int maxLength;

	private final DevelopmentObject holder;

	public TranslatableText(String s2xId) {
		this(s2xId, null);
	}

	/**
	 * A text that a metamodel object holds; its translations are saved with that object.
	 */
	public TranslatableText(String s2xId, DevelopmentObject holder) {
		this.s2xId = s2xId;
		this.holder = holder;
	}

	public DevelopmentObject getHolder() {
		return holder;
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

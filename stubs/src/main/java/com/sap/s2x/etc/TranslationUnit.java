/*
 * Stand-in for the vendor translation library's com.sap.s2x.etc.TranslationUnit: one trans-unit of
 * a translation document, its id and its source text.
 */
package com.sap.s2x.etc;

public class TranslationUnit {

	private final String id;
	private final String source;

	public TranslationUnit(String id, String source) {
		this.id = id;
		this.source = source;
	}

	public String getID() {
		return id;
	}

	public String getSource() {
		return source;
	}
}

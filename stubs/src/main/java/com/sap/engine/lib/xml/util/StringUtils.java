/*
 * Stand-in for the application server's XML library class com.sap.engine.lib.xml.util.StringUtils:
 * escapes the five XML special characters in text and attribute values, and back.
 */
package com.sap.engine.lib.xml.util;

public class StringUtils {

	private static final String[] CHARS = {"&", "<", ">", "'", "\""};
	private static final String[] ENTITIES = {"&amp;", "&lt;", "&gt;", "&apos;", "&quot;"};

	public static String escapeXML(String text) {
		if (text == null) {
			return null;
		}
		for (int i = 0; i < CHARS.length; i++) {
			text = text.replace(CHARS[i], ENTITIES[i]);
		}
		return text;
	}
}

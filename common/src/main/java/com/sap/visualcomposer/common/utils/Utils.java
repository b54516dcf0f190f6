package com.sap.visualcomposer.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static Util methods for VisualComposer.
 */
public class Utils {
	

	/**
	 * Returns an ArrayList from the non-null elements of an array - each element in the list
	 * is a reference to the corresponding element in the array.
	 * If null is passed a new empty list is returned.
	 * 
	 * @param arr The source array.
	 * 
	 * @return An ArrayList containing references to the elements of arr.
	 */
	public static List listFromArray(final Object[] arr) {
		// The array's null entries are dropped, so the list can be shorter than the array, e.g.
		// [a,null,b] gives [a,b].
		if (arr == null) {
			return new ArrayList<Object>();
		}
		List<Object> ret = new ArrayList<Object>();
		
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] != null) {
				ret.add(arr[i]);
			}
		}
		return ret;
	}
	
	/**
	 * This method maps a JavaScript array into a Java map.
	 * If null or an empty string is passed, an empty map is returned.
	 * 
	 * Format: {key:value,key:value,...}. 
	 * 
	 * @param jsMap The JavaScript array
	 * 
	 * @return A Java-Map with the elements of the JavaScript array.
	 */
	public static Map jsMapToJavaMap(final String jsMap) {
		if (jsMap == null || jsMap.equals("")) {
			// The shared empty map is immutable, so callers must not put into the result for empty
			// input.
			return Collections.EMPTY_MAP;
		}
		final Map<String, String> ret = new HashMap<String, String>();
		StringTokenizer tokenizer;
		String source;
		String target;
		String sPair;
		StringTokenizer pairTokenizer = null;
		String jsMap2 = jsMap;
		// Every brace is removed, including braces inside values.
		jsMap2 = stringReplaceAll(jsMap2, "{", "");
		jsMap2 = stringReplaceAll(jsMap2, "}", "");
		// Whitespace is not trimmed, and StringTokenizer skips empty tokens, so ",," adds nothing.
		tokenizer = new StringTokenizer(jsMap2, ",");
		
		while (tokenizer.hasMoreTokens()) {
			sPair = tokenizer.nextToken();
			pairTokenizer = new StringTokenizer(sPair, ":");
			source = pairTokenizer.hasMoreTokens() ? pairTokenizer.nextToken() : null;
			// Only the text up to the second ':' is kept as the value. A key without a value maps
			// to "".
			target = pairTokenizer.hasMoreTokens() && (source != null) ? pairTokenizer.nextToken() : "";
			if (source == null) {
				continue;
			}
			// eliminate leading and trailing "'"
			if (target.startsWith("'")) {
				target = target.substring(1);
			}
			if (target.endsWith("'")) {
				target = target.substring(0, target.length() - 1);
			}
			if (source.startsWith("'")) {
				source = source.substring(1);
			}
			if (source.endsWith("'")) {
				source = source.substring(0, source.length() - 1);
			}
			// Strips at most one quote at each end, e.g. "{a:'x',b:y}" gives {a=x, b=y}. A
			// repeated key keeps the last value.
			ret.put(source, target);
		}
		return ret;
	}

	/***
	 * checks if an given Java-String will return a valid int in Java
	 * 
	 * @param s
	 *            The Java-String, that should be checked.
	 * 
	 * @return true if parameter is a valid int in Java, false otherwise
	 */
	public static boolean isValidInt(final String s) {
		try {
			if ((s == null) || s.equals("") || (s.indexOf('%') >= 0)) {
				return false;
			}
			// The whole string must parse as a Java int. Any exception means false.
			Integer.parseInt(s);
			return true;
		} catch (Exception exn) {
			return false;
		}
	}

	/**
	 * This method replaces every occurrence of the string find by the string
	 * replacement. If it is not possible to replace, the original string is
	 * returned.
	 * Before the method does any expensive actions
	 * (such as creating objects), it checks all parameters were correct.
	 * 
	 * @param orig				The original string.
	 * @param find				The string to replace.
	 * @param replacement		The new string.
	 * 
	 * @return The replaced String or the original string.
	 */
	public static String stringReplaceAll(final String orig, final String find, final String replacement) {
		int rl = 0;
		int startInd = -1;
		int endInd = -1;
		String s;
		StringBuffer buf;
		
		// Returning early when replacement equals find avoids replacing text with itself.
		if (orig == null || replacement == null || find == null || replacement.equals(find)) {
			return orig;
		}
		startInd = orig.indexOf(find);
		if (startInd < 0) { return orig; }
		
		// orig, find and replacement exist, and are different
		s = orig;
		buf = new StringBuffer(orig);
		rl = replacement.length();
		
		while (startInd >= 0) {
			endInd = startInd + find.length();
			buf = buf.replace(startInd, endInd, replacement);
			s = buf.toString();
			// The search resumes after the inserted text, so a replacement containing find is not
			// rescanned. For example, ("aXbX","X","YY") gives "aYYbYY".
			startInd = s.indexOf(find, startInd + rl); // check next repl.
		}
		return buf.toString();
	}

	/**
	 * Takes a string containing the field of a DocumentPart in the form
	 * fieldkey1:fieldvalue1;fieldkey2:fieldvalue2;...
	 * and generates a Map containing the key value pairs.
	 * 
	 * @param s					The source string.
	 * 
	 * @return A map containing the information of the field.
	 */
	public static Map getFieldMapFromURLString(final String s) {
		StringTokenizer tok;
		StringTokenizer fieldTok;
		String fieldName;
		String fieldValue;
		String token;
		HashMap<String, String> ret = new HashMap<String, String>();
		
		if (s == null || s.length() <= 0) {
			return ret;
		}
		tok = new StringTokenizer(s, ";");
		fieldTok = null;
		while (tok.hasMoreTokens()) {
			token = tok.nextToken();
			// Only the first two ':'-separated tokens count, e.g. "a:1;b" gives {a=1, b=""}. A
			// later duplicate key overwrites an earlier one.
			fieldTok = new StringTokenizer(token, ":");
			fieldName = (fieldTok.hasMoreTokens() ? fieldTok.nextToken() : null);
			fieldValue = (fieldTok.hasMoreTokens() ? fieldTok.nextToken() : null); 
			if (fieldValue == null) {
				fieldValue = "";
			}
			if (fieldName == null || fieldValue == null) {
				continue;
			}
			ret.put(fieldName, fieldValue);
		}
		return ret;
	}

	/**
	 * This method decides, if a given character is a
	 * character or a digit or a '_'.
	 *
	 * @param c					The character
	 * 
	 * @return <code>true</code>, if the character is a letter, a digit or '_', else <code>false</code>.
	 */
	private static boolean isLetterNumber(char c) {
		return (Character.isLetterOrDigit(c) || (c == '_'));
	}

	/**
	 * This method decides, whether a given character
	 * is a letter. 
	 *
	 * @param c					The character
	 * 
	 * @return <code>true</code> if yes, <code>false</code> otherwise.
	 */
	private static boolean isLetter(char c) {
		return (Character.isLetter(c));
	}

	/**
	 * This methods takes a field name from PDM Model and converts it to a valid VCFieldName.
	 * The field takes into consideration the current names, which are used. 
	 *
	 * This name consists of letters, digits and '_' and starts with a letter.
	 *
	 * 
	 * @param name					The field name from PDM Model
	 * @param names 				The List with names, that are used
	 * @return              		A valid VCFieldName which is not included in names.
	 */
	public static String getVCFieldName(final String name, final List names) {
		String uname;
		int count;
		char[] ch_uname;
		String tempName;
		
		if (name == null) {
			return name;
		}
		uname = name;
		// "<br>" is replaced first, so its brackets do not each become '_'.
		uname = stringReplaceAll(uname, "<br>", "_");
		uname = uname.trim();
		// check, if name is blank
		if (uname.length() == 0) {
			return uname;
		}
		// replace invalid characters with '_'
		ch_uname = uname.toCharArray();
		for (int i = 0; i < ch_uname.length; i++) {
			if (!isLetterNumber(ch_uname[i])) {
				ch_uname[i] = '_';
			}
		}		
		uname = new String(ch_uname);
		
		// Prefix 'F' if the first char is not a letter
		if (!isLetter(ch_uname[0])) {		
			uname = "F" + uname;
		}
		//remove ending '_'s
		while (uname.charAt(uname.length() - 1) == '_') {
			uname = uname.substring(0, uname.length() - 1);			
		}		
		// append a counter until the name is not used yet
		count = 0;
		tempName = uname;
		if (names != null && !names.isEmpty()) {
			// The counter is appended directly. For example, "1 total<br>" becomes "F1_total",
			// then "F1_total0" or "F1_total1" if those names are taken.
			while (names.contains(tempName)) {
				tempName = uname + count++;
			}
		}
		uname = tempName;
		return uname;
	}

	/**
	 * Returns the Boolean value of the string.
	 * true -> True | yes -> True | y -> True | 1 -> True, case-insensitive.
	 * To save memory, we use Boolean constants, TRUE and FALSE
	 * @param str The source string.
	 * @return True for match. Default is false.
	 */
	public static Boolean getBoolean(final String str) {

		if (str == null) {
			return Boolean.FALSE;
		}

		// Locale.ENGLISH keeps the upper-casing independent of the default locale. Any
		// unrecognized text, including "", gives FALSE.
		if (str.toUpperCase(Locale.ENGLISH).equals("TRUE")) {
			return Boolean.TRUE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("FALSE")) {
			return Boolean.FALSE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("YES")) {
			return Boolean.TRUE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("NO")) {
			return Boolean.FALSE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("Y")) {
			return Boolean.TRUE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("N")) {
			return Boolean.FALSE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("1")) {
			return Boolean.TRUE;
		}

		if (str.toUpperCase(Locale.ENGLISH).equals("0")) {
			return Boolean.FALSE;
		}

		return Boolean.FALSE;
	}
}

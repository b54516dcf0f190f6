/*
 * Stand-in for the connectivity library's com.sap.vc.connectivity.util.VCConnUtil: gives the naming
 * strategy factory. Its one strategy makes a valid identifier: every character that is not a
 * letter, a digit or '_' becomes '_', and a name that does not start with a letter or '_' gets a
 * leading '_'.
 */
package com.sap.vc.connectivity.util;

import java.util.Map;

import com.sap.vc.connectivity.util.naming.INamingConversionStrategy;
import com.sap.vc.connectivity.util.naming.INamingConversionStrategyFactory;

public class VCConnUtil {

	private static final INamingConversionStrategy IDENTIFIER_STRATEGY = new INamingConversionStrategy() {
		public String ConvertName(String name) {
			if (name == null || name.length() == 0) {
				return name;
			}
			StringBuffer identifier = new StringBuffer(name.length() + 1);
			if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') {
				identifier.append('_');
			}
			for (int i = 0; i < name.length(); i++) {
				char c = name.charAt(i);
				identifier.append(Character.isLetterOrDigit(c) || c == '_' ? c : '_');
			}
			return identifier.toString();
		}
	};

	private static final INamingConversionStrategyFactory FACTORY = new INamingConversionStrategyFactory() {
		public INamingConversionStrategy createNamingConversionStrategy(Map<String, String> discoveryParameters) {
			return IDENTIFIER_STRATEGY;
		}
	};

	public static INamingConversionStrategyFactory getNamingConversionStrategyFactory() {
		return FACTORY;
	}
}

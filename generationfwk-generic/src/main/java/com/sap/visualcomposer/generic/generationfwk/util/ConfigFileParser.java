/*
 * Declares an empty utility class with no fields or methods.
 */
package com.sap.visualcomposer.generic.generationfwk.util;

public class ConfigFileParser {
}

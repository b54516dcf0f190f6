/*
 * Stand-in for the modelling metamodel's LanguageState, a type that the file system service's
 * methods name.
 */
package com.sap.ide.metamodel.core.i18n;

public class LanguageState {
}

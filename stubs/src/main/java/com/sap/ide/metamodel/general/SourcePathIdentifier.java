/*
 * Stand-in for the modelling metamodel's SourcePathIdentifier, a type that the file system service's methods name.
 */
package com.sap.ide.metamodel.general;

public class SourcePathIdentifier {
}

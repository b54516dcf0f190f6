/*
 * Stand-in for the modelling metamodel's MDOPath, a type that the file system service's methods name.
 */
package com.sap.ide.metamodel.general;

public class MDOPath {
}

/*
 * Stand-in for the modelling metamodel's MDOLocator, a type that the file system service's methods name.
 */
package com.sap.ide.metamodel.general;

public class MDOLocator {
}

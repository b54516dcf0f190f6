/*
 * Stand-in for the modelling metamodel's DevelopmentObjectState, a type that the file system
 * service's methods name.
 */
package com.sap.ide.metamodel.core;

public class DevelopmentObjectState {
}

/*
 * Stand-in for the modelling metamodel's DevelopmentObjectObserver: told about model changes.
 */
package com.sap.ide.metamodel.general;

public interface DevelopmentObjectObserver {
}

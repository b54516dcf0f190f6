/*
 * Stand-in for the connectivity library's INamingConversionStrategy: turns a back-end name into a
 * name the modelling tool accepts.
 */
package com.sap.vc.connectivity.util.naming;

public interface INamingConversionStrategy {

	public String ConvertName(String name);
}

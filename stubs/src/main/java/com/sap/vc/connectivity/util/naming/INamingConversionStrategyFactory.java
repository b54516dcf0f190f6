/*
 * Stand-in for the connectivity library's INamingConversionStrategyFactory: makes the naming
 * strategy for a search's discovery parameters (which may be null).
 */
package com.sap.vc.connectivity.util.naming;

import java.util.Map;

import com.sap.vc.connectivity.util.exceptions.NamingConversionException;

public interface INamingConversionStrategyFactory {

	public INamingConversionStrategy createNamingConversionStrategy(Map<String, String> discoveryParameters)
			throws NamingConversionException;
}

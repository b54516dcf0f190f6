/*
 * Stand-in for the development server's runtime object: its service locator and its runtime
 * properties, which the hosting process (or a test) fills.
 */
package com.sap.ds.core.runtime;

import java.util.Properties;

import com.sap.ds.core.processor.IServiceLocator;
import com.sap.ds.core.processor.ServiceLocator;

public class ServerRuntime {

	private final ServiceLocator serviceLocator = new ServiceLocator();
	private final Properties runtimeProperties = new Properties();

	public IServiceLocator getServiceLocator() {
		return serviceLocator;
	}

	public Properties getRuntimeProperties() {
		return runtimeProperties;
	}
}

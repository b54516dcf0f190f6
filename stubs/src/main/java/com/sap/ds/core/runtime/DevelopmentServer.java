/*
 * Stand-in for the development server's com.sap.ds.core.runtime.DevelopmentServer: the one
 * server instance whose runtime hands out the service locator and the runtime properties.
 */
package com.sap.ds.core.runtime;

public class DevelopmentServer {

	private static final DevelopmentServer instance = new DevelopmentServer();

	private final ServerRuntime runtime = new ServerRuntime();

	public static DevelopmentServer getInstance() {
		return instance;
	}

	public ServerRuntime getRuntime() {
		return runtime;
	}
}

/*
 * Stand-in for the development server's service locator: a map of the registered services.
 */
package com.sap.ds.core.processor;

import java.util.HashMap;

import com.sap.ds.core.service.IService;

public class ServiceLocator implements IServiceLocator {

	private final HashMap services = new HashMap();

	public synchronized IService getService(String key) {
		return (IService) services.get(key);
	}

	public synchronized void registerService(String key, IService service) {
		if (service == null) {
			services.remove(key);
		} else {
			services.put(key, service);
		}
	}
}

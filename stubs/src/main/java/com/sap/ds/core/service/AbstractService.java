/*
 * Stand-in for the development server's com.sap.ds.core.service.AbstractService: the base of the
 * services that the service locator serves.
 */
package com.sap.ds.core.service;

public abstract class AbstractService implements IService {

	private final ServiceContext serviceContext = new ServiceContext();

	public ServiceContext getServiceContext() {
		return serviceContext;
	}
}

/*
 * Stand-in for the development server's com.sap.ds.core.service.IService: a service with the
 * context of the user it serves.
 */
package com.sap.ds.core.service;

public interface IService {

	public ServiceContext getServiceContext();
}

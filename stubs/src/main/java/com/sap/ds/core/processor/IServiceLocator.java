/*
 * Stand-in for the development server's com.sap.ds.core.processor.IServiceLocator: services by key.
 */
package com.sap.ds.core.processor;

import com.sap.ds.core.service.IService;

public interface IServiceLocator {

	public IService getService(String key);

	public void registerService(String key, IService service);
}

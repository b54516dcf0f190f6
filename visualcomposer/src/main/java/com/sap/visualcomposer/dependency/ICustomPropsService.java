/*
 * Service contract that maps a repository resource description to custom properties, with a
 * default service name constant.
 */
package com.sap.visualcomposer.dependency;

import com.sap.ds.env.repository.repositoryaccessor.databinders.ResourceInfo;

import java.util.Properties;

public interface ICustomPropsService {
	
	public static final String DEFAULT_SERVICE_NAME = "VCCustomPropsService";
	
	public Properties getCustomProperties(ResourceInfo rInfo);
}

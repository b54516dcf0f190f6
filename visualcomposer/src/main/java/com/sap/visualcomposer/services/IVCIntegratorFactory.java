/*
 * Hands out the browse and the source-control repository integrators under a default service name.
 */
package com.sap.visualcomposer.services;

public 
interface IVCIntegratorFactory 
{	
	public static final  String  DEFAULT_SERVICE_NAME = "VCIntegratorFactory";
	
	public IVCBrowseRepositoryIntegrator getBrowseRepositoryIntegrator();
	
	public IVCSourceControlRepositoryIntegrator getSourceControlRepositoryIntegrator();
}

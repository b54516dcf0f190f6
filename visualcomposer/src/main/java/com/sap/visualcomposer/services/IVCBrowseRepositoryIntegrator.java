package com.sap.visualcomposer.services;

import com.sap.ds.core.exceptions.ServiceException;
import com.sap.ds.core.project.Project;
import com.sap.ds.env.repository.repositoryaccessor.databinders.AccessorInfo;
import com.sap.ds.env.repository.repositoryaccessor.databinders.DCInfo;
import com.sap.ds.env.repository.repositoryaccessor.databinders.ResourceInfo;
import com.sap.ds.env.repository.repositoryaccessor.databinders.SCInfo;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.channelObjects.RepositoryProperties;

/**
 * Browse access to the back-end repository.
 */
public interface IVCBrowseRepositoryIntegrator extends IBaseRepositoryIntegrator 
{	
  /**
   * List the logical repositories available (as descriptors).
   * @return A list of available repositories properties object.
   */
  public RepositoryProperties[] listAvailableRepositories();

  /**
   * Returns accessor descriptors, whereas listAvailableRepositories returns repository properties.
   */
  public AccessorInfo[] getAvailableRepositories();
  
  /**
   * Given the repository's name (as descriptor), return the corresponding accessor name.
   * @param aRepositoryName the repository name 
   * @return the accessor name
   */
  public String getAccessorName(String aRepositoryName);
  
  /**
   * List the software components on the repository. 
   * @param aLocation a location information
   * @return An SCInfo[] array containing component properties
   */
  public SCInfo[] listSoftwareComponents(Location aLocation) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException;
   
	/**
	 * Throws ServiceException rather than the three Generic*Exception types used by the listing
	 * methods, so callers need a separate handler.
	 */
	public String getQualifiedDefaultPackagePrefix(Location aLocation) throws ServiceException;
	

  /**
   * The nature values defined in IBaseRepositoryIntegrator are "vc-cu" and "vc-cui".
   */
  public
	DCInfo[] listDCs(Location aLocation, String aNature) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException;
	
  /**
   * List the models in a given development component.
   * @param aDCLocation A model development location object (no $packagename variables allowed)
   * @return An array of models ResourceInfo objects.
   */
  public ResourceInfo[] listModelsInDC(Location aDCLocation, boolean quickMode) throws GenericBrowseException, GenericRepositoryException, GenericConnectionException;
  
  /**
   * List the projects in a given development component.
   * @param aDCLocation A model development location object (no $packagename variables allowed)
   * @return An array of projects.
   */
  public Project[]    listProjectsInDC(Location aDCLocation, boolean quickMode) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException;

  public Project      getProjectResource(Location aDCLocation, String aProjectName) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException; 
 
  /**
   * Both the vendor and prefix lookups throw ServiceException and return plain string arrays.
   */
  public
  String[] getVendorsList(Location aLocation) throws ServiceException;
  
  public
  String[] getPrefixesList(Location aLocation) throws ServiceException;
  
	/**
	 * Get a descriptor for a model resource in a given DC.
	 * @param aModelResource A model description object
	 * @param isQuick A flag to get all available informations about resource (full search) or 
	 * only the literals in the source (quick)
	 * @return An instance of ResourceInfo
	 */
	public ResourceInfo getModelResourceInfo (Location aModelResource, boolean isQuick) throws GenericBrowseException, GenericRepositoryException, GenericConnectionException;

	/**
	 * Create a model resource in a given DC.
	 * @param aModelResource A model description object
	 * @param aDefaultPackagePrefix the Default Package Prefix to be used for this model
	 * @return An instance of ResourceInfo
	 */
	public ResourceInfo createModelResourceInfo (Location aModelResource, String aDefaultPackagePrefix) throws GenericBrowseException, GenericRepositoryException, GenericConnectionException;
	
  /**
   * Get a descriptor for a development component.
   * @param aModelResource A model description object
   * @param aDefaultPackagePrefix the Default Package Prefix
   * @return An instance of DCInfo
   */
  public DCInfo getDCInfo(Location aModelResource, String aDefaultPackagePrefix) throws GenericBrowseException, GenericRepositoryException, GenericConnectionException;

	/**
	 * Declares no checked exceptions, unlike the other lookups in this interface.
	 */
	public Location[] listMissingXGLs(Location[] aLocations, boolean aCheckForNonEmptyModel);

}

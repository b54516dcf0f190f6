/*
 * Declares write-side repository operations on top of the base integrator: creating, checking out,
 * checking in, syncing, reverting, renaming, deleting, moving and exporting software components,
 * development components and models. Most methods name their targets with Location objects, and
 * many add a nature string or a software component GUID. Every method except openActivityDialog
 * declares checked repository, connection, browse, writer or service exceptions for its failures.
 */
package com.sap.visualcomposer.services;

import com.sap.ds.core.exceptions.InvalidSettingsException;
import com.sap.ds.core.exceptions.PersistencyException;
import com.sap.ds.core.exceptions.ServiceException;
import com.sap.ds.core.project.Project;
import com.sap.ds.core.project.exportimport.exceptions.ModelExportException;
import com.sap.ds.core.project.exportimport.exceptions.ModelImportException;
import com.sap.ds.env.repository.exceptions.ActivationFailedException;
import com.sap.ds.env.repository.exceptions.NameAlreadyExists;
import com.sap.ds.env.repository.repositoryaccessor.databinders.ResourceInfo;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericWriterException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.RevertFailedException;
import com.sap.visualcomposer.channelObjects.Location;

import java.rmi.activation.ActivateFailedException;
import java.util.Map;

public interface IVCSourceControlRepositoryIntegrator extends IBaseRepositoryIntegrator
{
  /**
  * Create an empty development component.
  * @param aLocation Package name as provided
  */
	public
	void    createDevelopmentComponent(Location aLocation, String aSoftwareGuid, String aScUrn, String aProductGuid) throws ServiceException;

  /**
  * Create an software component. Repository location give the name and path of the component.
  * @param aSCLocation the software component location
  */
	public
	void  createSoftwareComponent(Location aSCLocation) throws ServiceException;

  
  /**
   * The model settings arrive as an untyped Map, and the model name is passed separately from the
   * parent Location it is created under.
   */
  public void createModel(Map parameters, Location aParentLocation, String aModelName) 
  throws NameAlreadyExists,  GenericRepositoryException, GenericConnectionException, GenericBrowseException, GenericWriterException;
  

	/**
	 * Four Location arguments of the same type are followed by four strings, so the compiler
	 * cannot catch swapped arguments; keep the order client, selected SC, model DC, DC.
	 */
	public void addDCToSourceControl(Location aScClientLocation, Location aSelectedSC, Location aModelDC, Location aDCLocation, String aVendor, String aPrefix, String aPackagePrefix, String aFlag)
	throws ServiceException;
	
	/**
	 * The extra name/value pairs come as a Map of strings, and only ServiceException is declared.
	 */
	public void createModelInSourceControl(Location[] existingLocations, String aVendor, String aPrefix, String aSWCName, String aSWCVendor, Map<String, String> nvpairs) throws ServiceException;
	/**
	 * Checking in the development component into the repository
	 * (commit changes to the fs.)
	 * @param aLocations Existing development components.
	 */
	public 
	void    checkinDC(Location[] aLocations, String aNature )
	throws 
	  GenericRepositoryException, 
    GenericConnectionException, 
    GenericBrowseException, 
    GenericWriterException,
    InvalidSettingsException, 
    ActivateFailedException, 
    ActivationFailedException;
	

  /**
   * Returns a String; packageNameMap maps String keys to Location values, and the old and new
   * Locations are passed next to the existing DCs, a nature and a backup string.
   */
  public String addComponentToSourceControl(Location[] anExistingDCs, Map<String, Location> packageNameMap, Location anOldLocation, Location anNewLocation, String aNature, String aBackup) throws ServiceException;  		

	/**
	 * Declares the model export and import exceptions as well as the repository ones, so callers
	 * must handle both kinds.
	 */
	public 
	void  copyComponent(Location aSourceDir, Location aTargetDir) 
	   throws GenericBrowseException, GenericRepositoryException, GenericConnectionException, ModelExportException, ModelImportException;
   
	/**
	 * Takes a nature with the existing DCs, whereas checkinComponentsToSourceControl takes a
	 * backup directory instead.
	 */
	public
	void  checkoutComponentFromSourceControl(Location[] existingDC, String aNature, String aScName )
    throws 
      GenericRepositoryException, 
      GenericConnectionException, 
      GenericBrowseException,
      GenericWriterException;
  
	/**
	 * ActivateFailedException here is the java.rmi.activation type, a different class from the
	 * ActivationFailedException that checkinDC also declares.
	 */
	public
	void  checkinComponentsToSourceControl(Location[] aLocations, String aBackupDir, String aSCName) 
	  throws 
    GenericRepositoryException, 
    GenericConnectionException, 
    GenericBrowseException,  
    GenericWriterException, 
    InvalidSettingsException, 
    ActivateFailedException,
    PersistencyException;

	/**
	 * Returns nothing, unlike syncDevelopmentComponentFromSourceControl, which takes the same kind
	 * of arguments and returns a ResourceInfo array.
	 */
	public
	void  syncComponentFromSourceControl(Location aDCLocation, String aScGuid, boolean askUser) 
    throws
      GenericRepositoryException, 
      GenericConnectionException, 
      GenericBrowseException,
      GenericWriterException;
  
	/**
	 * The boolean is named showMessage here but askUser in syncComponentFromSourceControl.
	 */
	public 
	ResourceInfo[] syncDevelopmentComponentFromSourceControl(Location aLocation, String aScGuid, boolean showMessage) 
	  throws 
	    GenericRepositoryException, 
	    GenericConnectionException,
	    GenericBrowseException,
	    GenericWriterException;
	
	/**
   * Create a project File in a given DC.
   * @param aProjectResource A project description object
   * @param aPackageNamingService A resource descriptor
   * @return An instance of Project
   */ 
	public
	Project               createProjectResource(Location aProjectResource, ResourceInfo aPackageNamingService) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException, GenericWriterException;

  public
	void                  revertModelChanges(Location aModelLocation, String aSoftwareComponentGuid) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException, GenericWriterException, PersistencyException;
	
	/**
	 * Takes the same first four Locations as addDCToSourceControl, without the strings, and
	 * returns a Location.
	 */
	public
	Location      revertDCFromAddToSourceControl(Location aScClientLocation, Location aSelectedSC, Location aModelDC, Location aDCLocation)
	   throws GenericRepositoryException, GenericConnectionException, GenericBrowseException, GenericWriterException, NameAlreadyExists;
  
  /**
   * Delete a development Component from its location.
   * @param aLocation a development component location
   */
	public 
	void                  deleteDC(Location aLocation, String aNature) 
	  throws 
	    GenericRepositoryException,
      GenericConnectionException, 
      GenericWriterException,
      GenericBrowseException, 
	    ServiceException;

  /**
   * Delete a model Component "physically". Remove it from the source control when
   * working online else wait the check in to do it.
   * @param aDevelopmentComponentLocation A model description object
   * @throws ServiceException
   */
	public 
	void                  deleteModel(Location aDevelopmentComponentLocation, String aScGuid) 
	  throws 
	    GenericRepositoryException, 
	    GenericConnectionException, 
      GenericBrowseException, 
	    ServiceException;

	/**
	 * Takes only the source Location, while renameImplementationDC and renameInterfaceDC receive
	 * an explicit target Location and new name.
	 */
	public void renameModelImplementation(Location aSource) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException,ServiceException;

  public void renameModelInterface(Location aSource) throws GenericRepositoryException, GenericConnectionException, GenericBrowseException,ServiceException;

  /**
   * Declares only NameAlreadyExists and GenericBrowseException, and takes the new product GUID as
   * a String.
   */
  public void renameImplementationDC(Location sourceLoc, String newProductGuid, Location aTarget, String newName) throws NameAlreadyExists, GenericBrowseException;

  /**
   * Same parameters and exceptions as renameImplementationDC.
   */
  public void renameInterfaceDC(Location sourceLoc, String newProductGuid, Location aTarget, String newName) throws NameAlreadyExists, GenericBrowseException;


	/**
	 * Export a software component in a .fix archive.
	 * @param aSourceSC
	 * @return The path to the archive or null if export failed
	 * @throws ModelExportException  
	 */
	public String    exportSC(Location aSourceSC)  
    throws 
      GenericRepositoryException, 
      GenericConnectionException, 
      GenericBrowseException,  
      ModelExportException;


  /**
   * The only method here that declares no checked exception.
   */
  public String           openActivityDialog(Location aLocation);

	/**
	 * Works on ResourceInfo arrays rather than Locations, scoped by a software component GUID.
	 */
	public 
	ResourceInfo[]          removeModelsFromClient(ResourceInfo[] aDCInfoArray, String aScGuid) 
	  throws GenericRepositoryException, GenericConnectionException, GenericBrowseException, ServiceException;

	/**
	 * Here aProductGuid is typed as a Location, not a String as in the rename methods.
	 */
	public
	Location                moveComponentToLocal(Location aSrcLoc, Location aSrcScLocation, Location aProductGuid, Location aTargetLoc)
	  throws
      GenericRepositoryException, 
      GenericConnectionException, 
      GenericBrowseException,
      RevertFailedException, 
      GenericWriterException, 
      NameAlreadyExists, 
      PersistencyException;
}

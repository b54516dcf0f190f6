package com.sap.visualcomposer.dependency;

import com.sap.ds.env.repository.repositoryaccessor.exceptions.DependencyException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.visualcomposer.channelObjects.Location;

/**
 * Entry point for model and data connection dependencies, looked up by DEFAULT_SERVICE_KEY.
 * calcModelDependencies and removeAllDependencies report a boolean result. calcDcDependencies
 * returns nothing and may throw any Exception.
 */
public interface IVCDependencyFacade {

  /**
   * This key is used to register the service under its implemented interface.
   */
  public static final String DEFAULT_SERVICE_KEY = "VCDependencyFacade";

  /**
   * Tells whether the dependency cache is initialized.
   */
  public boolean isCacheInitialized(Location location) throws GenericBrowseException, GenericRepositoryException, GenericConnectionException, DependencyException;

  /**
   * Calculates the dependencies from an interface and it's implementations
   */
  public boolean calcModelDependencies(Location location) throws Exception;

  /**
   * Calculates the Data Connections dependencies
   */
  public void calcDcDependencies(Location location) throws Exception;

  /**
   * Removes all the repository dependencies for a given file.
   */
  public boolean removeAllDependencies(Location location) throws DependencyException, GenericBrowseException, GenericRepositoryException, GenericConnectionException;

}

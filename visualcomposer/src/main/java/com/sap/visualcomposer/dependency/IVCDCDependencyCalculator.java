/*
 * Service contract for data connection dependencies at a location. One method checks whether a
 * cache is ready, one adds the dependencies, optionally recursively, and two return the dependent
 * locations.
 */
package com.sap.visualcomposer.dependency;

import com.sap.ds.env.repository.repositoryaccessor.exceptions.DependencyException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.visualcomposer.channelObjects.Location;

import java.util.List;
import java.util.Map;

public interface IVCDCDependencyCalculator {

  public static final String DEFAULT_SERVICE_KEY = "VCDCDependencyCalculator";

  /**
   * Declares the specific repository browse, connection and dependency exceptions, while the other
   * three methods declare plain Exception.
   */
  public boolean isCacheInitialized(Location dcLocation)
      throws GenericBrowseException, GenericRepositoryException,
          GenericConnectionException, DependencyException;

  public boolean addDCDependencies(Location dcLocation, boolean calculateRecursive)
      throws Exception;

  public java.util.List<Location> calculateDCDefDependencies(Location dcLocation) throws Exception;
  
  /**
   * The map is keyed by location and holds lists of locations. The interface fixes only its type,
   * not whether implementations read it or fill it.
   */
  public java.util.List<Location> calculateXMLDependencies(Location dcLocation, Map<Location, List<Location>> id2GlobalOccurrenceMap, boolean calculateRecursive) throws Exception;
}

/*
 * Service contract for dependency calculation. It returns either repository Dependency objects or
 * plain locations for a location, takes a recursion flag, and offers one getDependencies overload
 * without the flag.
 */
package com.sap.visualcomposer.dependency;

import com.sap.ds.env.repository.services.Dependency;
import com.sap.visualcomposer.channelObjects.Location;

import java.util.List;

public interface IVCDependencyCalculator {

  public static final String DEFAULT_SERVICE_KEY = "VCCEDependencyCalculatorManager";

  public List<Dependency> getRegisteredRTDependencies();

  public Location[] getLocationDependencies(Location location, boolean calculateRecursive);

  /**
   * This overload takes no calculateRecursive flag.
   */
  public Dependency[] getDependencies(Location location);

  public Dependency[] getDependencies(Location location, boolean calculateRecursive);
}

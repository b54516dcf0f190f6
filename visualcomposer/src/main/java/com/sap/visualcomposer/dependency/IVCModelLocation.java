/*
 * Describes one interface location together with its implementation locations, plus an emptiness
 * check.
 */
package com.sap.visualcomposer.dependency;

import com.sap.visualcomposer.channelObjects.Location;

import java.util.List;

public interface IVCModelLocation {

  public List<Location> getImplementations();

  public Location getInterface();

  public boolean isEmpty();
}

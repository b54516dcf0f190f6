package com.sap.visualcomposer.parse;

import com.sap.visualcomposer.channelObjects.Location;

import java.util.Map;

public class LocationFactory {

  /**
   * Create and populate a model location instance containing $variables.
   * For read only purpose only.
   * @param aMapping a map of keys/properties values (user split the full package name in $variables)
   * @return a Location
   */
  public static Location generateLocation(Map<String, String> aMapping) {
    // The map goes straight to the Location constructor; this factory adds no checks of its own.
    return new Location(aMapping);
  }
  
}

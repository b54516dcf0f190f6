package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.discovery.IVCConfiguration;

import java.util.Properties;

import org.w3c.dom.Document;

/**
 * Declares the same methods as IVCResourcesDiscovery except the two-argument
 * resetResourceLocation. Neither interface extends the other, so an instance of one cannot be
 * assigned to the other.
 */
public interface IResourcesDiscovery {
  
  /**
   * Locate the resource location given its content map.
   * @param aLocation a content map
   * @return true when the relocation succeeded otherwise false if the resource is not found.
   */
  public boolean  resetResourceLocation(Object aLocation);

  public boolean isCustomPropsResourceAvailable();
  public boolean isGMLResourceAvailable();
  public boolean isDependencyResourceAvailable();
  public boolean isXGLResourceAvailable();
  public boolean isConfigResourceAvailable();

  public IVCModelDependencies discoverDependencies();
  public Properties           discoverRuntimeData();
  public Document             discoverGML();
  public Document             discoverXGL();
  public IVCConfiguration     discoverConfiguration();
  public Properties           discoverCustomProperties();

}

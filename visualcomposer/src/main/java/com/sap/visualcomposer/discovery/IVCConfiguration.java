/*
 * Declares discovery of available runtime names, global configuration properties, and
 * configuration properties for one named runtime.
 */
package com.sap.visualcomposer.discovery;

import java.util.Properties;
import java.util.Set;

public interface IVCConfiguration 
{
  public Set<String>  discoverRuntimes();
  
  public 
  Properties discoverGlobalConfiguration();

  public 
  Properties discoverRuntimeConfiguration(String aRuntimeName);
}

package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.discovery.IVCConfiguration;

import java.util.Properties;

import org.w3c.dom.Document;

/**
 * VCResourcesDiscoveryFactory creates implementations of this interface through a public
 * constructor taking (AbstractResourceDiscovery, String). Without that exact signature the factory
 * returns null. Its one-argument method passes "vc-cui" as the nature, which is the same text as
 * IBaseRepositoryIntegrator.s_Implementation_DC_Nature. The Nature codes named in the javadoc here
 * are the short IComponentURN values "Im", "In" and "In&Im".
 */
public interface IVCResourcesDiscovery {
  
  /**
   * Locate the resource location given its content map.
   * @param aLocation a content map
   * @return true when the relocation succeeded otherwise false if the resource is not found.
   */
  public boolean resetResourceLocation(Object aLocation);
  /**
   * Locate the resource location given its content map.
   * @param anObjectRef A Content Map or a reference to a remote repository
   * @param aNature The nature as file naming determinant. 
   *                Use  aNature = {@link IComponentURN#s_Implementation} for implementations
   *                Use  aNature = {@link IComponentURN#s_Interface} for the interface definitions
   *                Default (and first time aNature parameter is used) is {@link IComponentURN#s_ImplAndInter}
   *                Once the aNature attribute has been set all other method calls will re-use it.
   * @return <b>true</b> when the relocation succeeded otherwise false if the resource is not found.
   */
  public boolean resetResourceLocation(Object anObjectRef, String aNature);

  /**
   * 
   * @return true when a (accessible) customized properties file can be found
   */
  public boolean isCustomPropsResourceAvailable();
  /**
   * 
   * @return true when a (valid) GML model can be fetched
   */
  public boolean isGMLResourceAvailable();
  /**
   * 
   * @return true when a (valid) dependency model can be fetched
   */
  public boolean isDependencyResourceAvailable();
	/**
	 * 
	 * @return true when a (a priori valid) XGL can be fetched
	 */
	public boolean isXGLResourceAvailable();
  /**
   * 
   * @return true when a (accessible) config file can be fetched
   */
  public boolean isConfigResourceAvailable();

  /**
   * 
   * @return the dependency model for the model
   */
  public IVCModelDependencies discoverDependencies();
  /**
   * 
   * @return the meta-data value in VC runtime specific format.
   */
  public Properties           discoverRuntimeData();
  /**
   * 
   * @return a DOM Document representing the VC model's GML
   */
  public Document             discoverGML();
  /**
   * 
   * @return a DOM Document representing the VC model's XGL
   */
  public Document             discoverXGL();
  /**
   * 
   * @return the configuration for the model's environment
   */
  public IVCConfiguration     discoverConfiguration();
  /**
   * 
   * @return the model's customized properties 
   */
  public Properties           discoverCustomProperties();

}

package com.sap.visualcomposer.services;

import com.sap.visualcomposer.channelObjects.Location;

import java.util.List;

import org.w3c.dom.Document;

/**
 * All lists here are raw types, so the element types are set only by the implementation and
 * callers must cast.
 */
public interface ICompLibManager 
{	
  final static public String SERVICE_KEY = "CompLibManager";
 
  /**
   * List the development components known on the repository.
   * @return A list of development components properties object.
   */
  public List listDCs(Location aLocation, String aNature);

  /**
   * List the models in a given development component.
   * @param aLocation A model development location object (no $packagename variables allowed)
   * @return A list of models complib-data objects.
   */
  public List listModelsInDC(Location aLocation);
  /**
   * This overload adds a quick-mode flag to the one-argument listModelsInDC.
   */
  public List listModelsInDC(Location aLocation, boolean quickMode);
  public List listAvailableRepositories();
  public List listSoftwareComponents(Location aLocation);

  
	public String getRepositoryNameFromKey(String aDCName);
	
	
	/**
	 * The abstract keyword adds nothing on an interface method; these two are ordinary interface
	 * methods like the rest.
	 */
	public abstract Document getResourceAsXML (String aResourceName, Location aLocation, String aNature);
	
	public abstract boolean syncDevelopmentComponent(Location aDCLocation, boolean askUser);
}

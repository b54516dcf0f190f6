/*
 * Adds to the component URN accessors a set of property-key strings and getters for a component's
 * repository key and name, model type, display name, blackbox flag, package prefix and
 * source-control state, all returned as strings.
 */
package com.sap.visualcomposer.services;

public interface IComponentMetadata extends IComponentURN
{
  public final  static String  MODEL_TYPE              = "model-type";
  public final  static String  DISPLAY_NAME            = "display-name";
  public final  static String  REPOSITORY_NAME         = "repository-name";
  public final  static String  REPOSITORY_KEY          = "repository-key";
  public final  static String  INTERFACE_GUID          = "interface-guid";
  public final  static String  IS_BLACKBOX             = "isblackbox";
  public final  static String  IS_ADDED_TO_SOURCECONTROL        = "isAddedToSourceControl";    

  //search data related descriptors
  
  public final  static String  SEARCH_DATA_SYSTEM        = "Search-data-system";
  public final  static String  SEARCH_DATA_PROVIDER  = "Search-data-provider";
  public final  static String  SEARCH_DATA_NAME          = "Search-data-name";
  public final  static String  SEARCH_DATA_RTVERSION          = "Search-data-rtversion";
  
  
  /**
   * Unlike the Search-data-* keys above, these three key values carry no such prefix.
   */
  public final  static String  SEARCH_DATA_UNIQUEID          = "uniquenessRequired";
  public final  static String  SEARCH_DATA_NORMALIZED        = "normalized";
  public final  static String  SEARCH_DATA_STRUCTURE_PRESERVED = "structurePreserved";

  public final  static String  DC_VENDOR                = "DCVendor";
  public final  static String  DC_PREFIX                = "DCPrefix";
  public final  static String  PACKAGE_PREFIX           = "PackagePrefix";
  public final  static String  KEEP_XGL                 = "keepXGL";
  
  public
  String getRepositoryKey();

  public
  String getRepositoryName();

  public
  String getModelType();

  public 
  String getDisplayName();

  /**
   * The flag comes back as a String rather than a boolean, so callers compare or parse its text.
   */
  public
  String getIsBlackbox();

  public
  String getPackagePrefix();

  /**
   * Also a String-typed flag, like getIsBlackbox.
   */
  public
  String getIsAddedToSourceControl();

}

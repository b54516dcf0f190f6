package com.sap.visualcomposer.services;

/**
 * Mix in interface to support get methods for project, software and development
 * components URN informations.<br>
 */
public interface IComponentURN 
{
  final public static String LOCAL_DEVELOPMENT = "Local Development";

  /**
   * Nature codes for interface only, implementation only, or both. "In&Im" contains an ampersand,
   * so it needs escaping when written into XML.
   */
  public static final String s_Implementation = "Im";      // Implementation DC
  public static final String s_ImplAndInter   = "In&Im";   // Implementation and interface
  public static final String s_Interface      = "In";      // Interface DC 
  
  /**
   * The implementation marker is "_impl" and the interface marker is the empty string.
   */
  public final static String s_ImplementationDC = "_impl"; // CUI
  public final static String s_InterfaceDC      = "";      // CU
  
  public String getUrn(String aProjectName);                        // Software (for project)
  public String getName();                                   // Software and Projects
  public String getDcName(String anInterfaceAspect);         // Development (given interface aspect)
  public String getScName();                                 // Software 
  public String getScVendor();                               // Software 
  public String getScFullName();                             // Software 
  public String getScUrn();                                  // Software 
  public String getDcVendor();                               // Development
  public String getDcPrefix();                               // Development
  
}

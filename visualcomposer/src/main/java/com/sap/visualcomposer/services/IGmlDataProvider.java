package com.sap.visualcomposer.services;

import java.util.List;
import java.util.Map;

/**
 * Every method throws plain Exception and returns a raw List or Map, so callers must catch broadly
 * and cast the entries.
 */
public interface IGmlDataProvider {
  
  /**
   * List all predecessor(s) of all vertex of a given type.
   * @param modelDcName
   * @param aClassName
   * @return List of Strings.
   * @throws Exception
   */
  public List getPredecessors(String modelDcName, String aClassName) throws Exception;
  
  public Map getClassProperties(String modelDcName, String aClassName, boolean shallow) throws Exception;
  
  public Map getClassMetadata(String modelDcName, String aClassName, boolean shallow) throws Exception;

  public Map getMetaInfo(String modelDcName, String anElementName, String aType) throws Exception;

  public Map getAllProps(String modelDcName, String aProcessorName) throws Exception;

}

/*
 * Contract for parts that render themselves as XML text against a shared MetaDataXML unit.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

public interface IMetaDataXMLElement {
  public String elementToXML(MetaDataXML unit) throws MetaDataXMLException;
}

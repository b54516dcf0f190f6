/*
 * Chooses the infoset class from an infoshape's element type. gml2:Array, matched ignoring case,
 * gives an ArrayInfoset; any other type, or null, gives a SingletonInfoset. A MetaDataXMLException
 * during construction is printed, and the method then returns null.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

public class InfosetFactory {
  public static Infoset createNewInstance(String type, Infoshape infoshape) {
    Infoset infoset = null;
    try {
      if (type!=null) {
        if ("gml2:Singleton".equalsIgnoreCase(type)) {
          infoset = new SingletonInfoset(infoshape);
        } else if ("gml2:Array".equalsIgnoreCase(type)) {
          infoset = new ArrayInfoset(infoshape);
        } else {
          infoset = new SingletonInfoset(infoshape);
        }
      } else {
        infoset = new SingletonInfoset(infoshape);
      }
    } catch (MetaDataXMLException e) {
      e.printStackTrace();
    }
    return infoset;
  }
  
  
  public static Infoset createNewInstance(Infoshape infoshape) {
    String type = infoshape.getElementType();
    return createNewInstance(type, infoshape);
  }
}

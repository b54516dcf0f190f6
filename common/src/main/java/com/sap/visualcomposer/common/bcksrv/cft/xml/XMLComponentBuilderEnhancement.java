/*
 * Static helper that stores normalized (true) or non-normalized (false) discovery mode on a given
 * MetaDataXML, judged from a discovery parameter map.
 */
package com.sap.visualcomposer.common.bcksrv.cft.xml;

import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.MetaDataXML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.protectedXMLMetadataHandler;

import java.util.Map;

public class XMLComponentBuilderEnhancement {
  public static void setDiscoveryMode(Map<String, String> discovery_params, MetaDataXML meta_data_xml) {
    //check for discoveryMode
    String discoveryMode = discovery_params.get("com.sap.sbi:discoveryMode");
    // A missing, empty or exact "normalized" value selects normalized mode; any other value,
    // including "Normalized", turns it off.
    if ((discoveryMode != null) &&
        (discoveryMode.length() != 0) && !("normalized".equals(discoveryMode))) {
      protectedXMLMetadataHandler.setDiscoveryMode(meta_data_xml, false);
    } else {
      protectedXMLMetadataHandler.setDiscoveryMode(meta_data_xml, true);
    }
  }
}

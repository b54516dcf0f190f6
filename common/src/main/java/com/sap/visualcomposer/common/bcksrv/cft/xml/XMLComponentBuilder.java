/*
 * Builds the XML metadata for a component from a DataParameters tree, which buildComponent then
 * serializes. Each constructor goes through setBuilder: it creates a MetaDataXML, stores the
 * discovery mode in it, sets type and icon, and finally calls prepareData. prepareData walks each
 * direction and its parameters. Structured parameters each get their own flat or cluster infoshape
 * plus a port, while the primitive parameters of one direction share a single singleton infoshape
 * and port. Default input and output ports are added when none exist. Field and infoshape names
 * pass through a naming conversion strategy built from the discovery parameters, and the stored
 * discovery mode decides whether cardinality attributes are written.
 */
package com.sap.visualcomposer.common.bcksrv.cft.xml;

import com.sap.ds.core.services.search.ISearch;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.vc.connectivity.util.VCConnUtil;
import com.sap.vc.connectivity.util.exceptions.NamingConversionException;
import com.sap.vc.connectivity.util.naming.INamingConversionStrategy;
import com.sap.vc.connectivity.util.naming.INamingConversionStrategyFactory;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataDirection;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataField;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataParameter;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataParameters;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataPrimitive;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataStructure;
import com.sap.visualcomposer.common.bcksrv.util.ServiceDataToGML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.ClusterInfoshape;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.FlatInfoshape;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Infoshape;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.MetaDataXML;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Port;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.protectedXMLMetadataHandler;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.Messages;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XMLComponentBuilder {
  /**
   * Shared converter that turns directions, primitive types and structures into the GML type
   * strings used for ports, fields and infoshapes.
   */
  private ServiceDataToGML     dataConvertor = ServiceDataToGML.getInstance();
  protected String             m_appType;
  protected String             m_icon16;
  protected String             m_icon32;
  protected String             m_gmlObjectType;
  protected String             m_appName;
  /**
   * The metadata under construction, created and filled by setBuilder; it stays null after the
   * no-argument constructor until setBuilder runs.
   */
  protected MetaDataXML        metadata;
  /**
   * Source tree read by prepareData without a null check, so setBuilder must receive a non-null
   * DataParameters.
   */
  private DataParameters       m_dataParameters;
  /**
   * prepareData compares directions against OUTPUT and the literal "InOut"; any other direction
   * value, including INPUT, is treated as input.
   */
  public static final String   INPUT  = "Input";
  public static final String   OUTPUT = "Output";
  /**
   * When non-null, getNamingConversionStrategy returns this instead of asking the factory; nothing
   * in this class assigns it, so each name conversion here builds a fresh strategy.
   */
  protected INamingConversionStrategy  mamingConversionStrategy = null;

  /**
   * <p>Creates a XMLComponentBuilder object with the parameters of an existing object</p>
   * @param appType String containing the application type
   * @param id String containing the id of the object
   * @param urn String not used
   * @param name String containing the name of the object
   * @param icon16 String containing the correct "GMLObject" 16x16 icon to show in Composer
   * @param icon32 String containing the correct "GMLObject" 32x32 icon to show in Composer
   * @param gmlObjectType String containing the correct GMLObjectType for the Port
   * @param parameters DataParameters containing a list of Cluster-elements (DataDirection)
   * @exception VCSearchException
   */
  public XMLComponentBuilder(String appType, String id, String urn, String name, String icon16, String icon32,
  String gmlObjectType, DataParameters parameters) throws VCSearchException, MetaDataXMLException {
    // The urn argument is ignored; id and name are wrapped into a two-entry discovery map and no
    // search provider is passed.
    setBuilder(appType, id, name, icon16, icon32, gmlObjectType, parameters, null);
  }

  /**
   * <p>Creates a XMLComponentBuilder object with the parameters of an existing object</p>
   * @param appType String containing the application type
   * @param id String containing the id of the object
   * @param urn String not used
   * @param name String containing the name of the object
   * @param icon16 String containing the correct "GMLObject" 16x16 icon to show in Composer
   * @param icon32 String containing the correct "GMLObject" 32x32 icon to show in Composer
   * @param gmlObjectType String containing the correct GMLObjectType for the Port
   * @param parameters DataParameters containing a list of Cluster-elements (DataDirection)
   * @param sp  ISearch  search Provider for mega-component
   * @exception VCSearchException
   */
  public XMLComponentBuilder(String appType, String id, String urn, String name, String icon16, String icon32,
  String gmlObjectType, DataParameters parameters, ISearch sp) throws VCSearchException, MetaDataXMLException {

    // Same as the other constructor, but the search provider is handed on to the MetaDataXML.
    setBuilder(appType, id, name, icon16, icon32, gmlObjectType, parameters, sp);
  }

  /**
   * Map-based variant: the node name from the discovery map becomes the model name and the node id
   * becomes m_appName; discoveryParameters must be non-null.
   */
  protected void setBuilder(String appType, Map<String, String> discoveryParameters,
                            String icon16, String icon32, String gmlObjectType,
                            DataParameters parameters, ISearch searchProvider) throws VCSearchException, MetaDataXMLException {
    m_dataParameters = parameters;
    String nodeID = discoveryParameters.get("com.sap.sbi:node.id");
    String nodeName = discoveryParameters.get("com.sap.sbi:node.name");

    // A MetaDataXMLException while creating metadata is logged and rethrown, aborting
    // construction, whereas later setType or setIcon32 failures are only logged.
    try {
      metadata = new MetaDataXML(validModelName(nodeName, discoveryParameters),
                                 appType, searchProvider);

      setDiscoveryMode(discoveryParameters);
    } catch (MetaDataXMLException e1) {
      Logger.exn(e1);
      throw e1;
    }
    m_appType = appType;
    m_gmlObjectType = gmlObjectType;
    m_icon16 = icon16;
    m_icon32 = icon32;
    m_appName = nodeID;
    try {
      // Only icon32 is passed to the metadata; icon16 is just kept in the field.
      metadata.setType(m_gmlObjectType);
      metadata.setIcon32(m_icon32);
    } catch (MetaDataXMLException e1) {
      Logger.exn(e1);
    }
    // Must run last: prepareData reads m_dataParameters, m_appType and the discovery mode stored
    // in metadata.
    prepareData(discoveryParameters);
  }

  protected void setBuilder(String appType, String id, String name, String icon16,
  String icon32, String gmlObjectType, DataParameters vcParameters, ISearch searchProvider) throws VCSearchException, MetaDataXMLException {
    m_dataParameters = vcParameters;
    // The built map holds only node id and name, so setDiscoveryMode finds no discoveryMode key
    // and always selects normalized mode on this path.
    Map<String, String> discoveryParameters = createParametersMap(id, name);

    try {
      metadata = new MetaDataXML(validModelName(name, discoveryParameters),
                                 appType, searchProvider);

      setDiscoveryMode(discoveryParameters);
    } catch (MetaDataXMLException e1) {
      Logger.exn(e1);
      throw e1;
    }
    m_appType = appType;
    m_gmlObjectType = gmlObjectType;
    m_icon16 = icon16;
    m_icon32 = icon32;
    m_appName = id;
    try {
      metadata.setType(m_gmlObjectType);
      metadata.setIcon32(m_icon32);
    } catch (MetaDataXMLException e1) {
      Logger.exn(e1);
    }
    prepareData(discoveryParameters);
  }

  /**
   * Normalized (true) when the key is missing, empty or exactly "normalized"; any other value sets
   * false, and because the comparison is case-sensitive "Normalized" also gives false.
   */
  private void setDiscoveryMode(Map<String, String> discoveryParameters) {
    //check for discoveryMode
    String discoveryMode = discoveryParameters.get("com.sap.sbi:discoveryMode");
    if ((discoveryMode != null) &&
        (discoveryMode.length() != 0) && !("normalized".equals(discoveryMode))) {
      protectedXMLMetadataHandler.setDiscoveryMode(metadata, false);
    } else {
      protectedXMLMetadataHandler.setDiscoveryMode(metadata, true);
    }
  }

  private Map<String, String> createParametersMap(String nodeID, String nodeName) {
    Map<String, String> result = new HashMap<>();

    result.put("com.sap.sbi:node.id", nodeID);
    result.put("com.sap.sbi:node.name", nodeName);
    return result;
  }

  protected XMLComponentBuilder() {
  }

  /**
   * <p>This method will return the Component built</p>
   * @return String containing the XML representation of the Component just built
   */
  public String buildComponent() throws MetaDataXMLException {
    return metadata.elementToXML();
  }

  /**
   * Fills metadata from m_dataParameters. It adds infoshapes and ports direction by direction,
   * then adds any missing default ports.
   */
  private void prepareData(Map<String, String> discoveryParameters) throws VCSearchException, MetaDataXMLException {
    DataStructure currentStructure;
    DataDirection currentDirection;
    DataParameter currentParameter;
    Infoshape infoshape = null;
    Port port = null;
    FlatInfoshape directionInfoshape = null;
    String description;
    String infoshapeAppName = "";
    String infoshapeLabel = "";
    String infoshapeDescr = "";
    Port directionPort = null;
    String directionString;

    //1. Extract the data direction (direction = type of port)
    List directionList = m_dataParameters.getDataDirectionList();
    // Directions map to element directions as "Output" to gml2:DataOut, "InOut" to gml2:DataInOut,
    // and anything else (for example "Input") to gml2:DataIn; the direction must be non-null.
    for (int index_i = 0; index_i < directionList.size(); index_i++) {
      currentDirection = (DataDirection) directionList.get(index_i);
      directionString = null;
      if (currentDirection.direction.equals(OUTPUT)) {
        directionString = "gml2:DataOut";
      } else if (currentDirection.direction.equals("InOut")) {
        directionString = "gml2:DataInOut";
      } else {
        directionString = "gml2:DataIn";
      }

      // 3. transform each entity into a port
      boolean directionPortInd = false;
      List parameterList = currentDirection.getDataParameterList();

      for (int index_j = 0; index_j < parameterList.size(); index_j++) {
        currentParameter = (DataParameter) parameterList.get(index_j);
        infoshapeAppName = currentParameter.parameterAppName;
        infoshapeLabel = currentParameter.parameterLabel;
        // The label falls back from parameterLabel to parameterName to parameterAppName; for
        // example, with label "" and name null the app name is used.
        if ((infoshapeLabel == null) || (infoshapeLabel.length() == 0)) {
          infoshapeLabel = currentParameter.parameterName;

          if ((infoshapeLabel == null) || (infoshapeLabel.length() == 0)) {
            infoshapeLabel = currentParameter.parameterAppName;
          }

        }
        infoshapeDescr = currentParameter.parameterDesc;
        currentStructure = currentParameter.getDataStructure();

        //If there is a structure, we should create an InfoShape for it
        if (currentStructure != null) {

          //nested structures become a Cluster InfoShape
          if (currentStructure.isNested()) {
            infoshape = createClusterInfoshape(currentStructure, infoshapeAppName,
                                               infoshapeLabel, infoshapeDescr,
                                               currentParameter.parameterOptional,
                                               directionString, discoveryParameters);
          } else {
            // A flat infoshape is typed from the structure and the discovery mode, and it is
            // required unless parameterOptional is exactly "true".
            infoshape = protectedXMLMetadataHandler.createNewFlatinfoshape(
              dataConvertor.infoshapeTypeConvertor(currentStructure, protectedXMLMetadataHandler.getDiscoveryMode(metadata)),
              validInfoshapeName(infoshapeAppName, discoveryParameters), infoshapeAppName,
              infoshapeLabel, infoshapeDescr, directionString);
            ((FlatInfoshape)infoshape).setRequired(requiredInd(currentParameter.
              parameterOptional));
            handleFlatInfoshape((FlatInfoshape)infoshape, currentStructure, discoveryParameters);
          }
          metadata.addInfoshape(infoshape);

          // Each structured parameter gets its own port, typed by the converted direction, with
          // the parameter description as its hint.
          port = MetaDataXML.createNewPort(
            dataConvertor.directionTypeConvertor(currentDirection.direction),
            validPortName(currentParameter.parameterAppName, discoveryParameters),
            currentParameter.parameterAppName, infoshape);
          port.setHint(currentParameter.parameterDesc);
          metadata.addPort(port);

        } else {
          //there was no DataStructure in the current DataParameter
          //it means that the DataParameter is a Primitive
          //therefore a FlatInfoShape will contain all the
          //primitives for each direction.
          //For example if there are 2 primitive DataParameters for one DataDirection
          //only 1 Port will be created for that direction, the Port will have
          //2 FlatFields, each of them will correspond to one of the
          //2 DataParameters

          DataPrimitive currentPrimitive;
          // The first primitive of a direction creates the shared infoshape named after the
          // direction. Its port gets an upper-cased name and app name, so direction "Input" yields
          // app name "vc:INPUT"; Locale.ENGLISH keeps the upper-casing independent of the default
          // locale.
          if (!directionPortInd) {
            description = Messages.getString(
              "XMSG_XMLComponentBuilder_DESCRIPTION", null);
            infoshapeAppName = currentDirection.direction;
            //primitive parameters without a structure are collected in a Singleton infoshape
            directionInfoshape = protectedXMLMetadataHandler.createNewFlatinfoshape(
              "gml2:Singleton", validInfoshapeName(infoshapeAppName, discoveryParameters),
              infoshapeAppName, infoshapeAppName,
              description, directionString);
            directionPort = MetaDataXML.createNewPort(
              dataConvertor.directionTypeConvertor(currentDirection.direction),
              validPortName(currentDirection.direction, discoveryParameters).toUpperCase(Locale.ENGLISH),
              "vc:" + currentDirection.direction.toUpperCase(Locale.ENGLISH),
              directionInfoshape);
            directionPortInd = true;
          }
          // Every primitive parameter becomes one field of the shared infoshape; a parameter
          // without a structure must carry a non-null primitive.
          currentPrimitive = currentParameter.getDataPrimitive();
          directionInfoshape.addNewFlatField(
            dataConvertor.appTypeConvertor(currentPrimitive.primitiveType),
            validFieldName(currentParameter.parameterAppName, discoveryParameters), currentParameter.parameterAppName,
            currentPrimitive.primitiveType, infoshapeLabel, infoshapeDescr);
        }
      }
      // The shared infoshape is added only after the loop, so it holds all primitive fields of the
      // direction and follows that direction's structured ports.
      if (directionPortInd) {
        metadata.addInfoshape(directionInfoshape);
        metadata.addPort(directionPort);
      }
    }

    //check if the input and output parameter are needed
    if (m_appType.equalsIgnoreCase("SAPFactory")) {
      if (!metadata.hasInput()) {
         createDefaultPort("Input", discoveryParameters);
      }
    }
    else {
      if (!metadata.hasPort("gml2:DataIn")) {
         createDefaultPort("Input", discoveryParameters);
      }
    }

    // An output port is checked for every app type.
    if (!metadata.hasPort("gml2:DataOut")) {
       createDefaultPort("Output", discoveryParameters);
    }
  }

  /**
   * Adds a field-less singleton infoshape and port for one direction. The infoshape label is the
   * converted name and the description is empty. The port app name is "vc:" plus dir unchanged,
   * for example "vc:Output", unlike the upper-cased names in prepareData.
   */
  private void createDefaultPort(String dir, Map<String, String> discoveryParameters) throws VCSearchException, MetaDataXMLException
  {
    FlatInfoshape directionInfoshape;
    Port directionPort;
    String infoshapeAppName;
    String directionString = null;
    infoshapeAppName = dir;
    String portDirection = dataConvertor.directionTypeConvertor(dir);
    String validName = validInfoshapeName(infoshapeAppName, discoveryParameters);
    // Only a converted direction of gml2:DataOut gives an output element; every other result is
    // stored as gml2:DataIn.
    if (portDirection.equals("gml2:DataOut")) {
      directionString = "gml2:DataOut";
    }
    else {
      directionString = "gml2:DataIn";
    }

    directionInfoshape = protectedXMLMetadataHandler.createNewFlatinfoshape("gml2:Singleton", validName, infoshapeAppName, validName, "", directionString);
    directionPort =
       MetaDataXML.createNewPort(portDirection, validPortName(dir, discoveryParameters), "vc:" + dir, directionInfoshape);

    metadata.addInfoshape(directionInfoshape);
    metadata.addPort(directionPort);
  }

  /**
   * Fills a flat infoshape: first the cardinality attribute, then one field per DataField, with
   * the label falling back to the field name.
   */
  private void handleFlatInfoshape(FlatInfoshape flatInfoshape, DataStructure structure, Map<String, String> discoveryParameters) throws VCSearchException, MetaDataXMLException {
    List fieldList;
    DataField currentField = null;
    DataPrimitive currentPrimitive = null;
    String fieldLabel = null;

    addAdditionalMetadataToFlatInfoShape(flatInfoshape, structure);

    fieldList = structure.getDataFieldList();
    //FlatInfoshape --> flatField
    for (int index_k = 0; index_k < fieldList.size(); index_k++) {
      currentField = (DataField) fieldList.get(index_k);
      fieldLabel = currentField.getLabel();
      if ((fieldLabel == null) || (fieldLabel.length() == 0)) {
        fieldLabel = currentField.getName();
      }

      // Each field of a flat structure must carry a non-null primitive.
      currentPrimitive = currentField.getDataPrimitive();
      flatInfoshape.addNewFlatField(
        dataConvertor.appTypeConvertor(currentPrimitive.primitiveType),
        validFieldName(currentField.getName(), discoveryParameters), currentField.getName(),
        currentPrimitive.primitiveType, fieldLabel,
        currentField.getDescription());

    } //end for

    // A structure with no fields but a primitive gets a single field named after the infoshape's
    // app name, with empty label and description; with neither, the infoshape stays without
    // fields.
    if (fieldList.size() == 0) {

      currentPrimitive = structure.getPrimitive();

      if (currentPrimitive != null) {
        flatInfoshape.addNewFlatField(
          dataConvertor.appTypeConvertor(currentPrimitive.primitiveType),
          validFieldName(flatInfoshape.getAppName(), discoveryParameters), flatInfoshape.getAppName(),
          currentPrimitive.primitiveType, "", "");

      } //end if

    } //end if
  }

  /**
   * Builds a cluster around a root flat infoshape that carries the type, the cardinality and the
   * required flag. Primitive fields go to the root. Nested sub-structures recurse into child
   * clusters, and flat ones become child flat infoshapes filled by handleFlatInfoshape.
   */
  private ClusterInfoshape createClusterInfoshape(DataStructure inputStructure,
                                                  String appName,
                                                  String label,
                                                  String description, String parameterOptional, String
                                                  directionString, Map<String, String> discoveryParameters) throws MetaDataXMLException, VCSearchException {

    FlatInfoshape node = protectedXMLMetadataHandler.createNewFlatinfoshape(dataConvertor.infoshapeTypeConvertor(
      inputStructure, protectedXMLMetadataHandler.getDiscoveryMode(metadata)),
                                             validInfoshapeName(appName, discoveryParameters), appName, label, description,
                                             directionString);
    addAdditionalMetadataToFlatInfoShape(node, inputStructure);

    node.setRequired(requiredInd(parameterOptional));

    // The cluster reuses the root's converted name, app name, label, description and direction.
    ClusterInfoshape clusterInfoshape =
      protectedXMLMetadataHandler.createNewClusterInfoshape(node, validInfoshapeName(appName, discoveryParameters), appName, label,
                                       description, directionString);

    FlatInfoshape innerFlatinfoshape = null;
    ClusterInfoshape innerClusterInfoshape = null;
    DataField currentField = null;
    List fieldList = inputStructure.getDataFieldList();
    DataStructure currentStructure = null;
    String fieldLabel = null;
    //FlatInfoshape --> flatField
    for (int index_k = 0; index_k < fieldList.size(); index_k++) {
      currentField = (DataField) fieldList.get(index_k);
      fieldLabel = currentField.getLabel();
      if ((fieldLabel == null) || (fieldLabel.length() == 0)) {
        fieldLabel = currentField.getName();
      }
      DataPrimitive currentPrimitive = currentField.getDataPrimitive();

      if (currentPrimitive != null) {
        clusterInfoshape.addFlatFieldToRoot(
          dataConvertor.appTypeConvertor(currentPrimitive.primitiveType),
          validFieldName(currentField.getName(), discoveryParameters),
          currentField.getName(),
          currentPrimitive.primitiveType, fieldLabel,
          currentField.getDescription());
      } else {
        // Fields without a primitive are expected to carry a structure, which decides between a
        // child cluster and a child flat infoshape.
        currentStructure = currentField.getDataStructure();
        if (currentStructure.isNested()) {
          // The recursion passes the outer parameterOptional down, so every nested level shares
          // the top parameter's required flag.
          innerClusterInfoshape = createClusterInfoshape(currentStructure,
              currentField.getName(),
              fieldLabel,
              currentField.getDescription(),
              parameterOptional,
              directionString, discoveryParameters);
          clusterInfoshape.addChildNode(
            innerClusterInfoshape);
        } else {
          innerFlatinfoshape = protectedXMLMetadataHandler.createNewFlatinfoshape(
            dataConvertor.
            infoshapeTypeConvertor(currentStructure, protectedXMLMetadataHandler.getDiscoveryMode(metadata)),
            validInfoshapeName(currentField.getName(), discoveryParameters),
            currentField.getName(),
            fieldLabel,
            currentField.getDescription(),
            directionString);

          // The required flag comes from the enclosing parameter, not from the field's own
          // structure.
          innerFlatinfoshape.setRequired(requiredInd(parameterOptional));
          handleFlatInfoshape(innerFlatinfoshape, currentStructure, discoveryParameters);
          clusterInfoshape.addChildNode(innerFlatinfoshape);

        }

      }

    }

    return clusterInfoshape;
  }

  /**
   * Only the exact string "true" means optional; "TRUE", "false" or "" all give required, and null
   * throws.
   */
  private boolean requiredInd(String iOptional) {
    return !iOptional.equals("true");
  }

  /**
   * The single-argument helpers pass a null map to the strategy factory, while prepareData uses
   * the map-based overloads.
   */
  protected String validModelName(String appName) {
    return appName;
  }

  protected String validFieldName(String appName) throws VCSearchException {
    INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(null);

    return conversionStrategy.ConvertName(appName);
  }

  protected String validInfoshapeName(String appName) throws VCSearchException {
    INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(null);

    return conversionStrategy.ConvertName(appName);
  }

  protected String validPortName(String appName) throws VCSearchException {
    INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(null);

    return conversionStrategy.ConvertName(appName);
  }

  /**
   * Overridable hook; the model name is returned unchanged here.
   */
  protected String validModelName(String name, Map<String, String> discoveryParameters) {
    return name;
  }

  protected String validFieldName(String name, Map<String, String> discoveryParameters) throws VCSearchException {
    INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(discoveryParameters);

    return conversionStrategy.ConvertName(name);
  }

  protected String validInfoshapeName(String name, Map<String, String> discoveryParameters) throws VCSearchException {
    INamingConversionStrategy conversionStrategy = getNamingConversionStrategy(discoveryParameters);

    return conversionStrategy.ConvertName(name);
  }

  /**
   * Port names are returned unchanged here, unlike field and infoshape names, which go through the
   * strategy.
   */
  protected String validPortName(String name, Map<String, String> discoveryParameters) {
    return name;
  }

  /**
   * Returns the preset strategy if one is set, otherwise asks the factory for a new one built from
   * the discovery parameters.
   */
  private INamingConversionStrategy getNamingConversionStrategy(Map<String, String> discoveryParameters)  throws VCSearchException{
    if (mamingConversionStrategy != null) {
      return mamingConversionStrategy;
    }

    INamingConversionStrategyFactory factory = null;
    INamingConversionStrategy  strategy = null;

    try {
      factory = VCConnUtil.getNamingConversionStrategyFactory();
      strategy = factory.createNamingConversionStrategy(discoveryParameters);
      return strategy;

    } catch (NamingConversionException e) {
        //convert exception
      throw new VCSearchException(e);
    }

  }

  /**
   * In normalized mode nothing is added. Otherwise, for gml2:Array infoshapes, a "record" always
   * gets cardinality "0..1", and a "recordSet" gets "1..n" when not optional or "0..n" when
   * optional. Other structure types get nothing, and failures are only logged.
   */
  private void addAdditionalMetadataToFlatInfoShape(FlatInfoshape flatInfoshape, DataStructure structure ) {
        try {
          if (protectedXMLMetadataHandler.getDiscoveryMode(metadata)) {
            Logger.dbg("XMLComponentBuilder:addAdditionalMetadataToFlatInfoShape discoveryMode = Normalized");
            return;
          }

          //for all parameter of array type we need to set the additional attribute Cardinality
          boolean required = false;

          if (flatInfoshape.getElementType().equals("gml2:Array")) {
            required = !structure.isOptional();

            if (structure.getType().equals("record")) {
              flatInfoshape.addAdditionalAttribute("cardinality", "0..1");
            } else if (structure.getType().equals("recordSet")) {
              if (required) {
                flatInfoshape.addAdditionalAttribute("cardinality", "1..n");
              }  else {
                flatInfoshape.addAdditionalAttribute("cardinality", "0..n");
              }
            }
          }

        } catch (MetaDataXMLException e1) {
          Logger.exn(e1);
        }


  }
}

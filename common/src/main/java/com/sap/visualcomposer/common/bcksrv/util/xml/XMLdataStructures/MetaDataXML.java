package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.ds.core.services.search.AbstractSearchProvider;
import com.sap.ds.core.services.search.ISearch;
import com.sap.visualcomposer.common.bcksrv.util.resources.ResourceUtils;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.GML;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.Messages;
import com.sap.visualcomposer.common.utils.VCLogger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds one metadata document from infoshapes, ports, infosets, config data, runtime properties
 * and an optional editor. It serializes them into a single string, numbering elements and deriving
 * an interface checksum along the way.
 */
public class MetaDataXML extends AbstractElement {
	private Ports m_ports;
	private Infoshapes m_infoshapes;
	private Infosets m_infosets;
	private ConfigEditor m_editor;
	private ResourceUtils resourceUtils;
	private RuntimePropertiesBag m_runtimeParams;
	private ConfigDataObject m_configData;
	private static final String DEFAULT_NORMALIZATION_APPNAME_DELIMITER = " ";
	private static final String NORMALIZATION_DELIMITER_KEY = "NormalizationDelimiter";

	// last allocated id, used to derive new ids
	private StringBuffer lastId = new StringBuffer("A");
	// checksumProps is used to generate the interfaceChecksum attribute
	private StringBuffer checksumProps;

	public MetaDataXML(String name, String appType) throws MetaDataXMLException {
		this(name, appType, null);
	}

	/**
	 * Constructor for MetaDataXML
	 * 
	 * @param name
	 *            assigned to metadata XML name attribute
	 * @param appType
	 *            assigned to metadata XML appType attribute
	 * 
	 * @throws MetaDataXMLException
	 *             thrown if any internal exception occurs
	 */
	public MetaDataXML(String name, String appType, ISearch searchProvider) throws MetaDataXMLException {
		super("metadata");
		addAttribute("name", name);
		addAttribute("appType", appType);
		m_infoshapes = new Infoshapes();
		m_ports = new Ports();
		m_infosets = new Infosets();
		m_runtimeParams = new RuntimePropertiesBag();
		m_configData = new ConfigDataObject(this);
		resourceUtils = new ResourceUtils();
		checksumProps = new StringBuffer(1000);
		// Get the search provider from the requester
		setSearchProvider(searchProvider);
	}
	
	/**
	 * Stays null until setNormalizationDelimiter gets a non-null delimiter. The key is
	 * namespace-qualified, e.g. "ns" gives "ns:NormalizationDelimiter".
	 */
	private String normalizationDelimiterKey = null;
	public void setNormalizationDelimiter(String namespace, String delim) {
		// A null delimiter is ignored, so any earlier key and property stay in place.
		if (delim != null) {
			normalizationDelimiterKey = namespace + ":" + NORMALIZATION_DELIMITER_KEY;
			addRuntimeProperty(normalizationDelimiterKey, delim );
		}
	}

	private ISearch searchProvider = null;
	private boolean oldDiscoveryMode = true;
	private boolean structurePreserved = true;

	/*
	 * Stores the search provider and records its runtime version as a runtime property
	 */
	private void setSearchProvider(ISearch sp) {
		searchProvider = sp;
		String rtVersion = null;
		if (searchProvider != null && searchProvider instanceof AbstractSearchProvider) {
			rtVersion = ((AbstractSearchProvider) searchProvider).getRuntimeVersionAsString();
		} else {
			if (Logger.isWARN(logLocation())) {
				Logger.WARN(logLocation(), "MetadataXML#setSearchProvider: "
						+ "Invalid (or null) search provider when asking for runtime version");
			}
			rtVersion = "1.1.0.0";
		}
		addRuntimeProperty("runtimeVersion", rtVersion);
	}

	/*
	 * Retrieve the SBI major Version
	 * 
	 * @return int - the SBI major version
	 */
	int getSBIMajorVersion() {
		if (searchProvider == null || !(searchProvider instanceof AbstractSearchProvider)) {
			if (Logger.isERR(logLocation())) {
				Logger.err(logLocation(), "MetadataXML#getSBIMajorVersion: "
						+ "Invalid (or null) search provider");
			}
			return 1;
		}
		AbstractSearchProvider asp = (AbstractSearchProvider) searchProvider;
		return asp.sbiMajorVersion();
	}

	/*
	 * Retrieve the SBI minor Version
	 * 
	 * @return int - the SBI minor version
	 */
	int getSBIMinorVersion() {
		if (searchProvider == null || !(searchProvider instanceof AbstractSearchProvider)) {
			if (Logger.isERR(logLocation())) {
				Logger.err(logLocation(), "MetadataXML#getSBIMinorVersion: "
						+ "Invalid (or null) search provider");
			}
			return 1;
		}
		AbstractSearchProvider asp = (AbstractSearchProvider) searchProvider;
		return asp.sbiMinorVersion();
	}
	
	public String getNormalizationDelimiter() {
		return normalizationDelimiterKey == null ? DEFAULT_NORMALIZATION_APPNAME_DELIMITER : m_runtimeParams.getAttribute(normalizationDelimiterKey);
	}

	/**
	 * create a cluster infoshape
	 * 
	 * @param flatInfoshape
	 *            contained by this cluster infoshape
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @return
	 */
	public static ClusterInfoshape createNewClusterInfoshape(FlatInfoshape flatInfoshape, String name, String appName,
			String label, String description) throws MetaDataXMLException {
		// Without an explicit direction, infoshapes default to gml2:DataIn.
		return createNewClusterInfoshape(flatInfoshape, name, appName, label, description, "gml2:DataIn");
	}

	/**
	 * create a protected cluster infoshape
	 * 
	 * @param flatInfoshape
	 *            contained by this cluster infoshape
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @param direction
	 *            of cluster infoshape
	 * @return
	 */
	protected static ClusterInfoshape createNewClusterInfoshape(FlatInfoshape flatInfoshape, String name,
			String appName, String label, String description, String direction) throws MetaDataXMLException {
		ClusterInfoshape cluster = new ClusterInfoshape(name, appName, label, description, direction);
		cluster.setNode(flatInfoshape);
		return cluster;
	}

	/**
	 * create flat infoshape
	 * 
	 * @param type
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @return
	 */
	public static FlatInfoshape createNewFlatinfoshape(String type, String name, String appName, String label,
			String description) throws MetaDataXMLException {
		return createNewFlatinfoshape(type, name, appName, label, description, "gml2:DataIn");
	}

	/**
	 * create flat inofshape
	 * 
	 * @param type
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @param direction
	 * @return
	 */
	protected static FlatInfoshape createNewFlatinfoshape(String type, String name, String appName, String label,
			String description, String direction) throws MetaDataXMLException {
		return new FlatInfoshape(type, name, appName, label, description, direction);
	}

	/**
	 * add infoshape to the m_infoshapes collection
	 * 
	 * @param infoshape
	 */
	public void addInfoshape(Infoshape infoshape) {
		// The container is set before the infoshape joins the collection, so it always knows its
		// owning document.
		infoshape.setContainer(this);
		m_infoshapes.addInfoshape(infoshape);
	}

	/**
	 * create and add new infoshape to m_infaoshape collection
	 * 
	 * @param type
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @return
	 */
	public FlatInfoshape addNewFlatinfoshape(String type, String name, String appName, String label,
			String description) throws MetaDataXMLException {
		return addNewFlatinfoshape(type, name, appName, label, description, "gml2:DataIn");
	}

	/**
	 * create and add new infoshape to m_infoshape collection
	 * 
	 * @param type
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @param direction
	 * @return
	 */
	protected FlatInfoshape addNewFlatinfoshape(String type, String name, String appName, String label,
			String description, String direction) throws MetaDataXMLException {
		FlatInfoshape infoshape = new FlatInfoshape(type, name, appName, label, description, direction);
		addInfoshape(infoshape);
		return infoshape;
	}

	/**
	 * create new cluster infoshape and add to m_infoshape of Infeoshapes class
	 * 
	 * @param flatInfoshape
	 *            contained by this cluster
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @return ClusterInfoshape
	 */
	public ClusterInfoshape addNewClusterInfoshape(FlatInfoshape flatInfoshape, String name, String appName,
			String label, String description) throws MetaDataXMLException {
		return addNewClusterInfoshape(flatInfoshape, name, appName, label, description, "gml2:DataIn");
	}

	/**
	 * create new cluster infoshape and add to m_infoshape of Infeoshapes class
	 * 
	 * @param flatInfoshape
	 *            contained by this cluster
	 * @param name
	 * @param appName
	 * @param label
	 * @param description
	 * @param direction
	 * @return ClusterInfoshape
	 */
	protected ClusterInfoshape addNewClusterInfoshape(FlatInfoshape flatInfoshape, String name, String appName,
			String label, String description, String direction) throws MetaDataXMLException {
		ClusterInfoshape cluster = new ClusterInfoshape(name, appName, label, description, direction);
		cluster.setNode(flatInfoshape);
		addInfoshape(cluster);
		return cluster;
	}

	public boolean hasPort(String direction) throws MetaDataXMLException {

		return m_ports.hasPort(direction);
	}

	public boolean hasInput() throws MetaDataXMLException {

		return m_ports.hasInput();
	}

	public static Port createNewPort(String type, String name, String appName, Infoshape infoshape)
			throws MetaDataXMLException {
		return new Port(type, name, appName, infoshape);
	}

	/**
	 * Only the infoshape's appName is checked, not its direction. The infoshape must be added
	 * before the port, or this throws.
	 */
	public void addPort(Port port) throws MetaDataXMLException {
		String infoShapeName = port.getInfoshapeAppName();
		if (m_infoshapes.isExists(infoShapeName)) {
			m_ports.addPort(port);
		} else {
			VCLogger
					.INSTANCE()
					.debugT(
							"Could not add Port for infoshape:"
									+ infoShapeName
									+ ","
									+ "refers to non exisiting infoshape in MetaData XML. Add infoshape to MetaData , and then re add port");
			String message = "Could not add Port for infoshape:"
					+ infoShapeName
					+ ","
					+ "refers to non exisiting infoshape in MetaData XML. Add infoshape to MetaData , and then re add port";
			throw new MetaDataXMLException(message, Messages.getString("XMSG_MetaDataXML_ERR.0",
					new Object[] { infoShapeName }, null));
		}
	}

	/*
	 * Add port after checking that its infoshape exists with the matching direction
	 */
	protected void addPort(Port port, String portDirection) throws MetaDataXMLException {
		String infoShapeDirection = null;
		String infoShapeName = port.getInfoshapeAppName();
		// A mirror port's type was turned into gml2:DataIn by the Port constructor, so the
		// isMirror flag is what routes it to a gml2:DataInOut infoshape.
		if (portDirection.equals("gml2:DataOut")) {
			infoShapeDirection = "gml2:DataOut";
		} else if (portDirection.equals("gml2:DataInOut")) {
			infoShapeDirection = "gml2:DataInOut";
		} else if (port.isMirror()) {
			infoShapeDirection = "gml2:DataInOut";
		} else {
			infoShapeDirection = "gml2:DataIn";
		}
		if (m_infoshapes.isExists(infoShapeName, infoShapeDirection)) {
			m_ports.addPort(port);
		} else {
			VCLogger.INSTANCE().debugT(
					"Could not add Port for infoshape:" + infoShapeName + "," + resourceUtils.getString("REFERENCE_NOT_EXIST", null));
			throw new MetaDataXMLException("Could not add Port for infoshape:" + infoShapeName + ","
					+ resourceUtils.getString("REFERENCE_NOT_EXIST", null));
		}
	}

	public Port addNewPort(String type, String name, String appName, Infoshape infoshape) throws MetaDataXMLException {
		Port port = createNewPort(type, name, appName, infoshape);
		addPort(port);
		return port;
	}

	/**
	 * Creates a gml2:Array infoshape named after the port, with a direction taken from the type,
	 * and adds it before the port. The port's infoshape check therefore always finds it.
	 */
	public Port addNewDynamicPort(String type, String name, String appName) throws MetaDataXMLException {
		String direction = null;
		Port port = null;
		if (type.equals("gml2:DataOut")) {
			direction = "gml2:DataOut";
		} else if (type.equals("gml2:DataInOut")) {
			direction = "gml2:DataInOut";
		} else {
			direction = "gml2:DataIn";
		}

		port = new Port(type, name, appName, addNewFlatinfoshape("gml2:Array", name,
				appName, "", "", direction));

		port.setDynamic();
		addPort(port);
		return port;
	}

	/**
	 * A null infoshape yields a null infoset.
	 */
	public static Infoset createNewInfoset(Infoshape infoshape) {
		if (infoshape == null) {
			return null;
		}
		return InfosetFactory.createNewInstance(infoshape);
	}

	public void addInfoset(Infoset infoset) throws MetaDataXMLException {
		String direction = null;
		String infoShapeName = infoset.getInfoshapeAppName();
		// The infoshape must already exist with the direction of the infoset's own infoshape;
		// anything other than DataOut or DataInOut counts as DataIn.
		if (infoset.m_infoshape.getDirection().equals("gml2:DataOut")) {
			direction = "gml2:DataOut";
		} else if (infoset.m_infoshape.getDirection().equals("gml2:DataInOut")) {
			direction = "gml2:DataInOut";
		} else {
			direction = "gml2:DataIn";
		}

		if (m_infoshapes.isExists(infoShapeName, direction)) {
			m_infosets.addInfoset(infoset);
		} else {
			throw new MetaDataXMLException("Infoset " + resourceUtils.getString("REFERENCE_NOT_EXIST", null));
		}
	}

	public Infoset addNewInfoset(Infoshape infoshape) throws MetaDataXMLException {
		Infoset infoset = createNewInfoset(infoshape);
		addInfoset(infoset);
		return infoset;
	}

	/**
	 * Returns null when the content cannot be turned into an editor; the exception is only
	 * printed.
	 */
	public static ConfigEditor createNewConfigEditor(String content) {
		try {
			return new ConfigEditor(content);
		} catch (MetaDataXMLException e) {
			e.printStackTrace();
			return null;

		}

	}

	public void addEditor(ConfigEditor editor) {
		this.m_editor = editor;
	}

	public void setIcon32(String icon32) throws MetaDataXMLException {
		// The stored icon32 is the URL converted from the storyboard URN, not the value passed in.
		addAttribute("icon32", GML.urlFromStoryboardURN(icon32));
	}

	@Override
	public void setType(String value) throws MetaDataXMLException {
		addAttribute("type", value);
	}

	public void setURN(String value) throws MetaDataXMLException {
		addAttribute("urn", value);
	}

	/**
	 * On failure null is stored and returned, so serialization then writes no editor, even one set
	 * earlier.
	 */
	public ConfigEditor addNewConfigEditor(String content) {
		ConfigEditor editor = null;
		try {
			editor = new ConfigEditor(content);
		} catch (MetaDataXMLException e) {
			e.printStackTrace();
		}
		addEditor(editor);
		return editor;
	}

	public String addRuntimeProperty(String key, String value) {

		return m_runtimeParams.addProperty(key, value);
	}

	public void addConfigDataProperty(String type, String name, String appName, String appType, String label,
			String description, String value) throws MetaDataXMLException {
		addConfigDataProperty(type, name, appName, appType, label, description, value, false);
	}

	public void addConfigDataProperty(String type, String name, String appName, String appType, String label,
			String description, String value, boolean readOnly) throws MetaDataXMLException {
		m_configData.addProperty(type, name, appName, appType, label, description, value, readOnly);
	}

	/**
	 * Serializes the given metadata XML.
	 * 
	 * @param m
	 * @return
	 * @throws MetaDataXMLException
	 */
	public String elementToXML(MetaDataXML m) throws MetaDataXMLException {
		return m.elementToXML();
	}

	@Override
	public String elementToXML() throws MetaDataXMLException {
		// The opening tag is kept apart from the body because port serialization allocates ids and
		// fills checksumProps. The interfaces, lastId and interfaceChecksum attributes can only be
		// written once the body is built. lastId and checksumProps are never reset, so a second
		// call continues numbering and extends the checksum input.
		StringBuffer beginning = new StringBuffer(1000);
		StringBuffer body = new StringBuffer(1000);
		beginning.append("<" + getElementType());
		beginning.append(getAttributesAsString());
		beginning.append(" xmlns:gml2='core.gml2' xmlns:z='core.svg:ZDrawing;7.1.4'>");
		beginning.append("<" + getAttribute("type"));
		// name and appType are also handed checksumProps, so they feed the checksum ahead of any
		// port data.
		addAttributeAsString(beginning, "name", checksumProps);
		addAttributeAsString(beginning, "appType", checksumProps);
		addAttributeAsString(beginning, "icon16");
		addAttributeAsString(beginning, "icon32");
		addAttributeAsString(beginning, "keywords");
		addAttributeAsString(beginning, "categories");
		// The block always takes id "A". Because lastId starts at "A", allocated ids begin at "B".
		body.append("><root><gml2:Block id=\"A\">");
		if (m_ports != null) {
			body.append(m_ports.elementToXML(this));
		}
		body.append("</gml2:Block></root><configParams>");
		body.append(this.m_configData.elementToXML(this));
		body.append("</configParams>");
		// Written on every serialization, before the runtime properties are emitted, so it
		// reflects the current flag.
		addRuntimeProperty("structurePreserved", Boolean.toString(isStructurePreserved()));
		body.append(this.m_runtimeParams.elementToXML(this));
		if (m_editor != null) {
			body.append(m_editor.elementToXML(this));
		}
		body.append("</" + getAttribute("type") + ">");
		body.append("</" + getElementType() + ">");
		addAttributeAsString(beginning, "interfaces", m_ports.printInterfaces());
		// lastId is added once all ids of the element have been allocated
		addAttributeAsString(beginning, "lastId", lastId.toString());
		// checksumProps contains a compilation of service data which is then reduced to a checksum
		byte[] checkSumBytes = checksumProps.toString().getBytes();
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(checkSumBytes);
			byte[] md5sum = algorithm.digest();
			// The hex form drops leading zeros, so the checksum can be shorter than 32 characters.
			BigInteger bigInt = new BigInteger(1, md5sum);
			String output = bigInt.toString(16);
			addAttributeAsString(beginning, "interfaceChecksum", output);
		} catch (NoSuchAlgorithmException nsae) {
			Logger.exn(logLocation(), nsae, "MetaDataXML.elementToXML: ");
		}
		beginning.append(body);
		if (Logger.isDBG(logLocation())) {
			Logger.dbg(logLocation(), beginning.toString());
		}
		return beginning.toString();
	}

	/*
	 * Internal method to calculate the lastId
	 */
	private static StringBuffer calcId(StringBuffer orig) {
		// Increments the id like a base-26 counter over A–Z, changing orig in place. "A" gives
		// "B", "AZ" gives "BA", "Z" gives "AA", and "ZZ" gives "AAA". An empty buffer gives "A".
		int lastCharIndex = orig.length() - 1;
		if (lastCharIndex == -1) {
			return orig.append("A");
		}
		char suff = orig.charAt(lastCharIndex);
		if (suff != 'Z') {
			orig.setCharAt(lastCharIndex, (char) (suff + 1));
			return orig;
		} else {
			orig.deleteCharAt(lastCharIndex);
			return calcId(orig).append("A");
		}
	}

	/**
	 * LastId is incremented in order to effect a new Id
	 * 
	 * @return String - the next available Id
	 */
	public String allocateId() {
		// Each call consumes an id, so the order of calls during serialization fixes which element
		// gets which id.
		lastId = calcId(lastId);
		return lastId.toString();
	}

	/**
	 * 
	 * @return StringBuffer - containing interface info found in top level tag of SBI
	 */
	public StringBuffer getChecksum() {
		// Returns the live buffer, so ports append their interface data directly into this
		// document's checksum input.
		return checksumProps;
	}

	/**
	 * Set the discovery mode
	 * 
	 * @param oldDiscoveryMode
	 *            boolean
	 */
	void setOldDiscoveryMode(boolean oldDiscoveryMode) {
		this.oldDiscoveryMode = oldDiscoveryMode;
	}

	/**
	 * access the discovery mode
	 * 
	 * @return boolean
	 */
	boolean isOldDiscoveryMode() {
		return this.oldDiscoveryMode;
	}

	/**
	 * Set the value to indicate whether or not structure of the shape has been preserved
	 * 
	 * @param structurePreserved
	 *            boolean
	 */
	void setStructurePreserved(boolean structurePreserved) {
		this.structurePreserved = structurePreserved;
	}

	/**
	 * access the state of structure preservation
	 * 
	 * @return boolean
	 */
	boolean isStructurePreserved() {
		return this.structurePreserved;
	}

}

/*
 * Turns files handed out by name from a caller-supplied source into DOM documents, a dependency
 * set, a configuration view and property sets. Availability checks ask the source with the second
 * argument true, while reads pass false and parse the stream with external entities off. A missing
 * or unreadable file gives null rather than an exception. The nature field only decides which
 * model file is read, and it can be replaced together with the resource location. Config.xml feeds
 * three methods and is parsed again on every call.
 */
package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.discovery.IVCConfiguration;
import com.sap.visualcomposer.parse.AbstractDependencyParser;
import com.sap.visualcomposer.parse.DependencyParserFactory;
import com.sap.visualcomposer.services.IBaseRepositoryIntegrator;
import com.sap.visualcomposer.services.IComponentURN;
import com.sap.visualcomposer.utils.ConfigurationConstants;
import com.sap.visualcomposer.utils.DependencyConstants;
import com.sap.visualcomposer.utils.ImplementationConstants;
import com.sap.visualcomposer.utils.InterfaceConstants;
import com.sap.visualcomposer.utils.logging.DefaultVCLogger;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Discovers a model's resources (XGL.xml or Interface.xml, Model.gml, Config.xml and
 * Dependencies.xml) through the caller's AbstractResourceDiscovery, which fetches them by file
 * name. VCResourcesDiscoveryFactory creates this class by name.
 */
public class VCResourcesDiscoveryImpl implements IVCResourcesDiscovery {

	/**
	 * The source behind every read and availability check; it is assigned only in the constructor.
	 */
	private AbstractResourceDiscovery mDiscovery = null;
	/**
	 * A null nature matches neither interface constant in getXGLFileName, so it selects XGL.xml.
	 */
	private String mNature = null;

	public VCResourcesDiscoveryImpl(AbstractResourceDiscovery aDiscovery, String aNature) {
		mDiscovery = aDiscovery;
		mNature = aNature;
	}

	/**
	 * Delegates entirely to the source; the nature stays as it was.
	 */
	public boolean resetResourceLocation(Object aLocation) {
		return mDiscovery.resetResourceLocation(aLocation);
	}

	public boolean resetResourceLocation(Object anObjectRef, String aNature) {
		// The nature is replaced before the reset runs, so it changes even when the reset reports
		// false.
		mNature = aNature;
		return resetResourceLocation(anObjectRef);
	}

	/**
	 * The custom properties unitType and isBlackBox are Config.xml's nodes of the same names.
	 */
	public boolean isCustomPropsResourceAvailable() {
		// unitType and isBlackBox are read from Config.xml, so their availability is simply that
		// file's.
		return isConfigResourceAvailable();
	}

	public boolean isGMLResourceAvailable() {
		return mDiscovery.isResourceAvailable(ImplementationConstants.GML_FILE_NAME, true);
	}

	public boolean isDependencyResourceAvailable() {
		return mDiscovery.isResourceAvailable(DependencyConstants.DEP_FILE_NAME, true);
	}

	public boolean isXGLResourceAvailable() {
		return mDiscovery.isResourceAvailable(getXGLFileName(), true);
	}

	public boolean isConfigResourceAvailable() {
		return mDiscovery.isResourceAvailable(ConfigurationConstants.CONFIG_FILE_NAME, true);
	}

	public IVCModelDependencies discoverDependencies() {
		// A null stream or a missing parser gives null; a stream the parser cannot read also gives
		// null, because DependencyParser returns null on any exception.
		InputStream stream = mDiscovery.getResource(DependencyConstants.DEP_FILE_NAME, false);
		AbstractDependencyParser parser = DependencyParserFactory.getInstance().getDependencyParser();
		if (stream == null || parser == null) {
			return null;
		}
		// The source's own location is passed as the base, so locations in the file come back
		// absolute against it.
		return parser.parse(stream, mDiscovery.getResourceLocation());
	}

	/**
	 * The settings the model's runtimes see in Config.xml: the global configuration, overlaid by
	 * the configuration of each runtime in turn.
	 */
	public Properties discoverRuntimeData() {
		// Config.xml is parsed again here, not shared with other calls.
		IVCConfiguration configuration = discoverConfiguration();
		if (configuration == null) {
			return null;
		}
		// Global settings go in first, then each runtime's settings are overlaid in
		// discoverRuntimes order, so a later value wins. For example, global timeout 10 overlaid
		// by a runtime's timeout 20 gives 20.
		Properties data = configuration.discoverGlobalConfiguration();
		Iterator<String> it = configuration.discoverRuntimes().iterator();
		while (it.hasNext()) {
			data.putAll(configuration.discoverRuntimeConfiguration(it.next()));
		}
		return data;
	}

	public Document discoverGML() {
		return parse(ImplementationConstants.GML_FILE_NAME);
	}

	public Document discoverXGL() {
		return parse(getXGLFileName());
	}

	public IVCConfiguration discoverConfiguration() {
		Document config = parse(ConfigurationConstants.CONFIG_FILE_NAME);
		// Null when Config.xml is missing or cannot be parsed.
		return config != null ? new VCConfiguration(config) : null;
	}

	public Properties discoverCustomProperties() {
		Document config = parse(ConfigurationConstants.CONFIG_FILE_NAME);
		if (config == null) {
			// A missing Config.xml gives null, but a file without either node gives an empty
			// Properties object.
			return null;
		}
		Properties properties = new Properties();
		// Only the first node of each name is read; a missing node leaves its key out instead of
		// setting it to "".
		Node modelType = config.getElementsByTagName(ConfigurationConstants.MODEL_TYPE_NODE).item(0);
		if (modelType != null) {
			properties.setProperty(ConfigurationConstants.CUSTOM_PROPS_MODEL_TYPE, modelType.getTextContent());
		}
		Node blackBox = config.getElementsByTagName(ConfigurationConstants.BLACKBOX_NODE).item(0);
		if (blackBox != null) {
			properties.setProperty(ConfigurationConstants.CUSTOM_PROPS_IS_BLACKBOX, blackBox.getTextContent());
		}
		return properties;
	}

	/**
	 * The nature names the model file: an interface DC's model is Interface.xml, any other XGL.xml.
	 */
	private String getXGLFileName() {
		// Either interface nature selects Interface.xml.
		if (IComponentURN.s_Interface.equals(mNature) || IBaseRepositoryIntegrator.s_InterfaceDC_Nature.equals(mNature)) {
			return InterfaceConstants.INTERFCE_FILE_NAME;
		}
		return ImplementationConstants.XGL_FILE_NAME;
	}

	/**
	 * @return the resource as a DOM document, or null when it is not there or cannot be parsed
	 */
	private Document parse(String aKey) {
		InputStream stream = mDiscovery.getResource(aKey, false);
		if (stream == null) {
			return null;
		}
		try {
			// A new factory is built for each parse, so concurrent calls share no parser state.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			return factory.newDocumentBuilder().parse(stream);
		} catch (Exception e) {
			// The failure is only logged, so callers see the same null for a malformed file as for
			// a missing one.
			DefaultVCLogger.traceErrorWEx(this, "Failed to parse " + aKey + ": {0}", e);
			return null;
		}
	}
}

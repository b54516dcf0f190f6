package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.discovery.IVCConfiguration;
import com.sap.visualcomposer.utils.ConfigurationConstants;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A model's Config.xml: the runtimes named by its Runtime nodes, the GlobalConfiguration settings
 * and the settings of each runtime, kept under a node named as the runtime. A setting is an
 * element child whose name is the key and whose text is the value.
 */
class VCConfiguration implements IVCConfiguration {

	private Document mConfig = null;

	VCConfiguration(Document aConfig) {
		mConfig = aConfig;
	}

	public Set<String> discoverRuntimes() {
		Set<String> runtimes = new LinkedHashSet<String>();
		NodeList nodes = mConfig.getElementsByTagName(ConfigurationConstants.RUNTIME_NODE);
		for (int i = 0; i < nodes.getLength(); i++) {
			runtimes.add(nodes.item(i).getTextContent());
		}
		return runtimes;
	}

	public Properties discoverGlobalConfiguration() {
		return discoverRuntimeConfiguration(ConfigurationConstants.GLOBAL_CONFIGURATION_NODE);
	}

	public Properties discoverRuntimeConfiguration(String aRuntimeName) {
		Properties properties = new Properties();
		// Only the first node of that name counts.
		Node section = mConfig.getElementsByTagName(aRuntimeName).item(0);
		if (section != null) {
			NodeList children = section.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node node = children.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					properties.setProperty(node.getNodeName(), node.getTextContent());
				}
			}
		}
		return properties;
	}
}

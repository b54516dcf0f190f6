/*
 * Reads the runtime provider ids of one component from the Config.xml file in its folder, on the
 * first call to getCompilers. initialize parses the file and collects the text of each Runtime
 * child of the first RuntimeProviders element, in document order. It stores these ids as the
 * compiler list, and getCompilers triggers it only while the _initialized flag is false.
 */
package com.sap.visualcomposer.generic.generationfwk.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Configuration {
	Component _parent;
	String[] _compilers = new String[0];
	/**
	 * Set after the first initialize whether parsing succeeded or not, so a missing or broken file
	 * leaves the empty list and is not read again.
	 */
	boolean _initialized = false;

	/**
	 * @param parent
	 */
	public Configuration(Component parent) {
		_parent = parent;
	}

	protected void initialize() {
		try (FileInputStream fis = new FileInputStream(_parent
					.getAbsolutePath()
					+ File.separator + "Config.xml")) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fis);
			NodeList nodes = doc.getElementsByTagName("RuntimeProviders");
			// Only the first RuntimeProviders element is read. Without one, the empty list gives no ids.
			Node node = nodes.item(0);
			NodeList childNodes = null != node ? node.getChildNodes() : nodes;
			Vector<String> providerIds = new Vector<String>();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node childNode = childNodes.item(i);
				if ("Runtime".equals(childNode.getNodeName())) {
					// An empty Runtime element gives the id "".
					String id = null != childNode.getFirstChild() ? childNode.getFirstChild().getNodeValue() : "";
					// The id WDFlexRuntimeProvider is replaced by WD4VCRuntimeProvider; duplicate
					// ids are kept as they appear.
					if (id != null && id.equals("WDFlexRuntimeProvider")) {
						id = "WD4VCRuntimeProvider";
					}
					providerIds.add(id);
				}
			}

			// Only reached after a full parse, so an exception part way through keeps the earlier
			// empty array.
			_compilers = providerIds.toArray(new String[0]);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		_initialized = true;
	}

	public String[] getCompilers() {

		if (!_initialized) {
			initialize();
		}

		return _compilers;
	}

	public HashMap getConfigurations(String providerId) {
		throw new UnsupportedOperationException();
	}

}

/*
 * Represents one XGL file of a component and answers for the files next to it in the component
 * folder. Resources are found by name in that folder and remembered in a map. Configuration is
 * read from Config.xml through getResource and cached per id. Translations are the folder's .xlf
 * files, and the dependency facade is built from this object on first use.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import com.sap.visualcomposer.generationfwk.api.DependencyFacadeImpl;
import com.sap.visualcomposer.generationfwk.api.IDependencyFacade;
import com.sap.visualcomposer.generationfwk.xgl.api.Translation;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;
import com.sap.visualcomposer.generic.generationfwk.model.Component;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XGLImpl implements XGL {

	File _file;
	/**
	 * Maps a configuration id to its merged property map; filled only for ids whose element exists
	 * in Config.xml.
	 */
	private HashMap _configProperties = new HashMap();
	private boolean _translationsLoaded = false;
	private Translation[] _translations = new Translation[0];

	private Component _parent;

	/**
	 * Resource name to File, filled by addResource and by getResource once a name is found in the
	 * folder.
	 */
	private HashMap _resources = new HashMap();
	private IDependencyFacade _dependency = null;

	public XGLImpl(Component parent, File file) {
		_parent = parent;
		_file = file;
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getConfigurations(java.lang.String)
	 */

	public HashMap getConfigurations(String id) {
		
		// The id DC is answered from the root's properties and neither reads Config.xml nor uses
		// the cache.
		if ("DC".equals(id) ) {
			return _parent.getRoot().getProperties();
		}
		
		HashMap properties = (HashMap) _configProperties.get(id);
		if (null != properties)
			return properties;
		properties = new HashMap();
		try (InputStream stream = this.getResource("Config.xml")) {
			// Without a Config.xml there are no properties to read.
			if (null == stream)
				return properties;
			DocumentBuilderFactory dfactory = DocumentBuilderFactory
					.newInstance();
			dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder dbuilder = dfactory.newDocumentBuilder();
			Document doc = dbuilder.parse(stream);
			NodeList globalConfig = doc
					.getElementsByTagName("GlobalConfiguration");
			// Global properties are added for every id
			if (null != globalConfig) {
				int length = globalConfig.getLength();
				if (length > 0) {
					// Only the first GlobalConfiguration element is read, and only its element
					// children; text between them is skipped.
					Node globalConfigNode = globalConfig.item(0);
					NodeList childNodes = globalConfigNode.getChildNodes();
					for (int i = 0; i < childNodes.getLength(); i++) {
						Node propNode = childNodes.item(i);
						if (propNode.getNodeType() == Node.ELEMENT_NODE) {
							String name = propNode.getNodeName();
							// An element with no child node is stored with an empty string.
							String value = null != propNode.getFirstChild() ? propNode.getFirstChild()
									.getNodeValue() : "";
							properties.put(name, value);
						}
					}
				}
			}

			// Properties of the first element named after the id are put after the global ones, so
			// they win on a shared name: a global Lang of en and an id Lang of de leave de.
			NodeList nodes = doc.getElementsByTagName(id);
			if (nodes.getLength() > 0) {

				NodeList children = nodes.item(0).getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					Node cfgItem = children.item(i);
					if (cfgItem.getNodeType() == Node.ELEMENT_NODE) {
						String name = cfgItem.getNodeName();
						String value = null != cfgItem.getFirstChild() ? cfgItem.getFirstChild().getNodeValue() : "";
						properties.put(name, value);
					}
				}
				// When no element matches the id, the global-only map is returned but not cached,
				// so the next call parses the file again.
				_configProperties.put(id, properties);
			}
			return properties;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Parse and read errors give null, while a missing Config.xml gives an empty map.
		return null;
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getPath()
	 */

	public String getPath() {
		return _file.getAbsolutePath();
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getResource(java.lang.String)
	 */
	public InputStream getResource(String resourceName) {
		// The name dependency is an alias for Dependencies.xml, applied before both the map lookup
		// and the folder scan.
		if (resourceName.equals("dependency")) {
			resourceName = "Dependencies.xml";
		}
		try {
			File file = (File) _resources.get(resourceName);
			if (null != file) {
				// A remembered file is opened anew on every call, and the caller closes each
				// stream.
				return new FileInputStream(file);
			}
			File parentFolder = new File(_parent.getAbsolutePath());
			File[] children = parentFolder.listFiles();

			for (int i = 0; i < children.length; i++) {
				// The folder match is on the exact, case-sensitive file name, and the first match
				// is remembered for later calls.
				if (children[i].getName().equals(resourceName)) {
					this._resources.put(resourceName, children[i]);
					return new FileInputStream(children[i]);
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getTranslations()
	 */

	public Translation[] getTranslations() {
		if (_translationsLoaded) {
			return _translations;
		}
		File parentFolder = new File(_parent.getAbsolutePath());
		File[] children = parentFolder.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// Locale.ENGLISH keeps the lower-casing independent of the default locale, so .XLF
				// and .xlf both match.
				return name.toLowerCase(Locale.ENGLISH).endsWith(".xlf");
			}
		});
		Vector<Translation> translations = new Vector<Translation>();
		for (int i = 0; i < children.length; i++) {
			TranslationImpl transImpl = new TranslationImpl(
					children[i].getPath(), children[i]);
			translations.add(transImpl);
		}
		// Collected once; .xlf files added to the folder later are not seen by this object.
		_translationsLoaded = true;
		this._translations = translations.toArray(new Translation[translations
				.size()]);
		return _translations;
	}
	/**
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getXGL()
	 */
	public InputStream getXGL() {
		try {
			return new FileInputStream(_file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param name
	 * @param file
	 */
	public void addResource(String name, File file) {
		// A name registered here is served before any folder scan and replaces an earlier entry of
		// the same name.
		this._resources.put(name, file);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.visualcomposer.generationfwk.xgl.api.XGL#getDependencyFacade()
	 */

	public IDependencyFacade getDependencyFacade() {
		if (this._dependency == null) {
			this._dependency = new DependencyFacadeImpl(this);
		}
		return this._dependency;
	}

}

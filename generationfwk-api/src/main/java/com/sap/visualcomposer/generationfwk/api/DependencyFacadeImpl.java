package com.sap.visualcomposer.generationfwk.api;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is used to parse a dependency file which has information to build various units and also for building this unit.
 */
public class DependencyFacadeImpl implements IDependencyFacade {

	/**
	 * One logging location is shared by all instances for parse errors.
	 */
	static Location location = Location.getLocation(DependencyFacadeImpl.class);
	
	/**
	 * Read once at construction. If it is null, parsing logs an error and both getters return
	 * empty results.
	 */
	private InputStream _dependencyStream = null;
	private UnitHandler _selfDefenition = null;
	private ArrayList<IUnitHandler> _importsDefenition = null;
	/**
	 * Set once the stream has been parsed, with or without error, as it can be read only once. A
	 * missing stream is therefore reported again on each getter call.
	 */
	private boolean _dependenciesLoaded = false;

	/**
	 * This constructor creates a new instance of DependencyFacadeImpl.
	 * 
	 * @param xgl XGL object that contains the file Dependencies.xml.
	 */
	public DependencyFacadeImpl(XGL xgl) {
		_dependencyStream = xgl.getResource(DependencyConstants.DEP_FILE_NAME);
	}

	/**
	 * Get the dependency input stream.
	 */
	public InputStream getDependency() {
		return _dependencyStream;
	}

	/**
	 * Get all the imports data.
	 */
	public List<IUnitHandler> getImportsData() {
		// Parses on first access. The result is never null afterwards, and empty after a parse
		// error.
		parseDependencyFile();
		return _importsDefenition;
	}
	/**
	 * Get the self data for the imports.
	 */
	public IUnitHandler getSelfData() {
		parseDependencyFile();
		return _selfDefenition;
	}
	
	/**
	 * This method parses the Dependencies.xml .
	 * 
	 */
	private void parseDependencyFile() {

		if (_dependenciesLoaded)
			return;

		// Both results are reset on every attempt that has not yet succeeded, so a retried parse
		// does not append to partial results from an earlier try.
		_selfDefenition = new UnitHandler();
		_importsDefenition = new ArrayList<IUnitHandler>();

		if (_dependencyStream != null) {

			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// external entities are not resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// Entity references stay as reference nodes instead of being replaced by their
				// text.
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(_dependencyStream);

				// Every Self element in the document contributes, so several Self elements merge
				// into one handler.
				NodeList nodes = doc
						.getElementsByTagName(DependencyConstants.DEP_SELF_TAG_NAME);
				for (int idx = 0; idx < nodes.getLength(); idx++) {

					NodeList selfNodes = (nodes.item(idx)).getChildNodes();

					for (int selfIdx = 0; selfIdx < selfNodes.getLength(); selfIdx++) {
						org.w3c.dom.Node node = selfNodes.item(selfIdx);
						String nodeType = node.getNodeName();
						NamedNodeMap attrbs = node.getAttributes();
						// Child text and whitespace nodes have no attributes and are skipped. Only
						// element children become units.
						if (attrbs != null) {
							Map<String, String> unitData = new HashMap<String, String>();

							// Only the known property names are copied. Other attributes are
							// ignored, and absent ones are left out of the map rather than stored
							// as null.
							List dependencyProperties = DependencyConstants
									.getAllDependecyProperties();
							Iterator it = dependencyProperties.iterator();
							while (it.hasNext()) {
								String pKey = (String) it.next();
								Node n = attrbs.getNamedItem(pKey);
								if (n != null)
									unitData.put(pKey, n.getNodeValue());
							}
							// The child element's tag name becomes the unit type, e.g. interface
							// or implementation.
							_selfDefenition.addUnit(new Unit(nodeType, unitData));
						}
					}
				}

				// work on <import>
				nodes = doc
						.getElementsByTagName(DependencyConstants.DEP_IMPORT_TAG_NAME);
				for (int idx = 0; idx < nodes.getLength(); idx++) {

					// A new handler for each import element, so each import is a separate entry in
					// the returned list.
					UnitHandler unitHandler = new UnitHandler();

					NodeList importNodes = (nodes.item(idx)).getChildNodes();
					for (int importIdx = 0; importIdx < importNodes.getLength(); importIdx++) {
						Node node = importNodes.item(importIdx);

						String nodeType = node.getNodeName();
						NamedNodeMap attrbs = node.getAttributes();
						if (attrbs != null) {
							Map<String, String> unitData = new HashMap<String, String>();

							List dependencyProperties = DependencyConstants
									.getAllDependecyProperties();
							Iterator it = dependencyProperties.iterator();
							while (it.hasNext()) {
								String pKey = (String) it.next();
								Node n = attrbs.getNamedItem(pKey);
								if (n != null)
									unitData.put(pKey, n.getNodeValue());
							}
							unitHandler.addUnit(new Unit(nodeType, unitData));
						}
					}
					_importsDefenition.add(unitHandler);
				}
				// Reached only when both the Self and import passes complete without an exception.
				_dependenciesLoaded = true;

			} catch (ParserConfigurationException e) {
				Object[] parameters = new Object[] {
						e.getMessage()};  								    
				LogUtils.simpleLog(
						Severity.ERROR, location, 
						"[VC-GenFwk] Error in parseDependencyFile : Cause {0}", "", 
						"DS.gfwk_gen.010000",
						e,
						parameters);
			} catch (SAXException e) {
				Object[] parameters = new Object[] {
						e.getMessage()};  								    
				LogUtils.simpleLog(
						Severity.ERROR, location, 
						"[VC-GenFwk] Error in parseDependencyFile : Cause {0}", "", 
						"DS.gfwk_gen.010000",
						e,
						parameters);
			} catch (IOException e) {
				Object[] parameters = new Object[] {
						e.getMessage()};  								    
				LogUtils.simpleLog(
						Severity.ERROR, location, 
						"[VC-GenFwk] Error in parseDependencyFile : Cause {0}", "", 
						"DS.gfwk_gen.010000",
						e,
						parameters);
			} catch (Throwable e) {
				// Any other Throwable, Errors included, is logged and not rethrown. Callers then
				// see empty results.
				Object[] parameters = new Object[] {
						e.getMessage()};  								    
				LogUtils.simpleLog(
						Severity.ERROR, location, 
						"[VC-GenFwk] Error in parseDependencyFile : Cause {0}", "", 
						"DS.gfwk_gen.010000",
						e,
						parameters);
			} finally {
				if (!_dependenciesLoaded) {
					_selfDefenition = new UnitHandler();
					_importsDefenition = new ArrayList<IUnitHandler>();
				}
				_dependenciesLoaded = true;
			}
		}

		else {
			// This exception only carries the message into the log. It is never thrown.
			TransformationException e = new TransformationException(
					"No Dependency file is available.");
			Object[] parameters = new Object[] {
					e.getMessage()};  								    
			LogUtils.simpleLog(
					Severity.ERROR, location, 
					"[VC-GenFwk] Error in parseDependencyFile : Cause {0}", "", 
					"DS.gfwk_gen.010000",
					e,
					parameters);
		}
	}
}

/*
 * Reads generator descriptor XML streams once, during construction, into in-memory lookup tables
 * and answers later queries from them. Each GML element with class, package and generatorClass
 * attributes maps "package:class" to a generator class name and, optionally, to a runtime
 * component. The first extensions element adds Transformer, Check and Report entries, grouped by
 * extension-point id. getExtension resolves a "point.name" id against those groups, instantiates
 * the class through the thread context class loader and caches the instance per id, so repeated
 * lookups return the same object. The shown methods only read the tables after the constructor
 * returns, except for that instance cache.
 */
package com.sap.visualcomposer.generationfwk.impl;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.checklayer.check.ICheck;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GeneratorDiscoveryService;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.logging.LoggingConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GeneratorDiscoveryServiceImpl extends GeneratorDiscoveryService {

	/**
	 * Descriptor input streams; initialize casts each element to InputStream.
	 */
	ArrayList mGeneratorDescriptors = null;

	/**
	 * Backing store for getRTDependencies, which copies it into a new String array on each call.
	 */
	Vector mRTReferences = new Vector();

	/**
	 * Maps "package:class" to the rtComponent attribute value. An entry is recorded only for GML
	 * elements that also carry generatorClass.
	 */
	HashMap mGML2RTComponents = new HashMap();

	/**
	 * Maps an extension-point id to a Vector of Extension objects in document order. Several
	 * descriptors naming the same point append to one Vector.
	 */
	HashMap mExtensions = new HashMap();

	/**
	 * Maps "package:class" to a generator class name, taken from GML generatorClass and from
	 * Transformer gmlClass. A later entry with the same key overwrites the earlier one.
	 */
	HashMap mGenerators = new HashMap();

	/**
	 * Cache of instantiated extensions keyed by the full "point.name" id. Only non-null instances
	 * are stored.
	 */
	HashMap mLoadedExtensions = new HashMap();

	/**
	 * Maps a Transformer id to its class name. Ids are not qualified by extension point, so equal
	 * ids under different points overwrite each other here.
	 */
	HashMap mExtensionId2Class = new HashMap();

	private static final Location location = Location.getLocation(GeneratorDiscoveryServiceImpl.class.getName());

	private static final Category category = LoggingConstants.GENERATION_CATEGORY;

	/**
	 * Parses every descriptor before returning. An empty list leaves all tables empty.
	 */
	public GeneratorDiscoveryServiceImpl(final ArrayList descriptors) {
		mGeneratorDescriptors = descriptors;
		initialize();
	}

	private void initialize() {
		location.entering();

		// Each stream is parsed on its own. A parse, I/O or configuration error is logged and the
		// loop continues with the next stream, so the tables hold only entries from descriptors
		// that parsed.
		for (int i = 0; i < mGeneratorDescriptors.size(); i++) {
			final InputStream in = (InputStream) mGeneratorDescriptors.get(i);

			DocumentBuilderFactory factory;
			try {
				factory = DocumentBuilderFactory.newInstance();
				// external entities are not resolved while reading the descriptors
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				final DocumentBuilder parser = factory.newDocumentBuilder();
				final Document doc = parser.parse(in);

				// getElementsByTagName searches at any depth, so GML elements are found wherever
				// they are nested.
				final NodeList nodes = doc.getElementsByTagName("GML");

				for (int j = 0; j < nodes.getLength(); j++) {
					final Node node = nodes.item(j);
					final Node clsAttr = node.getAttributes().getNamedItem("class");

					// An entry needs class, package and generatorClass. For example,
					// package="a.b", class="Button", generatorClass="x.Gen" stores "a.b:Button" ->
					// "x.Gen", and rtComponent is added under the same key only when present.
					if (null != clsAttr && clsAttr.getNodeValue() != null) {
						// The key is built from the GML class name
						final String clsName = clsAttr.getNodeValue();
						// Get the package Name Attribute
						final Node packAttr = node.getAttributes().getNamedItem("package");
						if (null != packAttr) {
							final String packageName = packAttr.getNodeValue();
							if (packAttr.getNodeValue() != null) {
								// Find the Transformer name
								final Node generatorNode = node.getAttributes().getNamedItem("generatorClass");
								if (null != generatorNode) {
									final String generatorCls = generatorNode.getNodeValue();
									mGenerators.put(packageName + ":" + clsName, generatorCls);
									// Find the RT Component class --- Key = "PackageName:Class" and value = "rtComponent"
									final Node rtCompNode = node.getAttributes().getNamedItem("rtComponent");
									if (null != rtCompNode) {
										mGML2RTComponents.put(packageName + ":" + clsName, rtCompNode.getNodeValue());
									}
								}
							}

						}
					}

				}
				// Runs after the GML entries of the same document, so a Transformer gmlClass that
				// yields the same key replaces the generatorClass mapping.
				discoverExtensions(doc);

			} catch (final SAXException e) {
				final Object[] parameters = new Object[] { e.getMessage() };

				LogUtils.simpleLog(Severity.ERROR,
						location,
						"{0}",
						"",
						"DS.gfwk_gen.020001",
						e,
						parameters);

			} catch (final IOException e) {
				final Object[] parameters = new Object[] { e.getMessage() };

				LogUtils.simpleLog(Severity.ERROR,
						location,
						"{0}",
						"",
						"DS.gfwk_gen.020001",
						e,
						parameters);
			} catch (final ParserConfigurationException e) {

				final Object[] parameters = new Object[] { e.getMessage() };

				LogUtils.simpleLog(Severity.ERROR,
						location,
						"{0}",
						"",
						"DS.gfwk_gen.020001",
						e,
						parameters);
			} catch (final FactoryConfigurationError e) {
				final Object[] parameters = new Object[] { e.getMessage() };

				LogUtils.simpleLog(Severity.ERROR,
						location,
						"{0}",
						"",
						"DS.gfwk_gen.020001",
						e,
						parameters);
			}
		}
		location.exiting();
	}

	/**
	 * Uses only the first extensions element. It reads its direct children named extension-point,
	 * then their direct children named Transformer, Check or Report. Any other node, including
	 * whitespace text, fails the name comparison and is skipped.
	 */
	private void discoverExtensions(final Document doc) {
		location.entering();

		final NodeList extnNodes = doc.getElementsByTagName("extensions");
		if (extnNodes.getLength() <= 0) {
			return;
		}

		final Node extnNode = extnNodes.item(0);
		final NodeList extnPoints = extnNode.getChildNodes();

		for (int i = 0; i < extnPoints.getLength(); i++) {
			final Node extnPoint = extnPoints.item(i);

			if ("extension-point".equals(extnPoint.getNodeName())) {
				final Node idAttr = extnPoint.getAttributes().getNamedItem("id");

				final String attVal = idAttr.getNodeValue();

				final NodeList transformers = extnPoint.getChildNodes();

				// Reuses an existing Vector so that points declared in several descriptors
				// accumulate their extensions.
				Vector extensions = (Vector) mExtensions.get(attVal);

				if (null == extensions) {
					extensions = new Vector();
					mExtensions.put(attVal, extensions);
				}

				for (int j = 0; j < transformers.getLength(); j++) {
					final Node transformer = transformers.item(j);

					if ("Transformer".equals(transformer.getNodeName())) {
						final NamedNodeMap nodeAttributes = transformer.getAttributes();

						final String id = nodeAttributes.getNamedItem("id").getNodeValue();

						final String genCls = nodeAttributes.getNamedItem("class").getNodeValue();

						final HashMap props = new HashMap();

						final Node dependsOnNode = transformer.getAttributes().getNamedItem("dependsOn");
						String dependsOnValue = null;

						if (null != dependsOnNode) {
							dependsOnValue = dependsOnNode.getNodeValue();
						}

						// class and dependsOn are set first. The attribute loop below then copies
						// every attribute of the element by name, so props ends up with all
						// Transformer attributes.
						props.put("class", genCls);

						if (null != dependsOnValue) {
							props.put("dependsOn", dependsOnValue);
						}

						// A gmlClass such as "a.b.Button" is split at the last dot into "a.b" and
						// "Button", giving the key "a.b:Button". This is the same key format as
						// the GML entries, so getTransformer finds it.
						final Node gmlClsAttr = transformer.getAttributes().getNamedItem("gmlClass");
						if (null != gmlClsAttr) {
							final String gmlClassName = gmlClsAttr.getNodeValue();
							props.put("gmlClass", gmlClassName);

							// This is to populate mGenerator with the gml and generator mapping
							// gets packagename and gml name
							final String[] info = getGmlInfo(gmlClassName);
							mGenerators.put(info[0] + ":" + info[1], genCls); // mapping of package and gml name and
							// the generator class
						}
						mExtensionId2Class.put(id, genCls);

						for (int k = 0; k < nodeAttributes.getLength(); k++) {
							final Node nodeAttribute = nodeAttributes.item(k);

							final String nodeName = nodeAttribute.getNodeName();
							final String nodeValue = nodeAttribute.getNodeValue();
							props.put(nodeName, nodeValue);
						}

						final Extension extension = new Extension("Transformer", id, props);

						extensions.add(extension);
					} else if ("Check".equals(transformer.getNodeName()) || "Report".equals(transformer.getNodeName())) {
						final NamedNodeMap nodeAttributes = transformer.getAttributes();

						final String id = nodeAttributes.getNamedItem("id").getNodeValue();

						final String checkCls = nodeAttributes.getNamedItem("class").getNodeValue();

						final HashMap props = new HashMap();

						props.put("class", checkCls);
						// handling check for registeredForUnits
						final NodeList registeredForUnits = transformer.getChildNodes();

						final HashMap<String, HashMap<String, String>> regUnits = new HashMap<String, HashMap<String, String>>();

						if (registeredForUnits != null) {
							for (int l = 0; l < registeredForUnits.getLength(); l++) {
								final Node registeredForUnit = registeredForUnits.item(l);
								// Only element children count, and each must have a type
								// attribute.
								if (registeredForUnit.getNodeType() == Node.ELEMENT_NODE) {
									final HashMap<String, String> regProps = new HashMap<String, String>();
									final NamedNodeMap nodeAtt = registeredForUnit.getAttributes();
									final String type = nodeAtt.getNamedItem("type").getNodeValue();
									// CUIBB units are keyed by vendor and name. For example,
									// vendor "v/x" and name "n" give "CUIBB#v/x_n", then "/"
									// becomes "~" to give "CUIBB#v~x_n". If either attribute is
									// missing, the unit is not added. Other types are keyed by
									// type with an empty map, so a repeated type keeps one entry.
									if (type.startsWith("CUIBB")) {
										final Node dcName = nodeAtt.getNamedItem("dcName");
										final Node dcVendor = nodeAtt.getNamedItem("dcVendor");
										final String dcNameS = dcName == null ? null : dcName.getNodeValue();
										final String dcVendorS = dcVendor == null ? null : dcVendor.getNodeValue();
										if (dcNameS != null) {
											regProps.put("dcName", dcNameS);
										}
										if (dcVendorS != null) {
											regProps.put("dcVendor", dcVendorS);
										}
										if (dcNameS != null && dcVendorS != null) {
											final String regID = ("CUIBB" + "#" + dcVendorS + "_" + dcNameS).replace("/", "~");
											regUnits.put(regID, regProps);
										}
									} else {
										regUnits.put(type, regProps);
									}
								}
							}
						}
						props.put("registeredFor", regUnits);
						// handling check for registeredForUnits end
						final Extension extension = new Extension(transformer.getNodeName(), id, props);

						extensions.add(extension);
					}
				}
			}
		}

		location.exiting();
	}

	/**
	 * Splits a qualified name at its last dot: "a.b.C" gives {"a.b", "C"}. Returns null for null
	 * input, for a name without a dot, or for a name whose only leading dot is at index 0.
	 */
	private String[] getGmlInfo(final String gmlClass) {
		location.entering();
		if (null != gmlClass) {
			final int index = gmlClass.lastIndexOf(".");
			if (index > 0) {
				final String packageName = gmlClass.substring(0, index);

				final String compName = gmlClass.substring(index + 1);

				final String info[] = new String[2];
				info[0] = packageName;
				info[1] = compName;
				location.exiting();
				return info;

			}
		}

		location.exiting();
		if (location.beDebug()) {
			location.debugT("VC_GENFWK:LOG:Returning Null :gmlClass --> " + gmlClass);
		}
		return null;
	}

	@Override
	public String getRTComponent(final String clsName, final String packageName) {

		location.entering();
		if (null != clsName && null != packageName) {
			location.exiting();
			return (String) mGML2RTComponents.get(packageName + ":" + clsName);
		}
		if (location.beDebug()) {
			location.debugT("VC_GENFWK:LOG:Returning Null");
		}
		location.exiting();
		return null;
	}

	/**
	 * Builds the key from the arguments as given, so a null argument becomes the text "null"
	 * inside the key. Returns null when there is no mapping.
	 */
	public String getTransformer(final String packageName, final String clsName) {
		location.entering();
		final String transformer = (String) mGenerators.get(packageName + ":" + clsName);

		if (transformer == null) {
			if (location.beDebug()) {
				location
						.debugT(
								"VC_GENFWK:LOG:Returning as the value is null for transformer : packageName.clsName -->"
										+ packageName + "." + clsName);
			}
		}
		location.exiting();
		return transformer;
	}

	@Override
	public Object getExtension(final String extensionId) {
		location.entering();
		if (null == extensionId) {
			location.exiting();
			if (location.beDebug()) {
				location.debugT("VC_GENFWK:LOG:Returning Null");
			}
			return null;
		}

		final Object extension = mLoadedExtensions.get(extensionId);

		if (null != extension) {
			location.exiting();
			return extension;
		}

		final int index = extensionId.lastIndexOf(".");

		if (index < 0) {

			if (location.beDebug()) {
				location.debugT("VC_GENFWK:LOG:Returning Null : Improper Extension Id-->" + extensionId);
			}
			location.exiting();
			return null;
		}

		final String extnName = extensionId.substring(index + 1);
		final String extnPoint = extensionId.substring(0, index);

		final Vector extensions = (Vector) mExtensions.get(extnPoint);

		if (null == extensions || extensions.size() == 0) {

			if (location.beDebug()) {
				location.debugT("VC_GENFWK:LOG:Returning Null :Unable to find extension point : extnPoint -->" + extnPoint);
			}
			location.exiting();
			return null;
		}
		String extensionCls = null;
		for (int i = 0; i < extensions.size(); i++) {
			final Extension extn = (Extension) extensions.get(i);

			if (extnName.equals(extn.getId())) {
				// Every Extension built during discovery has a class property, set before the
				// attribute copy.
				final Object instance = loadExtension(extn, extn.getProperty("class").toString());

				if (null != instance) {
					mLoadedExtensions.put(extensionId, instance);
				}
				location.exiting();
				return instance;
			}

		}

		location.exiting();
		if (location.beDebug()) {
			location.debugT("VC_GENFWK:LOG:Returning Null:Unable to find extension point : extnPoint.extnName -->" + extnPoint
					+ "." + extnName);
		}
		return null;

	}

	/**
	 * Loads a fresh instance on each call; this overload neither reads nor fills the instance
	 * cache.
	 */
	public Object loadExtension(final Extension ext) {
		return loadExtension(ext, (String) ext.getProperty("class"));
	}

	@Override
	public Extension[] getAllExtenders(final String extensionId) {
		location.entering();
		final Vector extenders = (Vector) mExtensions.get(extensionId);
		if (null != extenders) {
			location.exiting();
			return (Extension[]) extenders.toArray(new Extension[extenders.size()]);

		}

		location.exiting();
		return new Extension[0];
	}

	/**
	 * Loads the class through the current thread's context class loader and calls its no-argument
	 * constructor. Load and instantiation errors are logged and produce null.
	 */
	private Object loadExtension(final Extension extn, final String clazz) {
		location.entering();
		try {
			if (null == clazz) {
				location.exiting();
				if (location.beDebug()) {
					location.debugT("VC_GENFWK:LOG:Returning as the value is null for clazz");
				}
				return null;
			}

			final Class cls = Thread.currentThread().getContextClassLoader().loadClass(clazz);

			if (null != cls) {
				final Object instance = cls.newInstance();

				// The checks run in this order, so an AbstractTransformer instance is returned
				// before the GenericTransformer branch and is never given metadata. Every other
				// type is returned as is, with a debug note when it matches none of the three
				// types.
				if (instance instanceof AbstractTransformer) {
					location.exiting();
					return instance;
				} else if (instance instanceof GenericTransformer) {
					final GenericTransformer transformer = (GenericTransformer) instance;
					transformer.setMetadata(extn);
					location.exiting();
					return transformer;
				} else if (instance instanceof ICheck) {
					location.exiting();
					return instance;
				} else {
					if (location.beDebug()) {
						location.debugT("VC_GENFWK:LOG: : " + clazz + " Class not derieved from AbstractTransformer");
					}
					location.exiting();
					return instance;
				}
			}
		} catch (final ClassNotFoundException e) {
			final Object[] parameters = new Object[] { e.getMessage() };

			LogUtils.simpleLog(Severity.ERROR,
					location,
					"{0}",
					"",
					"DS.gfwk_gen.020001",
					e,
					parameters);
		} catch (final InstantiationException e) {

			final Object[] parameters = new Object[] { e.getMessage() };

			LogUtils.simpleLog(Severity.ERROR,
					location,
					"{0}",
					"",
					"DS.gfwk_gen.020001",
					e,
					parameters);
		} catch (final IllegalAccessException e) {

			final Object[] parameters = new Object[] { e.getMessage() };

			LogUtils.simpleLog(Severity.ERROR,
					location,
					"{0}",
					"",
					"DS.gfwk_gen.020001",
					e,
					parameters);
		}
		location.exiting();
		return null;
	}

	/**
	 * Copies mRTReferences into a new array on each call.
	 */
	public String[] getRTDependencies() {
		location.entering();
		location.exiting();
		return (String[]) mRTReferences.toArray(new String[mRTReferences.size()]);
	}
}

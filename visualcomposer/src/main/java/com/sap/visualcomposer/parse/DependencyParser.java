package com.sap.visualcomposer.parse;

import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.utils.DependencyConstants;
import com.sap.visualcomposer.utils.logging.DefaultVCLogger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a model's Dependencies.xml: the interface and implementation children of Self give the
 * model's own location, those of each import one referenced model, and each ext_interface one
 * external interface (its own attributes, plus any implementation children).
 * DependencyParserFactory creates this class by name.
 */
public class DependencyParser extends AbstractDependencyParser {

	/**
	 * @param aLocation when given, every location read is made absolute against it (see
	 * Location.getAbsoluteLocation), otherwise the locations stay as written
	 * @return the dependencies, or null when the stream cannot be parsed
	 */
	public IVCModelDependencies parse(InputStream anIStream, Location aLocation) {
		VCModelDependencies dependencies = new VCModelDependencies();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = factory.newDocumentBuilder().parse(anIStream);

			NodeList nodes = doc.getElementsByTagName(DependencyConstants.DEP_SELF_TAG_NAME);
			for (int i = 0; i < nodes.getLength(); i++) {
				readChildren(nodes.item(i), (VCModelLocation) dependencies.getSelfLocation(), aLocation);
			}
			nodes = doc.getElementsByTagName(DependencyConstants.DEP_IMPORT_TAG_NAME);
			for (int i = 0; i < nodes.getLength(); i++) {
				VCModelLocation ref = new VCModelLocation();
				readChildren(nodes.item(i), ref, aLocation);
				dependencies.getRefsLocation().add(ref);
			}
			nodes = doc.getElementsByTagName(DependencyConstants.DEP_EXTERNAL_REFS_TAG_NAME);
			for (int i = 0; i < nodes.getLength(); i++) {
				VCModelLocation ref = new VCModelLocation();
				ref.setInterface(toLocation((Element) nodes.item(i), aLocation));
				readChildren(nodes.item(i), ref, aLocation);
				dependencies.getExternalRefsLocation().add(ref);
			}
		} catch (Exception e) {
			DefaultVCLogger.traceErrorWEx(this, "Failed to parse " + DependencyConstants.DEP_FILE_NAME + ": {0}", e);
			return null;
		}
		return dependencies;
	}

	private void readChildren(Node aParent, VCModelLocation aModel, Location aLocation) {
		NodeList children = aParent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (DependencyConstants.DEP_INTR_TAG_NAME.equals(node.getNodeName())) {
				aModel.setInterface(toLocation((Element) node, aLocation));
			} else if (DependencyConstants.DEP_IMPL_TAG_NAME.equals(node.getNodeName())) {
				aModel.getImplementations().add(toLocation((Element) node, aLocation));
			}
		}
	}

	private Location toLocation(Element anElement, Location aLocation) {
		// Absent attributes come back from the DOM as "".
		Map<String, String> properties = new HashMap<String, String>();
		Iterator<String> it = DependencyConstants.getAllDependecyProperties().iterator();
		while (it.hasNext()) {
			String key = it.next();
			properties.put(key, anElement.getAttribute(key));
		}
		Location location = LocationFactory.generateLocation(properties);
		return aLocation != null ? location.getAbsoluteLocation(aLocation) : location;
	}
}

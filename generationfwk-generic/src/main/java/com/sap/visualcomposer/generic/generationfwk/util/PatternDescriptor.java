/*
 * Turns an XML pattern descriptor into Extension objects, one per Transformer element found
 * directly under each extension-point element. getExtensions parses the stream passed to the
 * constructor and does not close it, so its owner closes it.
 */
package com.sap.visualcomposer.generic.generationfwk.util;

import com.sap.visualcomposer.generationfwk.api.Extension;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PatternDescriptor {

	InputStream _descriptor;

	public PatternDescriptor(InputStream stream) {
		_descriptor = stream;
	}

	public Extension[] getExtensions() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = factory.newDocumentBuilder().parse(_descriptor);
			NodeList extensionPoints = document
					.getElementsByTagName("extension-point");
			Vector<Extension> availableExtensions = new Vector<Extension>();
			for (int i = 0; i < extensionPoints.getLength(); i++) {
				Node node = extensionPoints.item(i);
				Node idAttr = node.getAttributes().getNamedItem("id");
				// Each extension-point needs an id attribute, and each Transformer needs id, name
				// and class; a missing one throws a NullPointerException that is not caught here.
				String extensionId = idAttr.getNodeValue();
				NodeList childNodes = node.getChildNodes();
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node childNode = childNodes.item(j);
					if ("Transformer".equals(childNode.getNodeName())) {
						String id = childNode.getAttributes().getNamedItem("id").getNodeValue();
						String name = childNode.getAttributes().getNamedItem("name").getNodeValue();
						String className = childNode.getAttributes().getNamedItem("class").getNodeValue();
						// The extension id is qualified by its extension point: point gen with
						// transformer ui gives the id gen.ui.
						id = extensionId + "." + id;
						HashMap props = new HashMap();
						props.put("class", className);
						// modulebuilder is optional and is added to the properties only when
						// present, next to the required class.
						Node moduleBuilder =  childNode.getAttributes().getNamedItem("modulebuilder");
						if (null != moduleBuilder) {
							props.put("modulebuilder", moduleBuilder.getNodeValue());
						}
						Extension extn = new Extension(name, id, props);
						availableExtensions.add(extn);
					}
				}
			}
			return availableExtensions.toArray(new Extension[availableExtensions
					.size()]);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		// Reached only after a parse or configuration error, so callers get null rather than an
		// empty array.
		return null;
	}
}

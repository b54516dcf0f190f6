/*
 * Stand-in for the vendor translation library's com.sap.s2x.S2XDocument: reads an XLIFF document
 * from a stream. The source language is the source-language attribute of its first <file>, the
 * original locale that file's target-language (the locale its texts are for), and the texts are
 * its <trans-unit> elements with their id and <source> text. The version and validation arguments
 * are taken and not used; a document whose root is not <xliff> gives a ValidationException.
 */
package com.sap.s2x;

import com.sap.s2x.etc.TranslationUnit;
import com.sap.s2x.validation.ValidationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class S2XDocument {

	private String originalLocale;
	private String sourceLanguage;
	private final Vector texts = new Vector();

	public S2XDocument(InputStream in, int version, boolean validate)
			throws IOException, ParserConfigurationException, SAXException, ValidationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = factory.newDocumentBuilder().parse(in);
		Element root = doc.getDocumentElement();
		if (!"xliff".equals(root.getNodeName())) {
			throw new ValidationException("Not an XLIFF document: <" + root.getNodeName() + ">");
		}
		NodeList files = root.getElementsByTagName("file");
		if (files.getLength() > 0) {
			Element file = (Element) files.item(0);
			originalLocale = attribute(file, "target-language");
			sourceLanguage = attribute(file, "source-language");
		}
		NodeList units = root.getElementsByTagName("trans-unit");
		for (int i = 0; i < units.getLength(); i++) {
			Element unit = (Element) units.item(i);
			NodeList source = unit.getElementsByTagName("source");
			texts.add(new TranslationUnit(attribute(unit, "id"),
					source.getLength() > 0 ? source.item(0).getTextContent() : null));
		}
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public String getOriginalLocale() {
		return originalLocale;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public Vector getTexts() {
		return texts;
	}
}

/*
 * Each test uses xgl() to make a component folder holding XGL.xml plus the given files, builds a
 * Component under a Root that shares the test's attributes map, and takes the first XGL from
 * XGLRootImpl's iterator. The tests query configuration sections, resources, translations and the
 * dependency facade of that XGL. They also pass its translations to a provider's parseXlf. Good,
 * empty, malformed and missing files are all covered.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.s2x.validation.ValidationException;
import com.sap.visualcomposer.generationfwk.api.IUnitHandler;
import com.sap.visualcomposer.generationfwk.api.TranslationParser;
import com.sap.visualcomposer.generationfwk.api.Unit;
import com.sap.visualcomposer.generationfwk.api.VCProvider;
import com.sap.visualcomposer.generationfwk.xgl.api.Translation;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;
import com.sap.visualcomposer.generic.generationfwk.ant.TestPlugins;
import com.sap.visualcomposer.generic.generationfwk.model.Component;
import com.sap.visualcomposer.generic.generationfwk.model.Root;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What compilers read of a component folder through its XGL: configurations, resources,
 * Dependencies.xml (J6) and the XLIFF translations (J7).
 */
public class XGLImplTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The same map goes to every Root, and the test expects getConfigurations("DC") to return this
	 * very object.
	 */
	private final HashMap attributes = new HashMap();

	private static final String UNIT = " repository='' sc='S1' scname='SC' scvendor='acme.com'";

	/**
	 * One XLIFF file translating from en to de, with two units, T1 "Hello" and T2 "Bye", in that
	 * order.
	 */
	private static final String XLF = "<xliff version='1.2'><file original='A' source-language='en' target-language='de'"
			+ " datatype='plaintext'><body><trans-unit id='T1'><source>Hello</source></trans-unit>"
			+ "<trans-unit id='T2'><source>Bye</source></trans-unit></body></file></xliff>";

	/**
	 * The XGL of a new component folder holding XGL.xml and the given files, as name and content.
	 */
	private XGL xgl(String name, String[] files) throws Exception {
		File dir = new File(tmp.getRoot(), name);
		dir.mkdirs();
		write(new File(dir, "XGL.xml"), "<XGL>" + name + "</XGL>");
		// files alternates name and content, so an odd length runs past the end of the array.
		for (int i = 0; i < files.length; i += 2) {
			write(new File(dir, files[i]), files[i + 1]);
		}
		Component component = new Component(name, new Root(tmp.getRoot().getPath(), attributes));
		// The folder holds one XGL.xml, so the first XGL from the iterator is the one under test.
		return new XGLRootImpl(component).getXGLs().moveNext();
	}

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	private static String read(InputStream in) {
		// The delimiter \A matches only at input start, so the whole stream comes back as one
		// token; an empty stream would throw NoSuchElementException.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = scanner.next();
		scanner.close();
		return text;
	}

	@Test
	public void readsComponentFolder() throws Exception {
		XGL xgl = xgl("A", new String[] {
				"Config.xml", "<Configuration><GlobalConfiguration><timeout>10</timeout><mode>global</mode>"
						+ "</GlobalConfiguration><War><timeout>20</timeout></War></Configuration>",
				"Dependencies.xml", "<Dependencies><Self><interface dc='D1' dcname='app' dcprefix='acme' dcvendor='acme.com'"
						+ " displayname='App' urn='urn:app'" + UNIT + "/><implementation dc='D2' dcname='impl' dcvendor='acme.com'"
						+ " displayname='Impl' urn='urn:impl' packageprefix='com.acme'" + UNIT + "/></Self><Imports><import>"
						+ "<interface dc='D3' dcname='lib' dcvendor='sap.com' displayname='Lib' urn='urn:lib'" + UNIT
						+ "/></import></Imports></Dependencies>",
				"texts_de.xlf", XLF });
		// A section's own values override the global ones: War's timeout 20 replaces 10, while
		// mode stays global. TreeMap sorts the keys so the string is stable.
		assertEquals("{mode=global, timeout=20}", new TreeMap(xgl.getConfigurations("War")).toString());
		// A section missing from Config.xml gives only the global values.
		assertEquals("{mode=global, timeout=10}", new TreeMap(xgl.getConfigurations("Other")).toString());
		assertSame(attributes, xgl.getConfigurations("DC"));
		assertEquals("<XGL>A</XGL>", read(xgl.getXGL()));
		// The alias "config" reads the same file as Config.xml, and "dependency" reads
		// Dependencies.xml.
		assertEquals(read(xgl.getResource("Config.xml")), read(xgl.getResource("config")));
		assertTrue(read(xgl.getResource("dependency")).startsWith("<Dependencies>"));
		assertEquals(new File(tmp.getRoot(), "A/texts_de.xlf").getPath(), xgl.getTranslations()[0].getpath());
		assertEquals(1, xgl.getTranslations().length);

		IUnitHandler self = xgl.getDependencyFacade().getSelfData();
		Unit implementation = (Unit) self.getAllImplementations().get(0);
		// The interface's DC name joins dcprefix and dcname with a slash: "acme" and "app" give
		// "acme/app".
		assertEquals("acme/app D2 impl com.acme", self.getInterface().getDcName() + " " + implementation.getDc() + " "
				+ implementation.getDcName() + " " + implementation.getPackagePrefix());
		List imports = xgl.getDependencyFacade().getImportsData();
		assertEquals(1, imports.size());
		assertEquals("sap.com lib", ((IUnitHandler) imports.get(0)).getInterface().getDcVendor() + " "
				+ ((IUnitHandler) imports.get(0)).getInterface().getDcName());
	}

	@Test
	public void emptyOrMissingConfiguration() throws Exception {
		XGL xgl = xgl("D", new String[] { "Config.xml",
				"<Configuration><GlobalConfiguration><mode/></GlobalConfiguration><War><timeout/></War></Configuration>" });
		// Empty elements give empty-string values, not missing keys.
		assertEquals("{mode=, timeout=}", new TreeMap(xgl.getConfigurations("War")).toString());
		// With no Config.xml the result is an empty map, whereas a malformed one gives null below.
		assertEquals(0, xgl("E", new String[0]).getConfigurations("War").size());
	}

	@Test
	public void parsesXlfForCompilers() throws Exception {
		XGL xgl = xgl("A", new String[] { "texts_de.xlf", XLF });
		// parseXlf returns one parser per translation file.
		List parsers = new TestPlugins.WarProvider().parseXlf(xgl.getTranslations());
		assertEquals(1, parsers.size());
		TranslationParser parser = (TranslationParser) parsers.get(0);
		// The origin locale is the target-language (de), and the source language is en.
		assertEquals("de en", parser.getOriginLocale() + " " + parser.getSourceLanguage());
		// Units keep document order, so index 1 is T2.
		assertEquals("T2 Bye", parser.getTranslationUnits().get(1).getID() + " " + parser.getTranslationUnits().get(1).getSource());
		assertEquals(2, parser.getTranslationUnits().size());
		assertEquals("{T1=Hello, T2=Bye}", new TreeMap(parser.getMapFormat()).toString());
		assertEquals("Bye", parser.getPropertiesFormat().getProperty("T2"));
	}

	@Test
	public void malformedAndMissingFiles() throws Exception {
		// A unit without its vendor makes the file malformed: nothing is read from it.
		XGL xgl = xgl("B", new String[] { "Config.xml", "<Configuration>",
				"Dependencies.xml", "<Dependencies><Self><interface dc='D1' dcname='app' displayname='App' urn='u'"
						+ UNIT + "/></Self><import><interface dc='D3' dcname='lib' dcvendor='sap.com' displayname='Lib'"
						+ " urn='urn:lib'" + UNIT + "/></import></Dependencies>",
				"other.xlf", "<notxliff/>" });
		assertTrue(xgl.getDependencyFacade().getSelfData().isEmpty());
		assertEquals(0, xgl.getDependencyFacade().getImportsData().size());
		// An unclosed Config.xml makes every configuration lookup return null.
		assertNull(xgl.getConfigurations("War"));
		assertNull(xgl.getResource("missing.xml"));
		VCProvider provider = new TestPlugins.WarProvider();
		try {
			// A .xlf file that is not XLIFF fails validation instead of being skipped.
			provider.parseXlf(xgl.getTranslations());
			fail("no ValidationException for a file that is not XLIFF");
		} catch (ValidationException e) {
		}
		// A null Translation gives null, but an array holding only null gives an empty list.
		assertNull(provider.parseXlf((Translation) null));
		assertEquals(0, provider.parseXlf(new Translation[] { null }).size());

		// Without Dependencies.xml the facade gives the same empty data as for a malformed file.
		xgl = xgl("C", new String[0]);
		assertTrue(xgl.getDependencyFacade().getSelfData().isEmpty());
		assertEquals(0, xgl.getDependencyFacade().getImportsData().size());
	}
}

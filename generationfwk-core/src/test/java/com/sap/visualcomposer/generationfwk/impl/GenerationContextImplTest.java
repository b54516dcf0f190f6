/*
 * Tests the services of GenerationContext by running GenerationCore once before each test and then
 * calling the context directly. generate packs a small Web Dynpro runtime archive into a temp jar,
 * loads it into a metamodel, and transforms the composition model found under /model. While that
 * runs, the transformer classes below store the context, the page configuration, its texts
 * aggregation and a translated title in static fields. Both tests read those statics, so they
 * depend on generate having filled them for the current run. Results are checked through config
 * XML written out by the metamodel, through the translation sets and through extension lookups.
 */
package com.sap.visualcomposer.generationfwk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.util.Translations;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.visualcomposer.generationfwk.api.AbstractRootTransformer;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.api.GenerationContext;
import com.sap.visualcomposer.generationfwk.api.IFragmentTransformer;
import com.sap.visualcomposer.generationfwk.api.IServiceTransformer;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.core.GenerationCore;

import java.io.File;
import java.io.FileOutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generation context services, reached through the context that GenerationCore hands the
 * plug-ins of context.xml while it transforms model/shop.xml.
 */
public class GenerationContextImplTest {

	/**
	 * Each test gets a fresh folder for the jar and the metamodel files, and JUnit removes it
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The framework creates the transformers, so they pass values back through these statics,
	 * which each run of generate overwrites.
	 */
	static GenerationContext context;
	static MainComponentConfig config;
	static ConfigAggregation texts;
	static String title;

	/**
	 * Binds the page configuration to the page's runtime component and config model, as root
	 * transformers do, and gives the form usage its usage configuration.
	 */
	public static class Root extends AbstractRootTransformer {
		/**
		 * The component binding is set before the model class binding: missingBindings shows that
		 * with no runtime component, setModelClassReference binds nothing. The returned list pairs
		 * the page's first element, cast to Usage, with its new usage configuration.
		 */
		public List performGeneration(GmlObject page, Application application) throws TransformationException {
			context = getGenerationContext();
			try {
				// The expected XML shows this configuration in package t.app with master language
				// en, taken from the application and metamodel.
				config = application.getRoot().createComponentConfiguration(application.getPackage(), "PageConfig");
				context.setRTReference(page, config);
				context.setModelClassReference(config, page, "Page");
				texts = config.createConfigAggregation("texts");
				// Binds the aggregation to role text of relation texts, written as targetRole
				// t.rt.model.PageComp/texts/text.
				context.setConfigRelationReference(config, texts, "texts", "text");
				context.setTranslationResourceMetadata(texts, "text");
				Usage usage = (Usage) ((Module) page).getElements()[0];
				List children = new ArrayList();
				children.add(new Object[] { usage, context.createComponentUsgConfiguration(usage, config) });
				return children;
			} catch (CreateException e) {
				throw new TransformationException(e);
			}
		}

		public CompUsgConfiguration createRootConfiguration(Application application) {
			return null;
		}
	}

	/**
	 * Records the text for key title, which the test expects to be the master text Order, not the
	 * German Bestellung. Returning null adds no children.
	 */
	public static class Form extends AbstractTransformer {
		public ArrayList performGeneration(GmlObject usage, CompUsgConfiguration target) {
			title = getGenerationContext().getTranslatedText("title");
			return null;
		}
	}

	/**
	 * Implements both interfaces so the context can hand it out as service and fragment
	 * transformer; every method returns null because only the lookups are tested.
	 */
	public static class Helper extends AbstractTransformer implements IServiceTransformer, IFragmentTransformer {
		public Object performServiceGeneration(ComponentConfiguration component, String clientId, Link serviceLink,
				GmlObject consumer, ConfigurationObject componentConfiguration, Object jcoConfig) {
			return null;
		}

		public ComponentConfiguration createEsfTransaction(ComponentConfiguration target, CompUsgConfiguration usage,
				GmlObject message) {
			return null;
		}

		public ConfigurationObject performFragmentGeneration(GmlObject parent, ConfigurationObject fragmentUsage) {
			return null;
		}
	}

	private GenerationCore core;
	private Module page;

	@Before
	public void generate() throws Exception {
		// c.xml declares component PageComp with usage form1 and group b1; m.xml declares Text
		// inheriting property text from Base and relation texts with role text. The expected XML
		// refers to exactly these names.
		File jar = tmp.newFile("wd.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("c.xml"));
		out.write(("<Component name='PageComp' package='t.rt'><ComponentUsage name='form1'/>"
				+ "<ComponentUsageGroup name='b1'/></Component>").getBytes("UTF-8"));
		out.putNextEntry(new JarEntry("m.xml"));
		out.write(("<Model name='PageComp' package='t.rt.model'><ModelClass name='Page'/><ModelClass name='Base'>"
				+ "<ModelClassProperty name='text'/></ModelClass><ModelClass name='Text' superClass='Base'/>"
				+ "<ModelRelation name='texts'><ModelRelationRole name='text' modelClass='Text'/></ModelRelation></Model>").getBytes("UTF-8"));
		out.close();
		Metamodel wd = new Metamodel("wdapp", tmp.newFolder("wd").getPath(), "en");
		wd.addArchive(jar.getPath());
		// These attributes come back through getModelDCName, getModelDCVendorName, getModelSCName
		// and getPath.
		HashMap attributes = new HashMap();
		attributes.put("dc-name", "app");
		attributes.put("dc-vendor", "example.com");
		attributes.put("sc-name", "SC");
		attributes.put("support-folder", "out");
		ArrayList descriptors = new ArrayList();
		descriptors.add(getClass().getResourceAsStream("/context.xml"));
		core = new GenerationCore(descriptors, attributes, BuildLocations.CBS);
		CompositionRoot cp = (CompositionRoot) new Metamodel("composition",
				new File(getClass().getResource("/model").toURI()).getPath()).getRoot(CompositionRoot.class);
		core.transformModel(cp, (WebDynproRoot) wd.createRoot(WebDynproRoot.class), "t~app");
		page = cp.getModels()[0].getRootmodule();
	}

	@Test
	public void servicesForTransformers() throws Exception {
		// The German text appears only in the translation set, while the configuration keeps the
		// master text.
		assertEquals("Order", title);
		assertEquals("de", core.getTranslations().getTranslations()[0].getLanguage());
		assertEquals("[Bestellung]", core.getTranslations().getTranslations()[0].getTexts().values().toString());

		Element[] elements = page.getElements();
		// Element 1 is the button. It adds usage configuration b1, and createUsage adds a second
		// form1, so the XML lists form1, b1, form1.
		context.createComponentUsgConfiguration((Interactor) elements[1], config);
		context.createUsage(config, "form1");
		// Adds a second title object beside the one Root's transformation made. Afterwards two
		// translation sets exist, each holding Bestellung.
		context.createTranslationResourcesForUnit(texts, "text", ((Usage) elements[0]).getTarget());
		HashMap cuibb = new HashMap();
		// The label property carries no value in the written XML; its metadata points it at key
		// title.
		cuibb.put(config.createConfigurationPropertyAsTranslatableConfigProperty("label"), "title");
		context.createCUIBBTranslationResourceMetadata(cuibb);
		Translations[] all = core.getAllTranslations();
		assertEquals(2, all.length);
		for (int i = 0; i < all.length; i++) {
			assertEquals("[Bestellung]", all[i].getTranslations()[0].getTexts().values().toString());
		}
		StringBuffer xml = new StringBuffer();
		config.write(xml, "");
		assertEquals("<MainComponentConfig name=\"PageConfig\" package=\"t.app\" masterLanguage=\"en\""
				+ " modelClass=\"t.rt.model.PageComp/Page\" component=\"t.rt.PageComp\">\n"
				+ "  <ConfigAggregation name=\"texts\" targetRole=\"t.rt.model.PageComp/texts/text\">\n"
				+ "    <ConfigurationObject name=\"title\" modelClass=\"t.rt.model.PageComp/Text\">\n"
				+ "      <TranslatableConfigProperty name=\"text\" value=\"Order\" modelProperty=\"t.rt.model.PageComp/Base/text\"/>\n"
				+ "    </ConfigurationObject>\n"
				+ "    <ConfigurationObject name=\"title\" modelClass=\"t.rt.model.PageComp/Text\">\n"
				+ "      <TranslatableConfigProperty name=\"text\" value=\"Order\" modelProperty=\"t.rt.model.PageComp/Base/text\"/>\n"
				+ "    </ConfigurationObject>\n"
				+ "  </ConfigAggregation>\n"
				+ "  <CompUsgConfiguration name=\"form1\" componentUsage=\"form1\"/>\n"
				+ "  <CompUsgConfiguration name=\"b1\" componentUsage=\"b1\"/>\n"
				+ "  <CompUsgConfiguration name=\"form1\" componentUsage=\"form1\"/>\n"
				+ "  <TranslatableConfigProperty name=\"label\"/>\n"
				+ "</MainComponentConfig>\n", xml.toString());

		assertTrue(context.getServiceTransformer() instanceof Helper);
		assertSame(context, ((Helper) context.getFragmentTransformer("f1")).getGenerationContext());
		// Extensions are looked up by id, and the fragments extension point has one extender.
		assertTrue(context.getExtension("com.sap.uip.transformation.root.RootTransformer") instanceof Root);
		assertEquals(1, context.getAllExtenders("com.sap.uip.transformation.fragments").length);
		Link[] links = context.getLinks(page);
		assertEquals("l1", links[0].getName());
		assertEquals(1, links.length);
		// The expected string shows the unique name as vendor/dc-name, example.com/app, and the
		// application as package t.app with name app.
		assertEquals("example.com/app example.com app SC out t.app.app", context.getUniqueName() + " "
				+ context.getModelDCVendorName() + " " + context.getModelDCName() + " " + context.getModelSCName() + " "
				+ context.getPath("support-folder") + " " + context.getApplication().getPackage() + "."
				+ context.getApplication().getName());
		// Repeated calls return one support info instance.
		assertSame(context.getSupportInfoRoot(), context.getSupportInfoRoot());
		assertSame(core.getMCompositionRoot(), context.getCompositionRoot());
	}

	@Test
	public void missingBindings() throws Exception {
		// Unknown keys give null instead of an exception.
		assertNull(context.getFragmentTransformer("none"));
		assertNull(context.getTranslatedText("none"));
		MainComponentConfig other = context.getWebDynproRoot().createComponentConfiguration("t.app", "Other");
		Interactor button = (Interactor) page.getElements()[1];
		// No runtime component is registered for the button's class.
		context.setRTReference(button, other);
		context.setModelClassReference(other, button, "Page");
		assertNull(other.getComponent());
		assertNull(other.getConfigModelClass());
		// An unknown class name or relation/role leaves the earlier bindings in place, as the two
		// asserts below confirm.
		context.setModelClassReference(config, page, "None");
		context.setConfigRelationReference(config, texts, "none", "text");
		context.setConfigRelationReference(config, texts, "texts", "none");
		assertEquals("t.rt.model.PageComp/Page", config.getConfigModelClass().toString());
		assertEquals("t.rt.model.PageComp/texts/text", texts.getConfigModelTargetRole().toString());
		// A property of an object without a config model class stays unbound.
		TranslatableConfigProperty property = other.createConfigurationPropertyAsTranslatableConfigProperty("text");
		// Without a config model class nothing is bound, so no modelProperty attribute is written.
		context.setModelPropertyReference(property, "text");
		StringBuffer xml = new StringBuffer();
		property.write(xml, "");
		assertEquals("<TranslatableConfigProperty name=\"text\"/>\n", xml.toString());
		try {
			// A relation that neither aggregates nor associates must raise
			// InvalidParameterException; the empty catch is the passing case.
			context.createTranslationResourcesForUnit(new ConfigRelation("plain", config), "text",
					((Usage) page.getElements()[0]).getTarget());
			fail("no InvalidParameterException for a relation that neither aggregates nor associates");
		} catch (InvalidParameterException e) {
		}
	}
}

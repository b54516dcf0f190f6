/*
 * Drives the generate Ant task end to end. Each run call builds a fresh temporary folder holding a
 * composition model, a plug-in jar and a build.xml, then executes target gen and keeps the Ant
 * log. The jar's PatternDescriptor.xml maps GML classes t:Root and t:Form to generator classes and
 * carries the extension points that each test assembles with root, point and post. The nested
 * transformers record what they did in the static RUN list, which clear empties before each test.
 * The tests then check the written configuration, translation and support files, the log and RUN.
 * FallbackRoot.config is static state set by the root transformers and read by TextsPost, so
 * TextsPost relies on a root transformer having set it first.
 */
package com.sap.visualcomposer.generationfwk.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.visualcomposer.generationfwk.api.AbstractRootTransformer;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.GenerationContext;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.core.exceptions.CircularDependencyException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexAlreadyExistsException;
import com.sap.visualcomposer.generationfwk.support.impl.DefaultSupportInfoProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the generate task in Ant on a composition model made in a temporary folder, with the plug-ins
 * below registered by a PatternDescriptor.xml in an addpath jar.
 */
public class VCGenerationAntTaskTest {

	/** What the plug-ins did, in order. */
	public static final List RUN = new ArrayList();

	/** A post transformer that only the addpath jar holds, compiled by run. */
	private static final String JAR_POST = "public class JarPost extends " + AbstractTransformer.class.getName()
			+ " { public void postTransformation() { " + VCGenerationAntTaskTest.class.getName() + ".RUN.add(\"JarPost\"); } }";

	/**
	 * Composition model with one root module of class t:Root and one link. The module holds usage
	 * form1, whose scenario Main of class t:Form carries system name SYS and texts T1 (title) and
	 * T2 (subtitle), each with a German translation. That single link is why the root transformers
	 * record "links 1".
	 */
	private static final String MODEL = "<model name='demo' package='t.models'><kit name='tKit' package='t' version='1.0'/>"
			+ "<module name='root' class='t:Root'><usage role='form1' class='t:Use'><scenario name='Main' class='t:Form'>"
			+ "<property name='systemName' value='SYS'/><text name='title' id='T1' value='Hello'><translation lang='de' value='Hallo'/></text>"
			+ "<text name='subtitle' id='T2' value='World'><translation lang='de' value='Welt'/></text></scenario></usage><link name='flow' class='t:Flow'/></module></model>";

	/**
	 * Runtime component descriptor put in the jar under wd/; its package t.rt and usage form1 are
	 * the component and usage names the tests expect in the generated configuration.
	 */
	private static final String WD = "<Component name='RootComp' package='t.rt'><ComponentUsage name='form1'/></Component>";

	/**
	 * Runtime model of RootComp: model class Root, used by setModelClassReference, and relation
	 * texts with role text on class Text, whose property text the translatable properties point
	 * to.
	 */
	private static final String WD_MODEL = "<Model name='RootComp' package='t.rt.model'><ModelClass name='Root'/>"
			+ "<ModelClass name='Text'><ModelClassProperty name='text'/></ModelClass>"
			+ "<ModelRelation name='texts'><ModelRelationRole name='text' modelClass='Text'/></ModelRelation></Model>";

	/**
	 * Build file text with placeholders BASE and JAR, which run replaces with the absolute paths
	 * of the temporary folder and the plug-in jar; the model is read from BASE/model and Web
	 * Dynpro output goes to BASE/wd.
	 */
	private static final String BUILD = "<project default='gen'><taskdef name='generate' classname='" + VCGenerationAntTask.class.getName()
			+ "'/><target name='gen'><generate sourcepath='BASE/model' wdtargetpath='BASE/wd' dcname='t.org/app' vendor='t.org'"
			+ " scname='SC' scvendor='t.org' supportfolder='BASE' masterlanguage='en' addpath='JAR'/></target></project>";

	/**
	 * Gives each test its own temporary root, removed afterwards; run makes a new subfolder on
	 * every call, so two builds in one test never share files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Folder of the latest run, used by the tests to find the generated files.
	 */
	private File base;

	/**
	 * Ant output of the latest run, captured even when the build fails so the failure tests can
	 * search it.
	 */
	private String log;

	/**
	 * Build file text used by run; failsWithoutRootTransformer swaps in a variant without addpath
	 * for its second build.
	 */
	private String build = BUILD;

	/**
	 * RUN is static and shared by all tests, so it must be emptied before each one.
	 */
	@Before
	public void clear() {
		RUN.clear();
	}

	@Test
	public void generatesCommitsTranslationsAndSupport() throws Exception {
		// PostC depends on PostB, PostB on JarPost, and JarPost on nothing, so the expected order
		// is JarPost, PostB, PostC, the reverse of the declaration order. JarPost is named by a
		// string because its class exists only in the jar.
		run(root(ListRoot.class) + point("posttransformers", post(PostC.class, PostB.class) + post(PostB.class, "JarPost") + post("JarPost", null))
				+ point("com.sap.vc.supportprovider", "<Transformer id='s' class='" + DefaultSupportInfoProvider.class.getName() + "'/>"));
		// Output for dcname t.org/app lands in the folder path t/org/app under wd.
		File app = new File(base, "wd/t/org/app");
		assertTrue(new File(app, "app.Application.xml").isFile());
		String config = read(new File(app, "RootConfig.MainComponentConfig.xml"));
		assertTrue(config, config.contains("component=\"t.rt.RootComp\"") && config.contains("modelClass=\"t.rt.model.RootComp/Root\""));
		assertTrue(config, config.contains("<CompUsgConfiguration name=\"form1\" componentUsage=\"form1\">")
				&& config.contains("<TranslatableConfigProperty name=\"title\" value=\"Hello\"/>"));
		assertTrue(config, config.contains("<ConfigAggregation name=\"texts\" targetRole=\"t.rt.model.RootComp/texts/text\">")
				&& config.contains("<ConfigurationObject name=\"title\" modelClass=\"t.rt.model.RootComp/Text\">")
				&& config.contains("<TranslatableConfigProperty name=\"text\" value=\"Hello\" modelProperty=\"t.rt.model.RootComp/Text/text\"/>"));
		// Both German texts of the form land in the properties file of the root configuration;
		// german sorts the keys so the string is stable.
		assertEquals("{T1=Hallo, T2=Welt}", german(new File(app, "RootConfig.MainComponentConfig_de.properties")));
		String support = read(new File(base, "support/support.xml"));
		// Support info from DefaultSupportInfoProvider: the alias is the model's systemName SYS,
		// and name and package come from kit tKit in package t.
		assertTrue(support, support.contains("<SupportInfoSection name=\"Floorplan\"><SupportData name=\"AliasName\">SYS</SupportData>")
				&& support.contains("<SupportData name=\"Name\">tKit</SupportData><SupportData name=\"Package\">t</SupportData>"));
		assertTrue(log, log.contains("Transformer found for GML element : t:Form"));
		// "links 1" comes from the root transformer and precedes every post transformer entry.
		assertEquals(Arrays.asList("links 1", "JarPost", "PostB", "PostC"), RUN);
	}

	@Test
	public void rejectsCircularAndTwiceDeclaredPostTransformers() throws Exception {
		// Each post transformer depends on the other, so no order exists and a
		// CircularDependencyException must appear in the BuildException's cause chain.
		assertFails(CircularDependencyException.class, root(ListRoot.class) + point("posttransformers", post(PostB.class, PostC.class) + post(PostC.class, PostB.class)));
		// PostB is declared twice, which must yield a VertexAlreadyExistsException.
		assertFails(VertexAlreadyExistsException.class,
				root(ListRoot.class) + point("posttransformers", post("JarPost", null) + post(PostB.class, "JarPost") + post(PostB.class, "JarPost")));
		// The root transformer ran in both builds; JarPost, declared only in the second build, ran
		// there before the failure, while neither PostB nor PostC ran in either build.
		assertEquals(Arrays.asList("links 1", "links 1", "JarPost"), RUN);
	}

	@Test
	public void failsWithoutRootTransformer() throws Exception {
		// With no extensions there is no root transformer, so the build must fail and log that.
		assertFails(Exception.class, "");
		assertTrue(log, log.contains("RootTransformer not found"));
		// The second build drops addpath, so the plug-in jar is not used at all and the log must
		// also report that no compilation public parts were found.
		build = BUILD.replace(" addpath='JAR'", "");
		assertFails(Exception.class, "");
		assertTrue(log, log.contains("No public parts of type compilation found!") && log.contains("RootTransformer not found"));
	}

	@Test
	public void rootTransformerFallsBackToRootConfiguration() throws Exception {
		// FallbackRoot has no performGeneration, only createRootConfiguration, so the title
		// expected here sits in the usage configuration named root.
		run(root(FallbackRoot.class));
		String config = read(new File(base, "wd/t/org/app/RootConfig.MainComponentConfig.xml"));
		assertTrue(config, config.contains("<CompUsgConfiguration name=\"root\">\n    <TranslatableConfigProperty name=\"title\" value=\"Hello\"/>"));
	}

	@Test
	public void translationsLandInTheFileOfTheObjectHoldingThem() throws Exception {
		// TextsPost reads FallbackRoot.config, which ListRoot sets because it inherits config from
		// FallbackRoot.
		run(root(ListRoot.class) + point("posttransformers", post(TextsPost.class, null)));
		File app = new File(base, "wd/t/org/app");
		assertEquals("{T1=Hallo, T2=Welt}", german(new File(app, "RootConfig.MainComponentConfig_de.properties")));
		// Besides the root file, each text gets a main config object file named after it, holding
		// only its own translation: T1 for title, T2 for subtitle.
		assertEquals("{T1=Hallo}", german(new File(app, "title.MainConfigObject_de.properties")));
		assertEquals("{T2=Welt}", german(new File(app, "subtitle.MainConfigObject_de.properties")));
	}

	private static String root(Class root) {
		return point("com.sap.uip.transformation.root", "<Transformer id='RootTransformer' class='" + root.getName() + "'/>");
	}

	/**
	 * Ids without a dot get the prefix com.sap.uip.transformation., so posttransformers becomes
	 * com.sap.uip.transformation.posttransformers; dotted ids such as com.sap.vc.supportprovider
	 * stay as they are.
	 */
	private static String point(String id, String transformers) {
		return "<extension-point id='" + (id.indexOf('.') < 0 ? "com.sap.uip.transformation." + id : id) + "'>" + transformers + "</extension-point>";
	}

	/**
	 * Takes a Class or a class name as String, since JarPost has no class in this test's code; a
	 * null dependsOn leaves the attribute out.
	 */
	private static String post(Object post, Object dependsOn) {
		return "<Transformer id='PostTransformer' class='" + name(post) + "'" + (dependsOn == null ? "" : " dependsOn='" + name(dependsOn) + "'") + "/>";
	}

	private static String name(Object cls) {
		return cls instanceof Class ? ((Class) cls).getName() : (String) cls;
	}

	/**
	 * Passes only if run throws a BuildException whose cause chain, starting at the exception
	 * itself, holds an instance of cause; it fails once the chain ends without one. Other
	 * exceptions from run propagate, and the AssertionError from fail is not caught.
	 */
	private void assertFails(Class cause, String extensions) throws Exception {
		try {
			run(extensions);
			fail("no BuildException");
		} catch (BuildException e) {
			Throwable t = e;
			while (!cause.isInstance(t)) {
				assertTrue(String.valueOf(e), t.getCause() != null);
				t = t.getCause();
			}
		}
	}

	/**
	 * Writes all inputs of one build into a new folder, then runs target gen. JarPost is compiled
	 * against the model API, the framework API and this test class, since its source refers to
	 * RUN.
	 */
	private void run(String extensions) throws Exception {
		base = tmp.newFolder();
		write(new File(base, "model/demo.xml"), MODEL);
		File jar = new File(base, "plugin.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		// t:Root always names ListRoot as generator class, whichever root transformer the
		// extensions register; rtComponent points at the component packed below.
		entry(out, "META-INF/PatternDescriptor.xml", "<PatternDescriptor><GML package='t' class='Root' generatorClass='" + ListRoot.class.getName()
				+ "' rtComponent='t.rt.RootComp'/><GML package='t' class='Form' generatorClass='" + Form.class.getName() + "'/><extensions>"
				+ extensions + "</extensions></PatternDescriptor>");
		entry(out, "wd/RootComp.Component.xml", WD);
		entry(out, "wd/RootComp.Model.xml", WD_MODEL);
		File source = new File(base, "JarPost.java");
		write(source, JAR_POST);
		String path = location(GmlObject.class) + File.pathSeparator + location(AbstractTransformer.class) + File.pathSeparator + location(getClass());
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// javac without -d writes JarPost.class beside its source, where the next lines read it; a
		// non-zero result fails with the compiler's output as message.
		assertEquals(errors.toString(), 0, ToolProvider.getSystemJavaCompiler().run(null, errors, errors, "-cp", path, source.getPath()));
		out.putNextEntry(new ZipEntry("JarPost.class"));
		out.write(Files.readAllBytes(new File(base, "JarPost.class").toPath()));
		// Closing finishes the last entry and writes the jar before the build reads it.
		out.close();
		write(new File(base, "build.xml"), build.replace("JAR", jar.getAbsolutePath()).replace("BASE", base.getAbsolutePath()));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DefaultLogger logger = new DefaultLogger();
		// Info level keeps the messages the tests search for, such as the one about the
		// transformer found for t:Form.
		logger.setMessageOutputLevel(Project.MSG_INFO);
		logger.setOutputPrintStream(new PrintStream(bytes));
		logger.setErrorPrintStream(new PrintStream(bytes));
		Project project = new Project();
		project.addBuildListener(logger);
		// init loads the standard task definitions before configureProject parses build.xml.
		project.init();
		ProjectHelper.configureProject(project, new File(base, "build.xml"));
		try {
			project.executeTarget("gen");
		} finally {
			// Saved in finally, so a failing build still leaves its log for the callers of
			// assertFails.
			log = bytes.toString();
		}
	}

	/**
	 * The entry is left open; the next putNextEntry or close ends it.
	 */
	private static void entry(JarOutputStream jar, String name, String content) throws IOException {
		jar.putNextEntry(new ZipEntry(name));
		jar.write(content.getBytes("UTF-8"));
	}

	/**
	 * Path of the jar or folder the class was loaded from, used as a classpath element for the
	 * compiler.
	 */
	private static String location(Class cls) throws Exception {
		return new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	private static void write(File file, String content) throws IOException {
		// Creates missing parent folders, such as model for model/demo.xml.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static String german(File file) throws IOException {
		Properties german = new Properties();
		german.load(new StringReader(read(file)));
		// A TreeMap orders by key, so the result is stable, for example {T1=Hallo, T2=Welt}.
		return new TreeMap(german).toString();
	}

	/** Root transformer that only makes the root configuration, so the core takes its fallback path. */
	public static class FallbackRoot extends AbstractRootTransformer {

		/**
		 * Static so TextsPost can reach it; each call of config replaces it.
		 */
		static MainComponentConfig config;

		/**
		 * Makes a usage configuration named root inside the new root component configuration;
		 * metamodel failures become TransformationException.
		 */
		public CompUsgConfiguration createRootConfiguration(Application app) throws TransformationException {
			try {
				return config(app).createCompUsgConfiguration("root");
			} catch (MetamodelException e) {
				throw new TransformationException(e);
			}
		}

		/** The root component's configuration, bound to its component and model, holding the texts. */
		MainComponentConfig config(Application app) throws MetamodelException, TransformationException {
			GenerationContext context = getGenerationContext();
			// Only the root module of the first model is used.
			Module module = context.getCompositionRoot().getModels()[0].getRootmodule();
			config = app.getRoot().createComponentConfiguration(app.getPackage(), "RootConfig");
			// Binds the module to the new configuration, and the configuration to model class Root
			// of the runtime model.
			context.setRTReference(module, config);
			context.setModelClassReference(config, module, "Root");
			ConfigAggregation texts = config.createConfigAggregation("texts");
			// The aggregation is tied to relation texts and role text, and its translations to
			// property text.
			context.setConfigRelationReference(config, texts, "texts", "text");
			context.setTranslationResourceMetadata(texts, "text");
			// The model holds one link, so this records "links 1".
			RUN.add("links " + context.getLinks(module).length);
			return config;
		}
	}

	/**
	 * Files the form's texts through an association, one main config object a text, and the title
	 * once more into the root configuration.
	 */
	public static class TextsPost extends AbstractTransformer {

		public void postTransformation() {
			GenerationContext context = getGenerationContext();
			try {
				// The association on the root configuration is bound like the aggregation, to
				// relation texts and role text.
				ConfigAssociation labels = new ConfigAssociation("labels", FallbackRoot.config);
				context.setConfigRelationReference(FallbackRoot.config, labels, "texts", "text");
				// The first element of the root module is usage form1; its target scenario holds
				// the texts turned into translation resources.
				Usage form = (Usage) context.getCompositionRoot().getModels()[0].getRootmodule().getElements()[0];
				context.createTranslationResourcesForUnit(labels, "text", form.getTarget());
				// Maps a new translatable property label on the root configuration to the text
				// title.
				context.createCUIBBTranslationResourceMetadata(Collections.singletonMap(
						FallbackRoot.config.createConfigurationPropertyAsTranslatableConfigProperty("label"), "title"));
			} catch (MetamodelException e) {
				// postTransformation declares no checked exception, so the MetamodelException is
				// wrapped in an unchecked one.
				throw new IllegalStateException(e);
			}
		}
	}

	/** Root transformer that gives the root module's usages their configurations. */
	public static class ListRoot extends FallbackRoot {

		/**
		 * Returns one Object pair per usage of the module: the usage and the usage configuration
		 * made for it under config. Other elements, such as the link, are skipped, so a module
		 * without usages yields an empty list.
		 */
		public List performGeneration(GmlObject module, Application app) throws TransformationException {
			try {
				config(app);
				List children = new ArrayList();
				Element[] elements = ((Module) module).getElements();
				for (int i = 0; i < elements.length; i++) {
					if (elements[i] instanceof Usage) {
						children.add(new Object[] { elements[i], getGenerationContext().createComponentUsgConfiguration((Usage) elements[i], config) });
					}
				}
				return children;
			} catch (MetamodelException e) {
				throw new TransformationException(e);
			}
		}
	}

	/** The transformer of GML class t:Form. */
	public static class Form extends AbstractTransformer {

		public ArrayList performGeneration(GmlObject usage, CompUsgConfiguration target) throws TransformationException {
			try {
				// The title property gets the translated text title, Hello in master language en.
				target.createConfigurationPropertyAsTranslatableConfigProperty("title").setValue(getGenerationContext().getTranslatedText("title"));
			} catch (MetamodelException e) {
				throw new TransformationException(e);
			}
			// An empty list of children.
			return new ArrayList();
		}
	}

	public static class PostB extends AbstractTransformer {

		public void postTransformation() {
			// Records the runtime class's simple name, so an instance of PostC records PostC.
			RUN.add(getClass().getSimpleName());
		}
	}

	public static class PostC extends PostB {
	}
}

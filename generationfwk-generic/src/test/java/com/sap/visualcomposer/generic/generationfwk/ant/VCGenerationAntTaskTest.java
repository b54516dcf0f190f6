/*
 * Each test lays out component folders with component(), writes a build.xml that declares the task
 * and runs its target through run(), then checks DeployArchiveConfiguration.xml in the out folder
 * with assertModules. One test also reads the serialized build.txt from the redirected temp
 * directory. The temp-directory property and the context class loader are changed per test and
 * restored afterwards, so no setting leaks into the next test.
 */
package com.sap.visualcomposer.generic.generationfwk.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Runs the generic task in Ant on components made in a temporary folder, with the plug-ins of the
 * test PatternDescriptor.xml.
 */
public class VCGenerationAntTaskTest {

	/**
	 * JUnit gives every test method a new temporary folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File out;
	private File jar;
	private File temp;
	/**
	 * Both values are captured when the test instance is created, before setUp changes them, so
	 * tearDown can put them back.
	 */
	private String oldTempDir = System.getProperty("java.io.tmpdir");
	private ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();

	@Before
	public void setUp() throws IOException {
		out = tmp.newFolder("out");
		temp = tmp.newFolder("temp");
		// Files placed in the system temp directory, such as build.txt read in
		// compilesAndArchivesComponents, land in this test's own folder.
		System.setProperty("java.io.tmpdir", temp.getPath());
		// The addpath jar holds only marker.txt, which the providers look up through the context
		// class loader.
		jar = new File(tmp.getRoot(), "addpath.jar");
		// The jar is complete only after close; its single entry is empty, since only the presence
		// of marker.txt is checked.
		JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
		jos.putNextEntry(new JarEntry("marker.txt"));
		jos.close();
	}

	@After
	public void tearDown() {
		System.setProperty("java.io.tmpdir", oldTempDir);
		// Restoring both settings keeps one test's class path and temp folder from reaching the
		// next test.
		Thread.currentThread().setContextClassLoader(oldLoader);
	}

	@Test
	public void compilesAndArchivesComponents() throws Exception {
		// Two components with one provider each are expected to give two modules.
		component("src", "A", "<Runtime>WarProvider</Runtime>", true);
		component("src", "B", "<Runtime>JdbcProvider</Runtime>", true);
		run("src");
		assertModules();

		// build.txt holds a serialized Vector of ModuleBuildResult, one entry per component.
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(temp, "build.txt")));
		Vector results = (Vector) in.readObject();
		in.close();
		assertEquals(2, results.size());
		for (int i = 0; i < results.size(); i++) {
			ModuleBuildResult result = (ModuleBuildResult) results.get(i);
			// test.war marks component A's result; the other result belongs to B.
			String name = result.getModule().getModuleName().equals("test.war") ? "A" : "B";
			assertEquals(1, result.getCompilationResults().length);
			// The expected message is, for example, "<tmp>/src/A/xgl.xml
			// jar:file:<tmp>/addpath.jar!/marker.txt", which shows the addpath jar reached the
			// providers' context class loader.
			assertEquals(new File(tmp.getRoot(), "src/" + name + "/xgl.xml").getPath() + " jar:" + jar.toURI()
					+ "!/marker.txt", result.getCompilationResults()[0].getMessage());
		}
	}

	@Test
	public void twoRuntimeProvidersOnOneComponent() throws Exception {
		// Two runtimes on one component still give the two modules that assertModules counts.
		component("src", "C", "<Runtime>WarProvider</Runtime><Runtime>JdbcProvider</Runtime>", true);
		run("src");
		assertModules();
	}

	@Test
	public void withoutAddpathOrRuntimeProviders() throws Exception {
		component("src", "A", "<Runtime>WarProvider</Runtime>", true);
		component("src", "B", "<Runtime>JdbcProvider</Runtime>", true);
		// C gets a Config.xml without RuntimeProviders, so it yields no provider ids, and the
		// empty addpath string leaves the attribute out of the build file.
		component("src", "C", null, true);
		write(new File(tmp.getRoot(), "src/C/Config.xml"), "<Configuration/>");
		run("src", "");
		assertModules();
	}

	@Test
	public void failures() throws Exception {
		// Each case uses its own source folder, so components from earlier cases do not mix into
		// later runs.
		component("noconfig", "A", null, true);
		assertFails("noconfig", "config file missing for A");
		component("noxgl", "A", "<Runtime>WarProvider</Runtime>", false);
		assertFails("noxgl", "The XGL file for model A cannot be found.");
		component("error", "A", "<Runtime>ErrorProvider</Runtime>", true);
		assertFails("error", "Error while compiling the model for Provider : "
				+ "com.sap.vc.runtimeproviders.ErrorProvider CAUSE :no compiler");
		component("noclass", "A", "<Runtime>MissingProvider</Runtime>", true);
		// The expected class name shows that the provider id is looked up as a nested class of
		// TestPlugins.
		assertFails("noclass", "java.lang.ClassNotFoundException: " + TestPlugins.class.getName() + "$MissingProvider");
	}

	private void assertFails(String src, String message) throws Exception {
		try {
			run(src);
			fail("no BuildException for " + src);
		} catch (BuildException e) {
			// startsWith allows extra detail after the expected text, and the actual message is
			// shown if the check fails.
			assertTrue(e.getMessage(), e.getMessage().startsWith(message));
		}
	}

	/**
	 * Exactly two modules are expected. Each one is located by its file attribute, which holds the
	 * full path under out.
	 */
	private void assertModules() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(out, "DeployArchiveConfiguration.xml"));
		XPath xpath = XPathFactory.newInstance().newXPath();
		String war = "/deployarchive/module[@file='" + new File(out, "test.war").getPath() + "']/attribute";
		String jdbc = "/deployarchive/module[@file='" + new File(out, "test.jar").getPath() + "']/attribute";
		assertEquals("2", xpath.evaluate("count(/deployarchive/module)", doc));
		// Three values are joined to compare them in one assertion. XPath gives "" for a missing
		// node, which shows up as a gap between spaces.
		assertEquals("J2EE-Module web testroot", xpath.evaluate(war + "/@name", doc) + " "
				+ xpath.evaluate(war + "/attribute[@name='module-type']/@value", doc) + " "
				+ xpath.evaluate(war + "/attribute[@name='context-root']/@value", doc));
		assertEquals("SAP-J2EE-Module JDBC", xpath.evaluate(jdbc + "/@name", doc) + " "
				+ xpath.evaluate(jdbc + "/attribute[@name='container-type']/@value", doc));
	}

	/**
	 * A null runtimes leaves out Config.xml, and a false xgl names the file other.xml, so no
	 * xgl.xml exists.
	 */
	private void component(String src, String name, String runtimes, boolean xgl) throws IOException {
		File dir = new File(tmp.getRoot(), src + "/" + name);
		dir.mkdirs();
		if (runtimes != null) {
			write(new File(dir, "Config.xml"), "<Configuration><RuntimeProviders>" + runtimes
					+ "</RuntimeProviders></Configuration>");
		}
		write(new File(dir, xgl ? "xgl.xml" : "other.xml"), "<XGL/>");
	}

	private void run(String src) throws IOException {
		// Ant resolves ${jar} from the user property set in run.
		run(src, " addpath='${jar}'");
	}

	private void run(String src, String addpath) throws IOException {
		File build = new File(tmp.getRoot(), "build.xml");
		write(build, "<project default='gen'><taskdef name='vcgeneric' classname='"
				+ VCGenerationAntTask.class.getName() + "'/><target name='gen'><vcgeneric sourcepath='${src}'"
				+ " modules='${out}'" + addpath + " dcname='test/app' vendor='example.com'"
				+ " scname='SC' scvendor='example.com'/></target></project>");
		Project project = new Project();
		// The properties are set before the build file is read, so the ${src}, ${out} and ${jar}
		// references in it resolve.
		project.setUserProperty("src", new File(tmp.getRoot(), src).getPath());
		project.setUserProperty("out", out.getPath());
		project.setUserProperty("jar", jar.getPath());
		// init loads Ant's built-in tasks and types, which configureProject needs.
		project.init();
		ProjectHelper.configureProject(project, build);
		project.executeTarget("gen");
	}

	private static void write(File file, String text) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		writer.write(text);
		writer.close();
	}
}

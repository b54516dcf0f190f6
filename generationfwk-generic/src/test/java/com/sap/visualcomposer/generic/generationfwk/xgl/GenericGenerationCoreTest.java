/*
 * setUp writes src/A/XGL.xml, takes component A from a Root scan and feeds an in-memory
 * PatternDescriptor to the core, together with a root-path attribute. The descriptor declares
 * three providers, which differ in their module builder: one valid, one missing, one none. The
 * tests call transformModel and both forms of buildModel and compare messages, module names,
 * locations and thrown messages. The Folders service creates the output folders on disk.
 */
package com.sap.visualcomposer.generic.generationfwk.xgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.archive.api.AbstractModuleBuilder;
import com.sap.visualcomposer.generationfwk.archive.api.Module;
import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.core.GenericGenerationCore;
import com.sap.visualcomposer.generationfwk.fs.IFileSystemService;
import com.sap.visualcomposer.generic.generationfwk.ant.TestPlugins;
import com.sap.visualcomposer.generic.generationfwk.model.Component;
import com.sap.visualcomposer.generic.generationfwk.model.Root;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * GenericGenerationCore over an XGL root of one component folder, with the test plug-ins as
 * runtime providers and module builders and a file system service of the caller.
 */
public class GenericGenerationCoreTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Provider ids passed to the core are the extension-point id, a dot and the Transformer id,
	 * such as com.sap.vc.runtimeproviders.War.
	 */
	static final String PROVIDERS = "com.sap.vc.runtimeproviders.";

	/**
	 * The caller's file system service: folders are made on disk.
	 */
	static class Folders implements IFileSystemService {
		/**
		 * mkdirs creates any missing parents, and the returned path is what the test expects as
		 * the module location.
		 */
		public String createFolder(String path, String foldername) {
			File folder = new File(path, foldername);
			folder.mkdirs();
			return folder.getPath();
		}

		public String createRootFolder(String path, String foldername) {
			return createFolder(path, foldername);
		}

		public InputStream createFile(String file) {
			return null;
		}

		public void createFile(InputStream isFile, String path) {
		}
	}

	/**
	 * Names its module after the compilation results it is handed and its output location.
	 */
	public static class Builder extends AbstractModuleBuilder {
		/**
		 * The name has the form "count message outputLocation", for example "1 <src>/A/XGL.xml
		 * null <tmp>/com.sap.vc.runtimeproviders.War". It reads results[0], so it needs at least
		 * one result; the empty-array calls below use providers that never reach this builder.
		 */
		public ModuleBuildResult doBuildModule(CompilationResult[] results) {
			Module module = new Module();
			module.setModuleName(results.length + " " + results[0].getMessage() + " " + getOutputLocation());
			return new ModuleBuildResult(module);
		}

		public Result performGeneration(Object source, Object target) {
			return null;
		}
	}

	private Component component;
	private GenericGenerationCore core;

	@Before
	public void setUp() throws Exception {
		File dir = tmp.newFolder("src", "A");
		FileOutputStream out = new FileOutputStream(new File(dir, "XGL.xml"));
		out.write("<XGL/>".getBytes("UTF-8"));
		out.close();
		// The src folder holds only A, so the scan yields one component. It also fills the Root's
		// component cache, so later subfolders are not picked up by another scan.
		component = new Root(dir.getParent(), new HashMap()).getComponents()[0];
		String plugins = TestPlugins.class.getName();
		// All three Transformers use WarProvider. War names the builder WarBuilder, Orphan names a
		// builder that is not declared, and Plain names none.
		String descriptor = "<PatternDescriptor><extensions><extension-point id='com.sap.vc.runtimeproviders'>"
				+ "<Transformer id='War' class='" + plugins + "$WarProvider' modulebuilder='WarBuilder'/>"
				+ "<Transformer id='Orphan' class='" + plugins + "$WarProvider' modulebuilder='Missing'/>"
				+ "<Transformer id='Plain' class='" + plugins + "$WarProvider'/></extension-point>"
				+ "<extension-point id='com.sap.vc.modulebuilders'><Transformer id='WarBuilder' class='"
				+ Builder.class.getName() + "'/></extension-point></extensions></PatternDescriptor>";
		ArrayList descriptors = new ArrayList();
		descriptors.add(new ByteArrayInputStream(descriptor.getBytes("UTF-8")));
		HashMap attributes = new HashMap();
		// The tests expect build output in a folder named root-path plus the provider id.
		attributes.put("root-path", tmp.getRoot().getPath());
		core = new GenericGenerationCore(descriptors, attributes, BuildLocations.VISUALCOMPOSER);
	}

	@Test
	public void transformsAndBuildsXGLRoot() throws Exception {
		// The message ends in " null" because no jar holding marker.txt is on the context class
		// loader here.
		Result result = core.transformModel(new XGLRootImpl(component), null, "A", PROVIDERS + "War");
		assertEquals(new File(component.getAbsolutePath(), "XGL.xml").getPath() + " null", result.getMessage());

		String folder = new File(tmp.getRoot(), PROVIDERS + "War").getPath();
		// The module name already ends with the output folder, and the module location appended
		// after it is expected to be that same folder.
		String module = "1 " + result.getMessage() + " " + folder + " " + folder;
		ModuleBuildResult built = core.buildModel(new XGLRootImpl(component), null, "A", PROVIDERS + "War", new Folders());
		assertEquals(module, built.getModule().getModuleName() + " " + built.getModule().getLocation());
		assertTrue(new File(folder).isDirectory());

		CompilationResult[] results = { (CompilationResult) result };
		// This form skips compilation, and assertSame shows the caller's array is handed through
		// unchanged.
		built = core.buildModel(results, PROVIDERS + "War", new Folders());
		assertEquals(module, built.getModule().getModuleName() + " " + built.getModule().getLocation());
		assertSame(results, built.getCompilationResults());
	}

	@Test
	public void missingProvidersAndBuilders() throws Exception {
		try {
			core.transformModel(new XGLRootImpl(component), null, "A", PROVIDERS + "None");
			fail("no TransformationException for a missing runtime provider");
		} catch (TransformationException e) {
			// A provider id with no declared Transformer fails, and the message names the model.
			assertEquals("No runtime provider found for model A.", e.getMessage());
		}
		try {
			core.buildModel(new XGLRootImpl(component), null, "A", PROVIDERS + "Orphan", new Folders());
			fail("no TransformationException for a missing module builder");
		} catch (TransformationException e) {
			// The two buildModel forms name the missing builder differently: the short Transformer
			// id here, and the full extension-point id below.
			assertEquals("Extension Missing not found.", e.getMessage());
		}
		try {
			core.buildModel(new CompilationResult[0], PROVIDERS + "Orphan", new Folders());
			fail("no TransformationException for a missing module builder");
		} catch (TransformationException e) {
			assertEquals("Extension com.sap.vc.modulebuilders.Missing not found.", e.getMessage());
		}
		// A provider that names no module builder builds nothing.
		assertNull(core.buildModel(new XGLRootImpl(component), null, "A", PROVIDERS + "Plain", new Folders()));
		assertNull(core.buildModel(new CompilationResult[0], PROVIDERS + "Plain", new Folders()));
		// A root without XGL gives no result, whatever the provider.
		tmp.newFolder("src", "B");
		// The component is made directly because the Root's cache still holds only A. Without any
		// XGL file, even the unknown provider None gives null instead of an exception.
		assertNull(core.transformModel(new XGLRootImpl(new Component("B", component.getRoot())), null, "B", PROVIDERS + "None"));
	}
}

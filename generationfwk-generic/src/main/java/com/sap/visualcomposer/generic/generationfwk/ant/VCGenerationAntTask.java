/*
 * Runs model generation as an Ant task. It reads the components under the source path, compiles
 * each model's XGL with the compiler extensions named in that component's configuration, and packs
 * the results into deployable modules with module builder extensions. Extensions come from every
 * PatternDescriptor.xml resource on the task's class loader. A compiler is used only if the
 * builder named in its "modulebuilder" property is also registered. Results are grouped by that
 * builder name. The task then writes DeployArchiveConfiguration.xml into the modules path and
 * serializes copies of the build results to build.txt in the temp folder.
 */
package com.sap.visualcomposer.generic.generationfwk.ant;

import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.archive.api.AbstractModuleBuilder;
import com.sap.visualcomposer.generationfwk.archive.api.Module;
import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.core.extensions.StandardExtensions;
import com.sap.visualcomposer.generationfwk.impl.GenerationContextImpl;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;
import com.sap.visualcomposer.generic.generationfwk.model.Component;
import com.sap.visualcomposer.generic.generationfwk.model.Configuration;
import com.sap.visualcomposer.generic.generationfwk.model.Root;
import com.sap.visualcomposer.generic.generationfwk.util.PatternDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Ant creates the task, calls a setter for each attribute given in the build file, then calls
 * execute once; the fields below hold those values between the two steps.
 */
public class VCGenerationAntTask extends Task {

	String mWdPath;
	String mPortalPath;
	String mVendorName;
	String mDcName;
	String mSourcePath;
	/**
	 * Defaults to an empty array, so getURLs adds no jars when the addpath attribute is never set.
	 */
	String[] mAdditionalPaths = new String[0];
	private String mSCVendorName;
	private String mSCName;
	private String mModulesPath;
	String mMasterLanguage;

	/**
	 * Created anew in each execute call and handed to every compiler and module builder, so all of
	 * them see the same dc and sc attributes.
	 */
	GenerationContextImpl mGenerationContext;

	public void setMasterLanguage(String language) {
		mMasterLanguage = language;
	}

	/**
	 * Ant resolves a File attribute against the project base directory, so a relative path in the
	 * build file arrives here already absolute.
	 */
	public void setWdtargetpath(File file) {
		mWdPath = file.getAbsolutePath();

	}

	public void setPortaltargetpath(File file) {
		mPortalPath = file.getAbsolutePath();
		log("Portal path : " + mPortalPath, Project.MSG_INFO);
	}

	public void setVendor(String vendor) {
		mVendorName = vendor;
		log("DC Vendor : " + mVendorName, Project.MSG_INFO);
	}

	public void setDcname(String dcname) {
		mDcName = dcname;
		log("DC Name : " + mDcName, Project.MSG_INFO);
	}

	public void setSourcepath(String sourcepath) {
		mSourcePath = sourcepath;
		log("Source path : " + mSourcePath, Project.MSG_INFO);
	}

	public void setScvendor(String scVendor) {
		mSCVendorName = scVendor;
		log("SC Vendor Name : " + mSCVendorName, Project.MSG_INFO);
	}

	public void setScname(String scName) {
		mSCName = scName;
		log("SC Name : " + mSCName, Project.MSG_INFO);

	}

	public void setModules(String modulesPath) {
		mModulesPath = modulesPath;
		log("Modules path : " + mModulesPath, Project.MSG_INFO);

	}

	/**
	 * Entries are separated by semicolons, so "a.jar;b.jar" gives two paths; a null value keeps
	 * the earlier array.
	 */
	public void setAddpath(String addpaths) {
		if (null != addpaths) {
			mAdditionalPaths = addpaths.split(";");
		}
		log("Public part jars initialized", Project.MSG_INFO);
	}

	@Override
	public void execute() throws BuildException {
		log("Visual Composer ANT Task invoked successfully!",
				Project.MSG_INFO);
		mGenerationContext = new GenerationContextImpl();
		// These four keys form the attribute map given to the context, and the same map is passed
		// to Root in executeBuild; any attribute that was not set is stored as null.
		HashMap properties = new HashMap();
		properties.put("dc-name", mDcName);
		properties.put("dc-vendor", mVendorName);
		properties.put("sc-name", mSCName);
		properties.put("sc-vendor", mSCVendorName);

		mGenerationContext.setAttributes(properties);
		mGenerationContext.setBuildLocation(BuildLocations.CBS);
		// Save the thread Context class loader
		ClassLoader oldLoader = Thread.currentThread()
				.getContextClassLoader();
		URLClassLoader urlLoader = null;
		try {

			HashMap<String, Extension> compilers = new HashMap<String, Extension>();
			HashMap<String, Extension> moduleBuilders = new HashMap<String, Extension>();
			// Descriptors are read before the URL loader exists, through this class's own loader
			// only.
			LinkedList<PatternDescriptor> patternDescriptors = getPatternDescriptors();

			Iterator<PatternDescriptor> iterator = patternDescriptors
					.iterator();

			URL[] urls = getURLs();

			// The extra jars become visible through a child of this class's loader, which is
			// installed as the thread context loader for the rest of execute.
			urlLoader = new URLClassLoader(urls, this
					.getClass().getClassLoader());

			Thread.currentThread().setContextClassLoader(urlLoader);
			while (iterator.hasNext()) {
				PatternDescriptor descriptor = iterator.next();
				Extension[] extensions = descriptor.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					String id = extensions[i].getId();
					// The id without its last dot-separated segment names the extension point, so
					// an id "P.x" is sorted under "P". An id with no dot makes lastIndexOf return
					// -1, and substring then throws.
					int index = id.lastIndexOf(".");
					id = id.substring(0, index);
					if (id.equals(StandardExtensions.COMPILERS_EXTENSION_POINT)) {

						// Keyed by full id, so an id that appears again in a later descriptor
						// replaces the earlier entry.
						compilers.put(extensions[i].getId(), extensions[i]);
					} else if (id
							.equals(StandardExtensions.MODULEBUILDER_EXTENSION_POINT)) {
						moduleBuilders.put(extensions[i].getId(),
								extensions[i]);
					}

				}

			}
			Collection<Extension> compilerExtensions = compilers.values();
			Iterator<Extension> iteratorExtensions = compilerExtensions
					.iterator();
			HashMap<String, Extension> validExtensions = new HashMap<String, Extension>();
			while (iteratorExtensions.hasNext()) {
				Extension extn = iteratorExtensions.next();

				// A compiler is kept only when the key MODULEBUILDER_EXTENSION_POINT + "." + its
				// builder name is registered; this lets executeBuild look up the builder later
				// without a null check.
				String moduleBuilder = (String) extn.getProperty("modulebuilder");
				if (moduleBuilders.containsKey(StandardExtensions.MODULEBUILDER_EXTENSION_POINT + "."
						+ moduleBuilder)) {
					validExtensions.put(extn.getId(), extn);

				}
			}

			// A BuildException thrown inside, such as one for a missing config file, passes
			// straight out, and the finally block still restores the loader.
			executeBuild(moduleBuilders, validExtensions, properties);

		} catch (IOException e) {
			log(e.getMessage());
			throw new BuildException(e);

		} catch (TransformationException e) {
			log(e.getMessage());
			throw new BuildException(e);
		} catch (ParserConfigurationException e) {

			log(e.getMessage());
			throw new BuildException(e);
		} finally {
			// Reinstate the old context Class loader, then release the additional jars
			Thread.currentThread().setContextClassLoader(oldLoader);
			if (null != urlLoader) {
				try {
					urlLoader.close();
				} catch (IOException e) {
					log(e.getMessage());
				}
			}
		}
	}

	/**
	 * Each additional path becomes one jar URL, kept in the same order; a single malformed path
	 * fails the whole task.
	 */
	private URL[] getURLs() {
		Vector urls = new Vector();
		for (int i = 0; i < mAdditionalPaths.length; i++) {
			try {
				// The path is made a file URI, so "/home/dev/a.jar" becomes
				// "jar:file:/home/dev/a.jar!/", the root of that jar.
				URL url = new URL("jar:" + new File(mAdditionalPaths[i]).toURI() + "!/");
				urls.add(url);
			} catch (MalformedURLException e) {
				
				throw new BuildException(e);
			}
		}
		return (URL[]) urls.toArray(new URL[urls.size()]);
	}

	private void executeBuild(HashMap<String, Extension> moduleBuilders,
			HashMap<String, Extension> validExtensions, HashMap properties)
			throws TransformationException, ParserConfigurationException,
			BuildException {
		// When Root returns null components, the build treats them as none, archives nothing, and
		// still writes the configuration file and build result.
		Root root = new Root(mSourcePath, properties);
		Component[] components = root.getComponents();
		if (components == null)
			components = new Component[0];
		HashMap<String, Vector<CompilationResult>> compileResults = new HashMap<String, Vector<CompilationResult>>();
		Vector<ModuleBuildResult> moduleBuildResults = new Vector<ModuleBuildResult>();
		for (int i = 0; i < components.length; i++) {
			Component component = components[i];
			File compFolder = new File(component.getAbsolutePath());
			// list() returns null when the folder is not a directory or cannot be read; such
			// folders and empty ones are skipped without error.
			if (compFolder.list() == null || compFolder.list().length == 0)
				continue;

			Configuration config = component.getConfiguration();
			File configFile = new File(component.getAbsolutePath()
					+ File.separator + "Config.xml");
			// A non-empty component folder must hold Config.xml and at least one XGL entry. If
			// either is missing, the whole build stops rather than skipping that component.
			if (!configFile.exists()) {
				String errorString = "config file missing for "
						+ component.getName();
				log(errorString, Project.MSG_ERR);
				throw new BuildException(errorString);
			}
			if (component.getXGL() == null || (!component.getXGL().hasNext())) {
				String errorString = "The XGL file for model "
						+ component.getName()
						+ " cannot be found. "
						+ "Open the model in Visual Composer and choose Deploy (in the Deploy task panel)"
						+ " to recreate the XGL file, then run the build again.";
				log(errorString, Project.MSG_ERR);
				throw new BuildException(errorString);
			}
			String[] compilerIds = config.getCompilers();
			// Compiler ids from the configuration that are unknown, or whose builder is not
			// registered, are skipped silently.
			for (int j = 0; j < compilerIds.length; j++) {
				Extension extn = validExtensions.get(StandardExtensions.COMPILERS_EXTENSION_POINT + "."
						+ compilerIds[j]);

				if (null != extn) {
					CompilationResult result = doCompile(extn, component);
					if (null != result) {
						if (result.getStatus() == Result.STATUS_ERROR
								|| result.getStatus() == Result.STATUS_ABORT) {
							String errorString = "Error while compiling the model for Provider : "
									+ extn.getId()
									+ " CAUSE :"
									+ result.getMessage();
							log(errorString, Project.MSG_ERR);
							throw new BuildException(
									"Error while compiling the model for Provider : "
											+ extn.getId() + " CAUSE :"
											+ result.getMessage());
						}
						String moduleBuilderId = (String) extn.getProperty("modulebuilder");
						// Results are grouped by the builder name, so every compiler whose
						// modulebuilder is "w" lands in the vector under "w". Within a group,
						// results keep the order in which components and compiler ids were
						// visited.
						if (!compileResults.containsKey(moduleBuilderId)) {
							Vector<CompilationResult> results = new Vector<CompilationResult>();
							compileResults.put(moduleBuilderId, results);
							results.add(result);

						} else {
							Vector<CompilationResult> results = compileResults
									.get(moduleBuilderId);
							results.add(result);
						}
					}
				}
			}
		}

		// Groups are visited in HashMap key order, not compile order, and the module entries in
		// the deploy configuration follow that order too.
		Set<String> keys = compileResults.keySet();
		Iterator keyIterator = keys.iterator();
		while (keyIterator.hasNext()) {
			String key = (String) keyIterator.next();
			// Never null here, because every grouped compiler passed the builder check in execute.
			Extension moduleBuilderExtn = moduleBuilders
					.get(StandardExtensions.MODULEBUILDER_EXTENSION_POINT + "." + key);
			CompilationResult[] compilationResults = compileResults
					.get(key).toArray(new CompilationResult[0]);
			ModuleBuildResult moduleBuildResult = doArchive(moduleBuilderExtn,
					compilationResults);

			if (moduleBuildResult.getStatus() == Result.STATUS_ERROR
					|| moduleBuildResult.getStatus() == Result.STATUS_ABORT) {
				String errorString = "Error while archiving the model for ModuleBuilder : "
						+ moduleBuilderExtn.getId()
						+ " CAUSE :"
						+ moduleBuildResult.getMessage();
				log(errorString, Project.MSG_ERR);
				throw new BuildException(errorString);
			}
			moduleBuildResults.add(moduleBuildResult);
			// The compilation results are attached after doBuildModule returns and before the
			// copies for build.txt are made.
			moduleBuildResult.setCompilationResults(compilationResults);
		}
		// The configuration is written before the build result is saved. A failure while writing
		// it ends execute with a BuildException, and build.txt is then not written.
		createContentForArchiving(moduleBuildResults);
		
		//Save the build result in a temporary file.
		saveBuildResult(moduleBuildResults);
	}

	private void saveBuildResult(Vector<ModuleBuildResult> moduleBuildResults) {
		Vector<ModuleBuildResult> clonedModuleBuildResults = new Vector<ModuleBuildResult>();
		
		if(moduleBuildResults != null){
			for (ModuleBuildResult moduleBuildResult : moduleBuildResults) {
				// Each result is wrapped by the copy constructor and collected in a fresh vector,
				// and that vector is the object serialized below.
				clonedModuleBuildResults.add(new ModuleBuildResult(moduleBuildResult));
			}
		}
		
		ObjectOutputStream oos = null;
		try {
			String tempFolderPath = System.getProperty("java.io.tmpdir");
			// The file is build.txt inside the temp folder, whether or not its path ends in a separator.
			File buildResultFile = new File(tempFolderPath, "build.txt");
			// Any build.txt from a previous run is deleted first, so the file holds only this
			// run's results.
			if(buildResultFile.exists()){
				buildResultFile.delete();
			}
			buildResultFile.createNewFile();
			oos = new ObjectOutputStream(new FileOutputStream(buildResultFile));
			oos.writeObject(clonedModuleBuildResults);
			oos.flush();
		}catch (FileNotFoundException e) {
			String errorString = "Error while openning temporary BuildResult File : "
				+ " CAUSE :"
				+ e.getMessage();
			log(errorString);
		} catch (IOException e) {
			String errorString = "IO Exception in temporary BuildResult File : "
				+ " CAUSE :"
				+ e.getMessage();
			log(errorString);
		}finally{
			if(oos != null){
				try {
					oos.close();
				} catch (IOException e) {
					String errorString = "IO Exception in temporary BuildResult File while closing: "
						+ " CAUSE :"
						+ e.getMessage();
					log(errorString);
				}
			}
		}
	}

	private void createContentForArchiving(
			Vector<ModuleBuildResult> moduleBuildResults)
			throws ParserConfigurationException, TransformationException {
		Document document = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().newDocument();
		Iterator buildResultIterator = moduleBuildResults.iterator();
		Node allDeployArchive = addChildNode(document, document,
				"deployarchive");
		while (buildResultIterator.hasNext()) {
			boolean isWarModule = true;
			ModuleBuildResult buildResult = (ModuleBuildResult) buildResultIterator
					.next();
			Module module = buildResult.getModule();

			// Locale.ENGLISH keeps the lowercasing independent of the default locale, so a name
			// such as "App.WAR" is still treated as a web module.
			isWarModule = module.getModuleName().toLowerCase(Locale.ENGLISH)
					.endsWith(".war");
			Node moduleElement = addChildNode(document, allDeployArchive,
					"module");
			Attr fileAttr = document.createAttribute("file");
			// The file attribute joins the modules path and the module name with the platform
			// separator; for example, "out" and "a.war" give "out/a.war" on Unix.
			fileAttr.setValue(mModulesPath + File.separator
					+ module.getModuleName());
			moduleElement.getAttributes().setNamedItem(fileAttr);

			// Each module gets one nested attribute element named after the module kind. WAR
			// modules add their module-type and context root beneath it; other modules add their
			// container type.
			Node childAttrNode = addChildNode(document, moduleElement, "attribute");
			String moduleType = "J2EE-Module";			
			if(!isWarModule){
				moduleType = "SAP-J2EE-Module";
			}
			addAttribute(document, childAttrNode, "name", moduleType);			
			if (isWarModule) {				
				Node moduleTypeNode = addChildNode(document, childAttrNode, "attribute");
				addAttribute(document, moduleTypeNode, "name", "module-type");
				addAttribute(document, moduleTypeNode, "value", "web");
				
				Node contextRootNode = addChildNode(document, childAttrNode, "attribute");
				addAttribute(document, contextRootNode, "name", "context-root");
				addAttribute(document, contextRootNode, "value", module.getContextRoot());
				
			} else {										
				Node containerTypeNode = addChildNode(document, childAttrNode, "attribute");
				addAttribute(document, containerTypeNode, "name", "container-type");
				addAttribute(document, containerTypeNode, "value", module.getContainerType());
			}
					
		}
		// Written once after all modules, so the file lists every module archived in this run.
		save(document);

	}

	private Node addChildNode(Document document, Node parentNode,
			String nodeName) {
		Node childNode = document.createElement(nodeName);
		parentNode.appendChild(childNode);
		return childNode;
	}

	/**
	 * Overwrites any existing file. Every failure, including a factory configuration error, is
	 * rethrown as TransformationException, which execute turns into a BuildException.
	 */
	private void save(Document document) throws TransformationException {
		String filePath = mModulesPath + File.separator
				+ "DeployArchiveConfiguration.xml";
		try (FileOutputStream output = new FileOutputStream(filePath)) {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			// An identity transformer writes the root element out as it is.
			transformer.transform(new DOMSource(document.getDocumentElement()),
					new StreamResult(output));
			output.flush();
		} catch (FileNotFoundException e) {
			throw new TransformationException(e);
		} catch (TransformerConfigurationException e) {
			throw new TransformationException(e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new TransformationException(e);
		} catch (TransformerException e) {
			throw new TransformationException(e);
		} catch (IOException e) {
			throw new TransformationException(e);
		}

	}

	private void addAttribute(Document document, Node node,
			String attributeName, String attributeValue) {
		Attr attr = document.createAttribute(attributeName);
		attr.setValue(attributeValue);
		// setNamedItem replaces an attribute of the same name, so a repeated call keeps only the
		// last value.
		node.getAttributes().setNamedItem(attr);
	}

	private ModuleBuildResult doArchive(Extension moduleBuilderExtn,
			CompilationResult[] results) {
		// The class named by the "class" property is loaded through this class's loader and built
		// with its no-argument constructor. A missing, abstract or inaccessible class fails the
		// build.
		String className = (String) moduleBuilderExtn.getProperty("class");
		try {
			Class cls = this.getClass().getClassLoader().loadClass(className);
			AbstractModuleBuilder transformer = (AbstractModuleBuilder) cls
					.newInstance();
			transformer.setGenerationContext(mGenerationContext);
			transformer.setOutputLocation(mModulesPath);
			ArrayList<File> paths = new ArrayList<File>();
			File sourcePath = new File(mSourcePath);
			// mSourcePath must name a readable directory, because listFiles returns null otherwise
			// and the loop then throws NullPointerException. Every entry in it, file or folder, is
			// passed on as a deploy path.
			File[] modeldir = sourcePath.listFiles();
			for (File dir : modeldir) {
				paths.add(dir);
			}
			transformer.setPortalDeployPaths(paths);
			// The builder receives all compilation results of its group in a single call.
			return transformer.doBuildModule(results);

		} catch (ClassNotFoundException e) {

			throw new BuildException(e);
		} catch (InstantiationException e) {

			throw new BuildException(e);
		} catch (IllegalAccessException e) {

			throw new BuildException(e);
		}
	}

	private CompilationResult doCompile(Extension extn, Component component) {
		String className = (String) extn.getProperty("class");
		XGL xgl = null;
		// Only one XGL entry is taken per call, through moveNext.
		if (component.getXGL().hasNext()) {
			xgl = component.getXGL().moveNext();

			try {
				Class cls = this.getClass().getClassLoader().loadClass(className);
				GenericTransformer transformer = (GenericTransformer) cls
						.newInstance();
				transformer.setGenerationContext(mGenerationContext);
				ArrayList<File> paths = new ArrayList<File>();
				File sourcePath = new File(mSourcePath);
				File[] modeldir = sourcePath.listFiles();
				for (File dir : modeldir) {
					paths.add(dir);
				}
				transformer.setPortalDeployPaths(paths);

				// A TransformationException from generation is turned into a BuildException here,
				// so it never reaches the matching catch in execute.
				return (CompilationResult) transformer.performGeneration(xgl, null);
			} catch (ClassNotFoundException e) {

				throw new BuildException(e);
			} catch (InstantiationException e) {

				throw new BuildException(e);
			} catch (IllegalAccessException e) {

				throw new BuildException(e);
			} catch (TransformationException e) {

				throw new BuildException(e);
			}

		}
		// Null means no XGL entry was available. The caller skips null results.
		return null;
	}

	private LinkedList<PatternDescriptor> getPatternDescriptors()
			throws IOException {
		ClassLoader classLoader = this.getClass().getClassLoader();
		// getResources returns every PatternDescriptor.xml visible to this loader, one for each
		// jar or folder that carries the file, so several descriptors may be read. If none is
		// found, the list is empty.
		Enumeration<URL> descriptorUrls = classLoader
				.getResources("PatternDescriptor.xml");
		LinkedList<PatternDescriptor> patternDescriptors = new LinkedList<PatternDescriptor>();
		while (descriptorUrls.hasMoreElements()) {
			URL descriptorUrl = descriptorUrls.nextElement();
			log("Pattern Descriptor found : " + descriptorUrl.toExternalForm(),
					Project.MSG_INFO);
			InputStream stream = descriptorUrl.openStream();
			PatternDescriptor descriptor = new PatternDescriptor(stream);
			patternDescriptors.add(descriptor);

		}
		return patternDescriptors;

	}

}

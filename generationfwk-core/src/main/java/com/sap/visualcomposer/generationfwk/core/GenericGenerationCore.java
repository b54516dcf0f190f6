/*
 * Runs code generation over a visual model and packages the generated output. The constructors
 * create a discovery service and a generation context, and every later step finds its transformers
 * and extensions through these two objects. The CompositionRoot path works in this order: it
 * creates a root object, transforms the root Usage or Interactor, and then runs the post
 * transformers. The post transformers are the ones collected during that pass, followed by the
 * registered extensions, and those with a dependsOn property run through a DirectedGraph. The
 * buildModel methods pass transformer output to a module builder, which writes into a folder
 * created under the context's "root-path" property.
 */
package com.sap.visualcomposer.generationfwk.core;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GenericGenerationContext;
import com.sap.visualcomposer.generationfwk.api.GenericRootTransformer;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.archive.api.AbstractModuleBuilder;
import com.sap.visualcomposer.generationfwk.archive.api.ModuleBuildResult;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;
import com.sap.visualcomposer.generationfwk.core.exceptions.CircularDependencyException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexAlreadyExistsException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexDoesNotExistException;
import com.sap.visualcomposer.generationfwk.core.extensions.StandardExtensions;
import com.sap.visualcomposer.generationfwk.core.graph.DirectedGraph;
import com.sap.visualcomposer.generationfwk.core.graph.LinkedList;
import com.sap.visualcomposer.generationfwk.core.graph.Node;
import com.sap.visualcomposer.generationfwk.core.graph.Vertex;
import com.sap.visualcomposer.generationfwk.fs.IFileSystemService;
import com.sap.visualcomposer.generationfwk.impl.GeneratorDiscoveryServiceImpl;
import com.sap.visualcomposer.generationfwk.impl.GenericGenerationContextImpl;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.xgl.api.XGL;
import com.sap.visualcomposer.generationfwk.xgl.api.XGLIterator;
import com.sap.visualcomposer.generationfwk.xgl.api.XGLRoot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class GenericGenerationCore {

	/**
	 * Holds the transformers whose requiresPostTransformation() returned true, in the order they
	 * were met; invokePostTransformation runs them first, and nothing in this class removes
	 * entries.
	 */
	private Vector mPostTransformers = new Vector();
	private GenericGenerationContextImpl mGenerationContext;
	private GeneratorDiscoveryServiceImpl mDiscoveryService;
	private CompositionRoot mCompositionRoot;
	/**
	 * Used only as the model label in log messages and exceptions; it keeps "default" until
	 * transformModel(CompositionRoot, ...) assigns it.
	 */
	private String mModelName = "default";
	/**
	 * Assigned only by the buildModel overloads that take a file system service; the four-argument
	 * buildModel uses it directly, so one of those overloads must have run first.
	 */
	private IFileSystemService _fileSystemService;

	private static final Location location = Location
	.getLocation(GenericGenerationCore.class.getName());

	/**
	 * The discovery service reads the given archives, and the context receives it so that
	 * getExtension and getAllExtenders calls can resolve extensions from them.
	 */
	public GenericGenerationCore(ArrayList usedArchives, int buildLocation) {
		mDiscoveryService = new GeneratorDiscoveryServiceImpl(usedArchives);
		mGenerationContext = new GenericGenerationContextImpl();
		mGenerationContext.setDiscoveryService(mDiscoveryService);
		mGenerationContext.setBuildLocation(buildLocation);
	}

	public GenericGenerationCore(ArrayList usedArchives, HashMap attributes, int buildLocation) {
		this(usedArchives, buildLocation);
		// The attributes are applied after the delegated constructor has created the context.
		mGenerationContext.setAttributes(attributes);
	}
	
	/**
	 * Loads the class through the current thread's context class loader and creates it with its
	 * no-argument constructor. Load and instantiation failures are logged and rethrown as
	 * TransformationException, so unlike getTransformer this method does not hide them.
	 */
	private GenericTransformer loadTransformer(String clsName)
			throws TransformationException {
		location.entering();
		try{
			
			Class cls = Thread.currentThread().getContextClassLoader().loadClass(clsName);
			Object instance = cls.newInstance();

			if (instance instanceof GenericTransformer) {
				location.exiting();
				return (GenericTransformer) instance;
			}
		} catch (ClassNotFoundException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
			throw new TransformationException(e);
		} catch (InstantiationException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
			throw new TransformationException(e);
		} catch (IllegalAccessException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
			throw new TransformationException(e);
		}
		// Reached only when the class loads but is not a GenericTransformer, so callers must check
		// the result for null.
		location.exiting();
		return null;
	}

	/**
	 * Transforms the first XGL of the given XGL root with the transformer
	 * registered under the given id.
	 * @param vcModelRoot 
	 * @param targetRoot
	 * @param modelName
	 * @param transformerId
	 * @return
	 * @throws TransformationException
	 */
	public Result transformModel(Object vcModelRoot, Object targetRoot,
			String modelName, String transformerId)
			throws TransformationException {
		GenericTransformer transformer = (GenericTransformer)getGenerationContext().getExtension(transformerId);
		// The caller must pass an XGLRoot, otherwise the cast throws ClassCastException.
		XGLRoot root = (XGLRoot) vcModelRoot;
		XGLIterator xglIterator = root.getXGLs();
		// A missing transformer is reported only when at least one XGL exists; an empty root
		// returns null without any check.
		if (xglIterator.hasNext()) {
			if (transformer == null)
				throw new TransformationException(location,
						com.sap.visualcomposer.generationfwk.api.exception.Constants.Registry.RTPROVIDER_NOT_FOUND,
						new Object[] { modelName });

			XGL xgl = xglIterator.moveNext();
			return transformer.performGeneration(xgl, targetRoot);
		}
		return null;
	}
	
	public ModuleBuildResult buildModel(Object vcModelRoot, Object targetRoot, 
			String modelName, String transformerId, IFileSystemService fileSystemService) throws TransformationException {
		// The service stays in the field after this call, so later calls to the four-argument
		// overload reuse it.
		_fileSystemService = fileSystemService;
		return buildModel(vcModelRoot, targetRoot, modelName, transformerId);
	}
	
	public ModuleBuildResult buildModel(Object vcModelRoot, Object targetRoot, 
			String modelName, String transformerId) throws TransformationException {
		String rootFolder = (String)getGenerationContext().getProperty("root-path");
		// The folder is created before the transformer is looked up, so it exists even when the
		// transformer is missing or the root holds no XGL.
		String tempFolder = _fileSystemService.createFolder(rootFolder, transformerId);
		GenericTransformer transformer = (GenericTransformer)getGenerationContext().getExtension(transformerId);
		XGLRoot root = (XGLRoot) vcModelRoot;
		XGLIterator xglIterator = root.getXGLs();
		// The transformer and its metadata are the same on every pass. Either the first XGL is
		// built into a module and returned, or, when there is no "modulebuilder" property, every
		// XGL is generated, the results are dropped, and null is returned.
		while (xglIterator.hasNext()) {
			XGL xgl = xglIterator.moveNext();
			if (transformer == null)
				throw new TransformationException(location,
						com.sap.visualcomposer.generationfwk.api.exception.Constants.Registry.RTPROVIDER_NOT_FOUND,
						new Object[] { modelName });
			// The transformer's Result must be a CompilationResult, because the module builder
			// takes an array of them.
			CompilationResult result = (CompilationResult) transformer.performGeneration(xgl, targetRoot);
			// And now we need to get the Module Builder
			// assume module builder and transformer are in the same metadata file.
			Extension extn = transformer.getMetadata();
			String moduleBuilderExtnId = (String)extn.getProperty("modulebuilder");
			if (null == moduleBuilderExtnId) {
				continue;
			}
			AbstractModuleBuilder moduleBuilder = 
				(AbstractModuleBuilder)getGenerationContext().getExtension(StandardExtensions.MODULEBUILDER_EXTENSION_POINT + "." + moduleBuilderExtnId);
			if (moduleBuilder == null)
				throw new TransformationException(location,
						com.sap.visualcomposer.generationfwk.api.exception.Constants.Registry.EXTN_NOT_FOUND,
						new Object[] { moduleBuilderExtnId });
			moduleBuilder.setOutputLocation(tempFolder);
			ModuleBuildResult modResult = moduleBuilder.doBuildModule(new CompilationResult[] {result});
			// When the builder leaves the module location unset, it defaults to the folder the
			// builder wrote into.
			if (modResult.getModule().getLocation() == null) {
				modResult.getModule().setLocation(tempFolder);
			}
			return modResult;
		}
		return null;
	}

	public void transformModel(CompositionRoot vcModelRoot, Object targetRoot,
			String modelName) throws TransformationException {
		location.entering();
		// Both fields must be set before createRoot, which passes mCompositionRoot to the context,
		// and before any logging that uses the model name.
		mModelName = modelName;
		mCompositionRoot = vcModelRoot;
		try {
			// Only index 0 is read. Empty model or element arrays throw
			// ArrayIndexOutOfBoundsException, which the general catch below wraps into
			// TransformationException.
			Model rootModel = vcModelRoot.getModels()[0];
			Module rootModule = rootModel.getRootmodule();
			Element rootElement = rootModule.getElements()[0];
			
			// A root element that is not a Usage leaves the model untransformed and raises no
			// error.
			if (rootElement instanceof Usage) {
				Usage usage = (Usage) rootElement;
				// createRoot may return null, and that null becomes the target object for the root
				// transformer.
				Object rootObject = createRoot();
				transformRecursivly(usage, rootObject);
				invokePostTransformation();
			}
		} catch (LoadException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
			throw new TransformationException(e);
		} catch (Exception e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
			throw new TransformationException(e);
		}
		location.exiting();
	}

	public String[] getRTDependencies() {
		return mDiscoveryService.getRTDependencies();
	}

	/**
	 * Asks the discovery service for the transformer class registered for this package and class
	 * name. Every failure, including a ClassCastException from the cast, is logged and turned into
	 * null, so callers cannot tell a missing registration from a broken one.
	 */
	private GenericTransformer getTransformer(String pkgName, String className) {
		location.entering();
		try {
			String transformerClass = mDiscoveryService.getTransformer(pkgName,
					className);
			if (transformerClass == null) {
				if (location.beDebug())
					location.debugT("VC_GENFWK:LOG:Returning as the value is null for transformer " + pkgName + "." + className);
				location.exiting();
				return null;
			}
			Class cls = Thread.currentThread().getContextClassLoader().loadClass(transformerClass);
			location.exiting();
			return (GenericTransformer) cls.newInstance();
		} catch (ClassNotFoundException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
		} catch (InstantiationException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
		} catch (IllegalAccessException e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
		} catch (Exception e) {
			Object[] parameter = new Object[] { e.getMessage() };
			LogUtils.simpleLog(Severity.ERROR, location, "{0}",
					this.mModelName, "DS.gfwk_gen.020001", e, parameter);
		}
		location.exiting();
		return null;
	}

	/**
	 * Dispatches a single element, which must be a Usage or an Interactor; any other type is
	 * ignored. The element's gmlRealClass is split on ":" into a package and a class name, so
	 * "pkg:Cls" gives "pkg" and "Cls". A value without a colon makes strs[1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private void transformRecursivly(GmlObject parentElement,
			Object targetObject) throws TransformationException {
		location.entering();
		GenericTransformer plugin;
		if (parentElement instanceof Usage) {
			Usage usg = (Usage) parentElement;
			Unit targetUnit = usg.getTarget();
			String gmlClassName = targetUnit.getGmlRealClass();
			String[] strs = gmlClassName.split(":");
			String packageName = strs[0];
			String clsName = strs[1];
			plugin = getTransformer(packageName, clsName);
			if (null == plugin) {
				LogUtils.log(Severity.WARNING, location,
						"Transformer not found for the GML Element :  "
								+ packageName + clsName, mModelName);
				return;
			}
			// The context must be set before requiresPostTransformation and performGeneration run,
			// since both may read it.
			plugin.setGenerationContext(mGenerationContext);
			// The plugin is registered before generation runs, so it still gets postTransformation
			// even when performGeneration returns null.
			if (plugin.requiresPostTransformation()) {
				mPostTransformers.add(plugin);
			}
			Result result = plugin.performGeneration(usg,
					targetObject);
			// Only the Usage branch checks the result; a null result is logged as a warning and
			// does not raise an error.
			if(result == null) {
				LogUtils.log(Severity.WARNING, location,
					"No usages created for the children, parent element : " + packageName + " " + clsName, mModelName);
				return;
			}
		} else if (parentElement instanceof Interactor) {
			Interactor interactor = (Interactor) parentElement;

			String gmlRealClass = interactor.getGmlRealClass();
			String[] strs = gmlRealClass.split(":");
			String packageName = strs[0];
			String clsName = strs[1];
			plugin = getTransformer(packageName, clsName);
			if (null == plugin) {
				LogUtils.log(Severity.WARNING, location,
						"Transformer not found for the GML Element : "
								+ packageName + " " + clsName, mModelName);
				return;
			}
			plugin.setGenerationContext(mGenerationContext);
			if (plugin.requiresPostTransformation()) {
				mPostTransformers.add(plugin);
			}
			// The Interactor result is discarded.
			plugin.performGeneration(interactor, targetObject);
		}
		location.exiting();
	}

	private Object createRoot() {
		location.entering();
		try {
			// The context receives the composition root before the root transformer is looked up,
			// so createRoot can read it from the context.
			mGenerationContext.setCompositionRoot(mCompositionRoot);
			GenericRootTransformer rootTransformer = (GenericRootTransformer) mDiscoveryService
					.getExtension(StandardExtensions.ROOT_TRANSFORMER + "."
							+ StandardExtensions.ROOT_TRANSFORMER_ID);

			// When no root transformer is registered, or any exception occurs below, null is
			// returned and used as the target object.
			if (null == rootTransformer) {
				LogUtils.log(
						Severity.INFO,
						location,
						"External RootTransformer not found. Using default RootTranformer! ",
						mModelName);
				location.exiting();
				return null;
			}
			return rootTransformer.createRoot();
		} catch (Exception e) {
			LogUtils.log(Severity.WARNING, location, e.getMessage(), mModelName,
					e);
		}
		location.exiting();
		return null;
	}

	/**
	 * Runs the collected post transformers, then the registered post
	 * transformer extensions; those with a dependsOn property are run in
	 * dependency order.
	 */
	private void invokePostTransformation()
			throws VertexAlreadyExistsException,
			VertexAlreadyExistsException, CircularDependencyException,
			VertexDoesNotExistException, TransformationException {
		location.entering();

		// The collected transformers run in the order they were added. The first failure is
		// wrapped and stops all post processing, including the registered extensions.
		Iterator iter = mPostTransformers.iterator();
		while (iter.hasNext()) {
			GenericTransformer plugin = (GenericTransformer) iter
					.next();
			try {
				plugin.postTransformation();
			} catch (Exception e) {
				Object[] parameter = new Object[] {};
				LogUtils.simpleLog(Severity.ERROR, location, "{0}",
						this.mModelName, "DS.gfwk_gen.020001", e, parameter);
				throw new TransformationException(e);
			}
		}

		Extension[] extensions = mGenerationContext
				.getAllExtenders(StandardExtensions.POST_TRANSFORMER);
		// Only a null array ends here with a warning; an empty array simply skips the loop.
		if (null == extensions) {
			LogUtils.log(Severity.WARNING, location, "No extensions found!",
					mModelName);
			location.exiting();
			return;
		}
		Vector postTransformerExtensions = new Vector();
		Vector postTransformers = new Vector();
		for (int i = 0; i < extensions.length; i++) { // First divide the
														// dependent and
														// independents
			Extension extension = extensions[i];
			String clsName;
			
			// Only extensions named "Transformer" with id "PostTransformer" take part.
			if ("Transformer".equals(extension.getName())
					&& "PostTransformer".equals(extension.getId())) {
				clsName = (String) extension.getProperty("class");
				String dependsOn = (String) extension.getProperty("dependsOn");
				if (null != dependsOn) {
					postTransformerExtensions.add(extension);
				} else {
					// Transformers with no dependencies run at once, in array order. Their class
					// names are recorded even when loading returns null, and that list seeds the
					// DirectedGraph.
					GenericTransformer transformer = loadTransformer(clsName);
					if (null != transformer) {
						transformer.setGenerationContext(getGenerationContext());
						transformer.postTransformation();
					}
					postTransformers.add(clsName);
				}
			}
		}
		// The dependency graph is built only when at least one extension declares dependsOn.
		if (postTransformerExtensions.size() > 0) { // if the dependent list(
													// dependsOn <> null) is
													// not empty
			executeDependentTransformers(postTransformerExtensions,
					postTransformers);
		}
		location.exiting();
	}

	private void executeDependentTransformers(Vector postTransformerExtensions, Vector postTransformers)
			throws VertexAlreadyExistsException,
			CircularDependencyException, VertexDoesNotExistException,
			TransformationException {
		// The graph starts from the class names of the transformers that have already run without
		// dependencies.
		DirectedGraph dg = new DirectedGraph(postTransformers);
		for (int i = 0; i < postTransformerExtensions.size(); i++) {
			Extension extension = (Extension) postTransformerExtensions.get(i);
			String clsName = (String) extension.getProperty("class");
			String dependsOn = (String) extension.getProperty("dependsOn");
			// Each dependent transformer becomes a vertex keyed by its class name, with exactly
			// one edge, to its single dependsOn value.
			Vertex vertex = dg.addVertex(clsName, clsName);
			vertex.addEdge(dependsOn);
		}
		// This second pass starts only after every vertex has been added, so all dependent
		// vertices exist before any is visited.
		for (int i = 0; i < postTransformerExtensions.size(); i++) {
			Extension extension = (Extension) postTransformerExtensions.get(i);
			String clsName = (String) extension.getProperty("class");
			Vertex vertex = dg.getVertex(clsName);
			vertex.visit();
			GenericTransformer transformer = loadTransformer(clsName);
			if (null != transformer)
				transformer.setGenerationContext(getGenerationContext());
			// The transformer is attached even when loadTransformer returned null.
			vertex.setPostTrasformer(transformer);
		}
		LinkedList ll = dg.getAllVertices();
		Node head = ll.getHead();
		executePostTransformer(head);
	}

	/**
	 * Walks the graph's vertex list from the given node, calling traverse on each vertex and
	 * recursing once per node, so the stack depth equals the list length. Each vertex's traversed
	 * flag is cleared only after every later node has been handled, which happens in reverse list
	 * order.
	 */
	private void executePostTransformer(Node node)
			throws TransformationException {
		Vertex vertex = (Vertex) node.getData();
		vertex.traverse();
		if (node.hasNext())
			executePostTransformer(node.getNext());
		vertex.setTraversed(false);
	}

	public GenericGenerationContext getGenerationContext() {
		return mGenerationContext;
	}

	/**
	 * Build the model by providing array of compilation results
	 * @param results
	 * @param transformerId
	 * @param fs
	 * @return
	 * @throws TransformationException
	 */
	public ModuleBuildResult buildModel(CompilationResult[] results,
			String transformerId, IFileSystemService fs) throws TransformationException {
		_fileSystemService = fs;
		String rootFolder = (String)getGenerationContext().getProperty("root-path");
		// Unlike the other overloads, this one runs no transformer; it only checks that the
		// extension exists and reads its metadata.
		String tempFolder = _fileSystemService.createFolder(rootFolder, transformerId);
		GenericTransformer transformer = (GenericTransformer)getGenerationContext().getExtension(transformerId);
		if (transformer == null)
			throw new TransformationException(location,
					com.sap.visualcomposer.generationfwk.api.exception.Constants.Registry.EXTN_NOT_FOUND,
					new Object[] { transformerId });
		Extension extn = transformer.getMetadata();
		String moduleBuilderExtnId = (String)extn.getProperty("modulebuilder");
		if (null != moduleBuilderExtnId) {
			// For example, a property value "x" gives the id MODULEBUILDER_EXTENSION_POINT + ".x",
			// which also appears in the error message when the builder is missing.
			String extnId = StandardExtensions.MODULEBUILDER_EXTENSION_POINT + "." + moduleBuilderExtnId;
			AbstractModuleBuilder moduleBuilder = 
				(AbstractModuleBuilder)getGenerationContext().getExtension(extnId);
			if (moduleBuilder == null)
				throw new TransformationException(location,
						com.sap.visualcomposer.generationfwk.api.exception.Constants.Registry.EXTN_NOT_FOUND,
						new Object[] { extnId });
			moduleBuilder.setOutputLocation(tempFolder);
			ModuleBuildResult modResult = moduleBuilder.doBuildModule(results);
			if (modResult.getModule().getLocation() == null) {
				modResult.getModule().setLocation(tempFolder);
			}
			// The input results are attached to the returned result. When the transformer has no
			// "modulebuilder" property, null is returned, but the folder above has already been
			// created.
			modResult.setCompilationResults(results);
			return modResult;
		}
		return null;
	}
}

/*
 * Implements the generation context shared by transformers during a generation run. It holds the
 * Web Dynpro application and its root, the composition root, a discovery service and an attribute
 * map. Through these it looks up extensions and hands each one this context, maps composition
 * objects to runtime components and to configuration model classes, properties and relations, and
 * gathers translation texts and copied language resources. Callers must set the discovery service,
 * application, attributes, GUID provider and source development object before the methods that
 * read them. Translation state builds up across calls and is read back through getAllTranslations.
 */
package com.sap.visualcomposer.generationfwk.impl;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.util.Translations;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.BuildLocations;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GenerationContext;
import com.sap.visualcomposer.generationfwk.api.GeneratorDiscoveryService;
import com.sap.visualcomposer.generationfwk.api.IFragmentTransformer;
import com.sap.visualcomposer.generationfwk.api.IServiceTransformer;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.core.S2XStableGUIDProvider;
import com.sap.visualcomposer.generationfwk.core.extensions.StandardExtensions;
import com.sap.visualcomposer.generationfwk.core.util.TranslationHelper;
import com.sap.visualcomposer.generationfwk.logging.ILogger;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.logging.LoggingConstants;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoRoot;
import com.sap.visualcomposer.generationfwk.util.Inspector;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * All state lives in unsynchronized instance fields, so every transformer that receives this
 * instance through getExtension shares the same roots, maps and translation lists.
 */
public class GenerationContextImpl extends GenerationContext
{

	/**
	 * Logging location for the current class
	 */
	private static final Location location = Location.getLocation(GenerationContextImpl.class.getName());
	
	private static final Category category = LoggingConstants.GENERATION_CATEGORY;
	
	/**
	 * Raw list changed only by attach and detach; ArrayList.remove drops just the first equal
	 * entry, so an inspector attached twice is still present after one detach.
	 */
	private ArrayList inspectors = new ArrayList();
	
	/**
	 * Stays null until getSupportInfoRoot creates it on first access.
	 */
	private SupportInfoRoot _supportRoot = null;
	
	/**
	 * Only stored and returned; logging inside this class goes through LogUtils and location
	 * instead.
	 */
	private ILogger logger = null;

	/**
	 * Holds the default until setBuildLocation replaces it.
	 */
	private int _buildLocation = BuildLocations.VISUALCOMPOSER;
	
	/**
	 * Reference to the constructed web dynpro application
	 */
	Application wdApplication;
	/**
	 * The discovery service
	 */
	GeneratorDiscoveryService mDiscoveryService;

	/**
	 * Web Dynpro XML Root
	 */
	WebDynproRoot wdRoot;
	
	/**
	 * Visual Composer Root
	 */
	CompositionRoot cpRoot;
	
	/**
	 * Null until setAttributes is called; getProperty and every dc/sc getter dereference it, so
	 * calling them earlier throws NullPointerException.
	 */
	private HashMap _attributes;
	
	/**
	 * If there are translations, then the map stores it after the translation 
	 * generator is run on a translatable text 
	 */
	HashMap mTranslations = new HashMap();
	
	/**
	 * Maps translatable texts to their translation ids
	 */
	HashMap<TranslatableText, String> vclTransIds = new HashMap<TranslatableText ,String>();

	/**
	 * Holds all translations
	 */
	Vector allTranslations = new Vector();
	
	/**
	 * Keeps a track of the configuration relation used for translations
	 */
	ConfigRelation mTranslationRelation = null;
	
	/**
	 * Set together with mTranslationRelation by setTranslationResourceMetadata; both are only
	 * stored and returned here.
	 */
	String mTranslationPropertyName = null;
	/**
	 * The source main development object from which other language resources are copied
	 */
	private MainDevelopmentObject mVCLMDO;
	
	/**
	 * Must be set through setGUIDProvider before either translation-building method runs, because
	 * both call it for every text they pair.
	 */
	private S2XStableGUIDProvider _s2xStableGUIDProvider;

	/**
	 * Returns null and logs a warning when the id is unknown; otherwise the transformer gets this
	 * context so it can call back into the shared state.
	 */
	public Object getExtension(String id){
		location.entering();
		// The cast throws ClassCastException if the registered extension does not extend
		// AbstractTransformer; a null discovery service gives NullPointerException.
		AbstractTransformer transformer = (AbstractTransformer) mDiscoveryService.getExtension(id);
		if (null != transformer) {
			transformer.setGenerationContext(this);
		}
		else {
			LogUtils.log(Severity.WARNING, location, "No extension found for id : " + id, "");
		}
		location.exiting();
		return transformer;
	}
	
	/**
	 * Pure delegation; the entering and exiting traces are both written before the lookup runs.
	 */
	public Extension[] getAllExtenders(String extensionId) {
		location.entering();
		location.exiting();
		return mDiscoveryService.getAllExtenders(extensionId);
	}
	
	/**
	 * Must be called before getExtension, getAllExtenders or any runtime-component lookup, since
	 * all of them dereference this field.
	 */
	public void setDiscoveryService(GeneratorDiscoveryService discoveryService){
		location.entering();
		location.exiting();
		mDiscoveryService = discoveryService;
	}

	
	/**
	 * Resolves the runtime component name and splits it at the last dot into package and simple
	 * name before loading the component. A load failure is logged as a warning and the
	 * configuration is left unchanged.
	 */
	public void setRTReference(GmlObject comp, MainComponentConfig compConfig){
		location.entering();
		try{
			String rtComp = getRTComponentName(comp);
			if(null != rtComp){
				// For "a.b.Comp" this gives package "a.b" and name "Comp"; a name without a dot is
				// skipped with no log.
				int index = rtComp.lastIndexOf('.');
				if(index > -1){
					String name = rtComp.substring(index + 1);
					String pack = rtComp.substring(0, index);
					// wdRoot is filled only by setApplication, so it must have been called first.
					Component wdComp = wdRoot.getComponent(pack, name); 
					compConfig.setComponent(wdComp);
				}
			}
			else{
				Object[] parameter = new Object[0];
				LogUtils.simpleTrace(Severity.WARNING, location, "Unable to find WD Runtime Component for : " + comp.getGmlRealClass(), "", parameter);
			}
		}
		catch(LoadException e){
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
		}
		location.exiting();
	}
	
	
	/**
	 * Splits the composition class name at the colon and asks the discovery service for the
	 * matching runtime component, passing the parts in reverse order.
	 */
	private String getRTComponentName(GmlObject comp) {
		location.entering();
		String componentName = getVCComponentName(comp);
		if(null != componentName){
			int index = componentName.indexOf(":");
			if(index >= 0){
				String[] strs = componentName.split(":");
				location.exiting();
				// For "x:y" this calls getRTComponent("y", "x"); any parts after a second colon
				// are ignored.
				return mDiscoveryService.getRTComponent(strs[1],strs[0]);
			}
		}
		// Reached when the name is null or contains no colon, so the caller receives null.
		Object[] parameter = new Object[0];
		LogUtils.simpleTrace(Severity.WARNING, location, "Unable to find WD Runtime Component for : " + comp.getGmlRealClass(), "", parameter);
		location.exiting();
		return null;
	}

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#createUsage(com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration, java.lang.String)
	 */
	public CompUsgConfiguration createUsage(ComponentConfiguration compConfig, String usageName){
		// Uses the same string both as the configuration name and as the usage to look up.
		return createUsage(compConfig, usageName, usageName);
	}
	
	/**
	 * Creates the usage configuration under name but looks up the component usage by usageName. If
	 * the component is missing, the configuration is still returned without a usage. Any exception
	 * is logged and null is returned.
	 */
	public CompUsgConfiguration createUsage(ComponentConfiguration compConfig, String usageName, String name) {
		location.entering();
		try{
			CompUsgConfiguration cuc = compConfig.createCompUsgConfiguration(name);
			Component wdComp = compConfig.getComponent();
			if(null != wdComp){
				Object componentUsage = wdComp.getComponentUsage(usageName);
                // Falls back to a usage group of that name when no single usage exists; the cast
                // below assumes either kind is an AbstractComponentUsage.
                if (null == componentUsage) {
                    componentUsage = wdComp.getComponentUsageGroup(usageName);
                }
				if(null != componentUsage)
					cuc.setComponentUsage((AbstractComponentUsage) componentUsage);
                else
					LogUtils.trace(Severity.WARNING, location, "compUsg is null", "");
			}
			else{
				Object[] parameter = new Object[0];
				LogUtils.simpleTrace(Severity.WARNING, location, "wdComp is null", "", parameter);
			}
			location.exiting();
			return cuc;
		}
		catch(CreateException e){
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
		}
		catch(Exception e){
			// Also catches runtime failures such as a failed cast, so callers only ever see null,
			// never an exception.
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
		}
		location.exiting();
		return null;
	}
	
	/**
	 * Requires the parent config object's model class to be set already, for example by
	 * setModelClassReference. It returns early with a trace when that class is missing.
	 */
	public void setModelPropertyReference(SimpleConfigProperty property, String propertyName) {
		location.entering();
		ModelClass configModelClass = property.getParentObject().getConfigModelClass();
		if(configModelClass == null){
			LogUtils.trace(Severity.WARNING, location, "configModelClass is null : property.getParentObject().getName()-->" + property.getParentObject().getName(), "");
			return;
		}
		ModelClassProperty mcp = (ModelClassProperty) configModelClass.getProperty(propertyName);
		ModelClass superClass = configModelClass;
		// Walks up the superclass chain until a class defines the property; if the property sits
		// on the grandparent, the loop runs twice, and if no class has it, null is stored.
		while(mcp == null && superClass.hasSuperClass()){
			superClass = (ModelClass) superClass.getSuperClass();
			mcp = (ModelClassProperty) superClass.getProperty(propertyName);
		}
		property.setConfigModelProperty(mcp);
		location.exiting();
		
	}
	
	/**
	 * Same lookup as the SimpleConfigProperty overload, applied to a translatable property.
	 */
	public void setModelPropertyReference(TranslatableConfigProperty property, String propertyName) {
		location.entering();
		ModelClass configModelClass = property.getParentObject().getConfigModelClass();
		if(configModelClass == null){
			LogUtils.trace(Severity.WARNING, location, "configModelClass is null : property.getParentObject().getName()-->" + property.getParentObject().getName(), "");
			return;
		}
		ModelClassProperty mcp = (ModelClassProperty) configModelClass.getProperty(propertyName);
		ModelClass superClass = configModelClass;
		while(mcp == null && superClass.hasSuperClass()){
			superClass = (ModelClass) superClass.getSuperClass();
			mcp = (ModelClassProperty) superClass.getProperty(propertyName);
		}
		property.setConfigModelProperty(mcp);
		location.exiting();
		
	}
	


	/**
	 * Acts only on an Interactor or a composition Component and silently ignores any other object.
	 * The config model package is derived from the runtime component name; if no class of that
	 * name exists, a warning is traced and nothing is set.
	 */
	public void setModelClassReference(ConfigurationObject configObject, GmlObject comp, String modelClass) {
		location.entering();
		// The fully qualified name is needed because the imported Component is the Web Dynpro
		// type.
		if(comp instanceof Interactor || comp instanceof com.sap.ide.metamodel.composition.composition.Component){
			String rtCompName = getRTComponentName(comp);
			// Because comp has static type GmlObject, this calls the private overload, which
			// traces a warning on failure.
			if(rtCompName == null)
				return;
			String configModelInfo[] = getConfigModelInfo(rtCompName);
			if(configModelInfo == null){
				return;
			}
			try{
				// getWebDynproRoot returns null before setApplication, which would make this line
				// throw NullPointerException.
				Model configModel = getWebDynproRoot().getModel(configModelInfo[0], configModelInfo[1]);
				ModelClass mc = configModel.getModelClass(modelClass);
				if(mc == null){
					LogUtils.trace(Severity.WARNING, location, ": ModelClass is null : model-->" + configModel.getPackage()+"."+configModel.getName() + " : modelClass-->" + modelClass, "");
					return;
				}
				configObject.setConfigModelClass(mc);
			}
			catch(LoadException e){
				LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
			}
		}
		location.exiting();
		
	}
	
	/**
	 * Maps "a.b.Comp" to {"a.b.model", "Comp"}. Because index must be above zero, a name with no
	 * dot or with a leading dot yields null.
	 */
	private String[] getConfigModelInfo(String rtCompName) {
		location.entering();
		if(null != rtCompName){
			int index = rtCompName.lastIndexOf(".");
			if(index > 0){
				String packageName = rtCompName.substring(0, index);
				String compName = rtCompName.substring(index + 1);
				packageName = packageName + ".model";
				String[] info = new String[2];
				info[0] = packageName;
				info[1] = compName;

				location.exiting();
				return info;
			}
		}
		location.exiting();
		return null;
	}
	
	/**
	 * Finds the named relation in the source class's model and then in its superclasses' models,
	 * then takes the named role and sets it as the target role. Any miss, including an unset model
	 * class, returns silently without changing configRel.
	 */
	public void setConfigRelationReference(ConfigurationObject source, ConfigRelation configRel, String relationName, String roleName){
		location.entering();
		ModelClass srcMC = source.getConfigModelClass();
		if(null == srcMC){
			location.exiting();
			return;
		}
		ModelRelation relation = srcMC.getModel().getModelRelation(relationName);
		ModelClass superMC = srcMC;
		// Each superclass may belong to another model, so every step searches the model of that
		// superclass.
		while(null == relation && superMC.hasSuperClass()) {
			superMC = (ModelClass) superMC.getSuperClass();
			relation = superMC.getModel().getModelRelation(relationName);
		}
		if(null == relation){
			location.exiting();
			return;
		}
		ModelRelationRole relationRole = relation.getModelRelationRole(roleName);
		if(null == relationRole){
			location.exiting();
			return;
		}
		configRel.setConfigModelTargetRole(relationRole);
		
	}
	
	/**
	 * Same resolution as the GmlObject variant but with no warning trace; it is chosen only when
	 * the argument's static type is Interactor.
	 */
	protected String getRTComponentName(Interactor comp){
		location.entering();
		String componentName = getVCComponentName(comp);
		if(null != componentName){
			int index = componentName.indexOf(":");
			if(index >= 0){
				String[] strs = componentName.split(":");
				location.exiting();
				return mDiscoveryService.getRTComponent(strs[1],strs[0]);
			}
		}
		location.exiting();
		return null;
	}
	
	/**
	 * Returns the raw class name, which getRTComponentName expects in a "first:second" form.
	 */
	public String getVCComponentName(GmlObject comp){
		location.entering();
		location.exiting();
		return comp.getGmlRealClass();
	}

	/**
	 * Caches the root as well; a null application throws NullPointerException here.
	 */
	public void setApplication(Application wdApplication){
		location.entering();
		this.wdApplication = wdApplication;
		this.wdRoot = (WebDynproRoot) wdApplication.getRoot();
		location.exiting();
	}
		
	public void setCompositionRoot(CompositionRoot compositionRoot)
	{
		this.cpRoot = compositionRoot;
	}

	public Application getApplication(){
		location.entering();
		location.exiting();
		return wdApplication;
	}
	
	/**
	 * Reads the root from the application on each call rather than using the cached wdRoot.
	 */
	public WebDynproRoot getWebDynproRoot(){
		location.entering();
		if(null != wdApplication){
			location.exiting();
			return (WebDynproRoot) wdApplication.getRoot();
		}
		location.exiting();
		return null;
	}
	
	@Override
	public CompositionRoot getCompositionRoot()
	{
		return cpRoot;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getServiceTransformer()
	 */
	public IServiceTransformer getServiceTransformer() {
		location.entering();
		location.exiting();
		// Resolved through getExtension, so the returned transformer already holds this context,
		// or is null if none is registered.
		return (IServiceTransformer) getExtension(StandardExtensions.SERVICE_TRANSFORMER);
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getFragmentTransformer(java.lang.String)
	 */
	public IFragmentTransformer getFragmentTransformer(String fragmentName) {
		location.entering();
		location.exiting();
		// The extension id joins the fragments prefix and the fragment name with a dot.
		return (IFragmentTransformer) getExtension(StandardExtensions.FRAGMENTS_TRANSFORMER + "." + fragmentName);
	}

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getPath(java.lang.String)
	 */
	public String getPath(String type) {
		// The type string is used directly as a key into the attribute map.
		return (String) getProperty(type);
	}

	

	/**
	 * These dc and sc getters read fixed attribute keys and return null when the key is absent.
	 */
	public String getModelDCName(){
		return (String) getProperty("dc-name");
	}

	public String getModelDCVendorName(){
		return (String) getProperty("dc-vendor");
	}
	
	/**
	 * Gets Model DC Prefix
	 * @return The model DC prefix
	 */
	public String getModelDCPrefix(){
		return (String) getProperty("dc-prefix");
	}
	
	public String getModelSCName(){
		return (String) getProperty("sc-name");
	}

	public String getModelSCVendorName(){
		return (String) getProperty("sc-vendor");
	}

	
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#createComponentUsgConfiguration(com.sap.ide.metamodel.composition.composition.Usage, com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration)
	 */
	public CompUsgConfiguration createComponentUsgConfiguration(
			Usage usage, ComponentConfiguration compConfig) {
		// Uses the usage's role name both for the lookup and as the configuration name. Only
		// CreateException is caught, so a null component raises NullPointerException to the
		// caller. A missing usage leaves the configuration with a null usage.
		location.entering();
		try {
			String roleName = usage.getRoleName();
			Component wdComponent = compConfig.getComponent();
			Object componentUsage = wdComponent.getComponentUsage(roleName);
            if (null == componentUsage) {
                componentUsage = wdComponent.getComponentUsageGroup(roleName);
            }
			CompUsgConfiguration cuc = compConfig.createCompUsgConfiguration(roleName);
			cuc.setComponentUsage((AbstractComponentUsage) componentUsage);
			return cuc;
		} catch (CreateException e) {
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
			location.exiting();
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#createComponentUsgConfiguration(com.sap.ide.metamodel.composition.composition.Interactor, com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration)
	 */
	public CompUsgConfiguration createComponentUsgConfiguration(
			Interactor interactor, ComponentConfiguration compConfig) {
		// Same steps as the Usage overload, taking the role name from the interactor.
		location.entering();
		try {
			String roleName = interactor.getRoleName();
			Component wdComponent = compConfig.getComponent();
			Object componentUsage = wdComponent.getComponentUsage(roleName);
            if (null == componentUsage) {
                componentUsage = wdComponent.getComponentUsageGroup(roleName);
            }
			CompUsgConfiguration cuc = compConfig.createCompUsgConfiguration(roleName);
			cuc.setComponentUsage((AbstractComponentUsage) componentUsage);
			return cuc;
		} catch (CreateException e) {
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
			location.exiting();
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getLinks(com.sap.ide.metamodel.composition.composition.Component)
	 */
	public Link[] getLinks(com.sap.ide.metamodel.composition.composition.Component vclComponent){
		// Reads the "Elements" aggregation through the metaclass and keeps only elements whose
		// runtime class is Link or a subtype. It returns an empty array when none match and null
		// when the reflection lookup fails.
		location.entering();
		try{
			ArrayList items = new ArrayList();
			Class linkClass = Link.class;
			Aggregation elementsAggergation = vclComponent.getMetaClass().getAggregation("Elements");
			DevelopmentObject[] elements = vclComponent.getAggregatedObjects(elementsAggergation);
			for (int i = 0; i < elements.length; i++) {
				if(linkClass.isAssignableFrom(elements[i].getClass())) 
					items.add(elements[i]);
			}
			location.exiting();
			return (Link[]) items.toArray(new Link[items.size()]);
		}catch(ReflectionException e){
			LogUtils.log(Severity.WARNING, location, e.getMessage(), "");
		}
		location.exiting();
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getBuildLocation()
	 */
	public int getBuildLocation() {
		return _buildLocation;
	}

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#setBuildLocation(int)
	 */
	public void setBuildLocation(int buildLocation) {
		this._buildLocation = buildLocation;
	}

	/**
	 * Only stores the values; the declared exception is never thrown here.
	 */
	public void setTranslationResourceMetadata(ConfigRelation configRelation, String textPropertyName) throws TransformationException 
	{
		mTranslationRelation = configRelation;
		mTranslationPropertyName = textPropertyName;
	}
	
	public void addTranslatedText(String key, Object value)
	{
		// Values must be Text objects, because every getter casts them; putting an existing key
		// again replaces the earlier text.
		mTranslations.put(key, value);
	}
	
	public void addTransId(TranslatableText vclTranslatableText, String transId)
	{
		// Relies on TranslatableText equality, so a later id for an equal text replaces the
		// earlier one.
		vclTransIds.put(vclTranslatableText, transId);
	}
	
	public Translations[] getAllTranslations()
	{
		// Returns a fresh array snapshot each time, so later additions are not reflected in it.
		return (Translations[]) allTranslations.toArray(new Translations[0]);
	}
	
	public String getTranslatedText(String key)
	{
		// Returns null when no text was recorded under the key.
		Text text = (Text) mTranslations.get(key);
		if(null != text){
			return text.getText();
		}
		return null;
	}
	
	/**
	 * This method basically exists to determine the key of any other resource of the same text
	 * @param key the name with which the text in the source language can be fetched from the transformation
	 * layer
	 * @return An Object of type Text, which can then be queried for other language resources for the text
	 */
	public Text getTranslatedTextAsObject(String key)
	{
		return (Text) mTranslations.get(key);
	}
	
	public String[] getAllTranslationTextNames()
	{
		// Order follows HashMap iteration and is unspecified, but matches getAllTranslationTexts
		// while the map is not changed in between.
		return (String[]) mTranslations.keySet().toArray(new String[mTranslations.keySet().size()]);
	}
	
	public Text[] getAllTranslationTexts()
	{
		return (Text[]) mTranslations.values().toArray(new Text[mTranslations.values().size()]);
	}
	
	// Map contains ConfigProperties
	// Creates TranslatableResources
	public void createCUIBBTranslationResourceMetadata(Map collectedTranslations)

	{
		// For each property in the map, finds the Text recorded under its key and pairs the source
		// and target translatable texts in the helper and the GUID provider. It then copies other
		// language resources once, from the source object into the first property's object. An
		// empty map does nothing; a property with a null or unknown key is skipped.
		TranslationHelper translationHelper = new TranslationHelper();
		Set keys = collectedTranslations.keySet();
		if(keys.size() > 0){
			Iterator keysIterator = keys.iterator();
			MainConfigObject targetMdo = null;
			MainDevelopmentObject sourceMdo = null;
			while(keysIterator.hasNext()){
				// Assigned the same value on every pass; it is read only after the loop.
				sourceMdo = getVCLMDO();
				TranslatableConfigProperty tcp = (TranslatableConfigProperty) keysIterator.next();
				// Only the first property's object becomes the target, so all properties are
				// expected to share one main config object.
				if(null == targetMdo) {
					targetMdo = (MainConfigObject) tcp.getMDO();
				}
				TranslatableText targetTranslatableText = tcp.getValueAsTranslatableText();
				String textKey = (String) collectedTranslations.get(tcp);
				if(null == textKey)
					continue;
				Text textObj = getTranslatedTextAsObject(textKey);
				if(null != textObj){
					TranslatableText srcTranslatableText = textObj.getTextAsTranslatableText();
					translationHelper.addTranslatableText(srcTranslatableText, targetTranslatableText);
					// tcp defines targetIdentifier
					_s2xStableGUIDProvider.addTranslatableText(targetTranslatableText, srcTranslatableText);
				}
			}

			try {
				// A CreateException is rethrown as an unchecked RuntimeException, which stops the
				// caller's flow instead of being logged.
				Translations translations = translationHelper.copyOtherLanguageResources(sourceMdo, targetMdo);
				// Add to all translations vector
				if(null != translations)
					allTranslations.add(translations);
			} catch (CreateException e) {
				
				throw new RuntimeException(e);
			} 
		}
	}
	

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getTranslationRelation()
	 */
	public ConfigRelation getTranslationRelation() {
		return mTranslationRelation;
	}
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getTranslationPropertyName()
	 */
	public String getTranslationPropertyName() {
		return mTranslationPropertyName;
	}

	/**
	 * This object is the source for copyOtherLanguageResources in both translation-building
	 * methods, so it must be set before they run.
	 */
	public void setVCLMDO(MainDevelopmentObject mdo) {
		mVCLMDO = mdo;
	}
	
	private MainDevelopmentObject getVCLMDO() {
		return mVCLMDO;
	}

	public String getUniqueName()
	{
		// The vendor and DC name are joined with exactly one slash: "v" and "dc" give "v/dc", and
		// "v/" gives the same. A missing vendor attribute throws NullPointerException.
		String uniqueName = getModelDCVendorName();
		if(!uniqueName.endsWith("/"))
			uniqueName = uniqueName + "/";
		uniqueName += getModelDCName();
		return uniqueName;
	}
	
	/**
	 * Attaches an inspector to this context.
	 *
	 * @param inspector The inspector to add.
	 */
	public void attach(Inspector inspector)
	{
		this.inspectors.add(inspector);
	}

	/**
	 * Removes an inspector from this context.
	 *
	 * @param inspector The inspector to remove.
	 *
	 */
	public void detach(Inspector inspector)
	{
		this.inspectors.remove(inspector);
	}

	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.generationfwk.api.GenerationContext#getProperty(java.lang.Object)
	 */
	@Override
	public Object getProperty(Object key) {
		// Plain map lookup; returns null for an unknown key.
		return _attributes.get(key);
	}

	
	public void setAttributes(HashMap attributes) {
		// Keeps the caller's map itself, so later changes the caller makes to it are visible here.
		_attributes = attributes;
	}

	/**
	 * Gets the Support Info Root
	 * @return the support info root, created on first access
	 */
	@Override
	public SupportInfoRoot getSupportInfoRoot() {
		// Lazy creation without synchronization; each later call returns the same instance.
		if(null == _supportRoot) {
			_supportRoot = new SupportInfoRoot();
		}
		return _supportRoot;
	}
	
	public ILogger getLogger() {
		return logger;
	}
	public void setLogger(ILogger logger) {
		this.logger = logger;
	}
	
	/**
	 * Method will create the config objects for the translation resources available on
	 * a unit. All translation resources will be created as aggregated/associated
	 * objects of the config relation (the property of which is determined by the Object
	 * <code>resourcePropertyName</code>
	 * 
	 * Method will also try to copy any other language resources if available.
	 *  
	 * @param resourcesRelation
	 * @param resourcePropertyName
	 * @param unit
	 * @throws CreateException
	 */
	public void createTranslationResourcesForUnit(ConfigRelation resourcesRelation, String resourcePropertyName, Unit unit ) throws CreateException {
		
		ConfigurationObject configObject = null;
		
		// Creates one config object per text of every resource on the unit and pairs each with its
		// source text.
		Resource[] resources = unit.getResources();
		
		TranslationHelper translationHelper = new TranslationHelper();
		
		for (int i = 0; i < resources.length; i++) 
		{
			// Every resource is cast to Translation, so any other resource type throws
			// ClassCastException.
			Translation translation = (Translation) resources[i];
			
			Text[] texts = translation.getItems();
			
			for (int j = 0; j < texts.length; j++) 
			{
				Text sourceText = texts[j];
				
				String sourceTextName = sourceText.getName();
				
				// An aggregation creates a child named after the text, while an association
				// creates a main config object of that name in the relation's package and links
				// it.
				if(resourcesRelation instanceof ConfigAggregation)
				{
					configObject = ((ConfigAggregation)resourcesRelation).createAggregatedConfigObject(sourceTextName);
				} 
				else if(resourcesRelation instanceof ConfigAssociation)
				{
					MainConfigObject mco = getWebDynproRoot().createConfigurationObject(resourcesRelation.getMDO().getPackage(), sourceTextName);
					ConfigAssociation cAssociation = (ConfigAssociation)resourcesRelation;
					
					cAssociation.addAssociatedConfigObject(mco);  
					configObject = mco;
				}
				else
				{
					// Texts handled before this point have already been created and stay in place
					// when the exception is thrown.
					throw new InvalidParameterException("Invalid configRelation passed");
				}
				
				// Requires the relation's target role to be set, for example by
				// setConfigRelationReference, so the new object gets its model class.
				ModelClass mc = resourcesRelation.getConfigModelTargetRole().getModelClass();
				configObject.setConfigModelClass(mc);
	
				String actualTranslatedText = sourceText.getText();
				
				TranslatableConfigProperty translatableProp = configObject.createConfigurationPropertyAsTranslatableConfigProperty(resourcePropertyName);
				// Must run after setConfigModelClass above, because the property lookup starts
				// from that class.
				setModelPropertyReference(translatableProp, resourcePropertyName);
				
				// Value, resource type and maximum length are copied from the source text so the
				// target keeps the same constraints.
				translatableProp.setValue(actualTranslatedText);
				translatableProp.getValueAsTranslatableText().setResourceType(sourceText.getTextAsTranslatableText().getResourceType());
				translatableProp.getValueAsTranslatableText().setMaxLength(sourceText.getTextAsTranslatableText().getMaxLength());
				
				translationHelper.addTranslatableText(sourceText.getTextAsTranslatableText(), translatableProp.getValueAsTranslatableText());
				_s2xStableGUIDProvider.addTranslatableText(translatableProp.getValueAsTranslatableText(), sourceText.getTextAsTranslatableText());
				
				// Runs once per text against the MDO of that text's config object; each non-null
				// result is appended to allTranslations.
				Translations translations = translationHelper.copyOtherLanguageResources(getVCLMDO(), (MainConfigObject) configObject.getMDO());
				if(null != translations){
					allTranslations.add(translations);	
				}	
			}
		}
	}

	/**
	 * Must be called before either translation-building method, which use this provider for every
	 * text they pair.
	 */
	public void setGUIDProvider(S2XStableGUIDProvider stableGUIDProvider) {
		_s2xStableGUIDProvider = stableGUIDProvider;
	}

	public S2XStableGUIDProvider getGUIDProvider() {
		return _s2xStableGUIDProvider;
	}
}

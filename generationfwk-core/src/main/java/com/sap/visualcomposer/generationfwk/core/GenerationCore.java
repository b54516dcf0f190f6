/*
 * Generates a Web Dynpro application from a composition model. transformModel installs a stable
 * GUID provider and creates the application through a root transformer extension. It then walks
 * the model depth first, handing each element to the transformer that the discovery service maps
 * to its package and class name. Transformers that ask for post transformation are queued and run
 * after the walk, followed by post-transformer extensions, where those with a dependsOn property
 * are ordered through a directed graph. Texts cached during the walk then become translatable
 * configuration properties. One GenerationContextImpl carries the discovery service, application,
 * composition root and texts between all steps, so transformModel must run before getTranslations
 * or createSupportInformation give results.
 */
package com.sap.visualcomposer.generationfwk.core;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.GmlKit;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.util.Translations;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.checklayer.ICheckLayerFacade;
import com.sap.visualcomposer.checklayer.exceptions.CheckLayerGenericException;
import com.sap.visualcomposer.checklayer.model.IModelInfo;
import com.sap.visualcomposer.checklayer.report.IReport;
import com.sap.visualcomposer.checklayer.report.Report;
import com.sap.visualcomposer.generationfwk.api.AbstractRootTransformer;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GenerationContext;
import com.sap.visualcomposer.generationfwk.api.exception.SaveException;
import com.sap.visualcomposer.generationfwk.api.exception.SupportException;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.api.exception.UnsupportedMethodException;
import com.sap.visualcomposer.generationfwk.core.exceptions.CircularDependencyException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexAlreadyExistsException;
import com.sap.visualcomposer.generationfwk.core.exceptions.VertexDoesNotExistException;
import com.sap.visualcomposer.generationfwk.core.extensions.StandardExtensions;
import com.sap.visualcomposer.generationfwk.core.graph.DirectedGraph;
import com.sap.visualcomposer.generationfwk.core.graph.LinkedList;
import com.sap.visualcomposer.generationfwk.core.graph.Node;
import com.sap.visualcomposer.generationfwk.core.graph.Vertex;
import com.sap.visualcomposer.generationfwk.core.util.TranslationHelper;
import com.sap.visualcomposer.generationfwk.impl.GenerationContextImpl;
import com.sap.visualcomposer.generationfwk.impl.GeneratorDiscoveryServiceImpl;
import com.sap.visualcomposer.generationfwk.logging.ILogger;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.logging.LoggingConstants;
import com.sap.visualcomposer.generationfwk.support.api.ISupportSerializer;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoProvider;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoRoot;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoSection;
import com.sap.visualcomposer.generationfwk.support.impl.DSSupportSerializer;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class GenerationCore
{
  /**
   * Transformers from the element walk whose requiresPostTransformation returned true, in the
   * order the walk reached them; invokePostTransformation runs them in that order, before any
   * post-transformer extension.
   */
  private Vector                    mPostTransformers = new Vector();
  /**
   * Application fetched or created by either createRootComponent overload; the same instance is
   * also handed to the generation context.
   */
  private Application               wdApplication;
  /**
   * Context handed to every transformer through setGenerationContext; it carries the application,
   * composition root, cached texts, translation relation and extension lookup across the whole
   * run.
   */
  private GenerationContextImpl     mGenerationContext;
  private GeneratorDiscoveryServiceImpl mDiscoveryService;
  private WebDynproRoot             mWebDynproRoot;
  private CompositionRoot           mCompositionRoot;
  /**
   * Used as the log subject and as the source of the application and package names; stays
   * "default" until transformModel stores the caller's name.
   */
  private String                    mModelName        = "default";
  private HashMap              mAttributes;

  private static final Location     location          = Location.getLocation(GenerationCore.class.getName());
  private static final Category     category          = LoggingConstants.GENERATION_CATEGORY;
  private ArrayList                 inspectors        = new ArrayList();
  /**
   * Result of copyTranslationTexts, set only at the end of a transformModel run that got that far;
   * null when no translatable texts were collected.
   */
  private Translations              mTranslations;
  /**
   * When set through setSupportSerializer it replaces the default DSSupportSerializer, and the
   * support-folder path is then not passed to it.
   */
  private ISupportSerializer        _externalSupportSerializer;
  
  /**
   * Extension point whose extenders supply check reports; each extender's id is appended after a
   * dot to fetch the report instance.
   */
  private static String REPORT_EXTENSION_ID = "com.sap.visualcomposer.checklayer.reports";

  /**
   * usedArchives seeds the discovery service that later resolves transformers, extensions and
   * runtime dependencies; the context is wired to the same service so transformers can look up
   * extensions through it.
   */
  public GenerationCore( ArrayList usedArchives, int buildLocation )
  {
    mDiscoveryService = new GeneratorDiscoveryServiceImpl( usedArchives );
    mGenerationContext = new GenerationContextImpl();
    mGenerationContext.setDiscoveryService( mDiscoveryService );
    mGenerationContext.setBuildLocation( buildLocation );
  }

  /**
   * Same wiring as the two-argument constructor, then hands the attributes to the generation
   * context.
   */
  public GenerationCore( ArrayList usedArchives, HashMap attributes, int buildLocation )
  {
    this( usedArchives, buildLocation );
    mGenerationContext.setAttributes( attributes );
  }

  /**
   * With extenders present, one report per extender is fetched, e.g. id "x" is looked up as
   * "com.sap.visualcomposer.checklayer.reports.x", and each gets the same model info and results.
   * With a null or empty extender list a single default Report is built, so the returned array
   * always has at least one entry.
   */
  public IReport[] getCheckReport( IModelInfo modelInfo, HashMap checkResult )
  {
    Extension[] extensions = mDiscoveryService.getAllExtenders( REPORT_EXTENSION_ID );        
    
    ArrayList reports = new ArrayList();
    if ( extensions != null && extensions.length > 0 )
    {
      for ( Extension extension : extensions )
      {
        IReport report = (IReport)mDiscoveryService.getExtension( REPORT_EXTENSION_ID + "." + extension.getId() );
        report.setModelInfo( modelInfo );
        report.setCheckResults( checkResult );                
        reports.add( report      );
      }
    }
    else
    {
      reports.add( new Report( modelInfo, checkResult ) );
    }
    return (IReport[])reports.toArray( new IReport[reports.size()] );
  }

  /**
   * Points the check service at the stored composition root and discovery service before reading
   * the model info, so the check runs on whichever root transformModel or setCompositionRoot last
   * stored.
   */
  public IReport[] performModelCheck( ICheckLayerFacade checkService ) throws CheckLayerGenericException
  {
    checkService.getModelProvider().setModel( mCompositionRoot );
    checkService.getCheckProvider().setDiscoveryService( mDiscoveryService );
    IModelInfo modelInfo = checkService.getModelProvider().getModel().getModelInfo();
    HashMap checkResults = checkService.performCheck( modelInfo );
    return getCheckReport( modelInfo, checkResults );
  }

  /**
   * Loads the class by name through the thread's context class loader and instantiates it with the
   * no-argument constructor. Returns null when one of the three caught exceptions occurs, each
   * logged as error DS.gfwk_gen.020000, and also, without any log, when the instance is not an
   * AbstractTransformer.
   */
  private AbstractTransformer loadTransformer( String clsName )
  {
    location.entering();
    Class cls;
    try
    {
      // The class must be visible to the current thread's context class loader, not just to the
      // loader of this class.
      cls = Thread.currentThread().getContextClassLoader().loadClass( clsName );
      Object instance = cls.newInstance();

      if ( instance instanceof AbstractTransformer )
      {
        location.exiting();
        return (AbstractTransformer)instance;
      }
    }
    catch ( ClassNotFoundException e )
    {
      Object[] parameters =
      { "Failed to load post transformer :", clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}  in the class : {1}  Reason: {2}",
                          mModelName,
                          "DS.gfwk_gen.020000",
                          e,
                          parameters );
    }
    catch ( InstantiationException e )
    {
      Object[] parameters =
      { "Failed to load post transformer :", clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}  in the class : {1}  Reason: {2}",
                          mModelName,
                          "DS.gfwk_gen.020000",
                          e,
                          parameters );
    }
    catch ( IllegalAccessException e )
    {
      Object[] parameters =
      { "Failed to load post transformer :", clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}  in the class : {1}  Reason: {2}",
                          mModelName,
                          "DS.gfwk_gen.020000",
                          e,
                          parameters );
    }
    location.exiting();
    return null;
  }

  /**
   * Variant for an already loaded class: instantiates it through the no-argument constructor and,
   * like the name-based overload, returns null on the two caught failures (logged as
   * DS.gfwk_gen.020001) or when the instance is not an AbstractTransformer.
   */
  private AbstractTransformer loadTransformer( Class clazz )
  {
    location.entering();
    try
    {
      Object instance = clazz.newInstance();

      if ( instance instanceof AbstractTransformer )
      {
        location.exiting();
        return (AbstractTransformer)instance;
      }
    }
    catch ( InstantiationException e )
    {
      Object[] parameters =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          mModelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameters );
    }
    catch ( IllegalAccessException e )
    {
      Object[] parameters =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          mModelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameters );
    }
    location.exiting();
    return null;
  }

  /**
   * Entry point of a generation run. Any Exception from root creation, the element walk, post
   * transformation or the translation copy is logged as DS.gfwk_gen.020001 and rethrown wrapped in
   * TransformationException. The guidProvider built here is shared by the language marshaller, the
   * context and copyTranslationTexts.
   */
  public void transformModel( CompositionRoot vcModelRoot, WebDynproRoot wdRoot, String modelName )
    throws TransformationException
  {
    location.entering();

    S2XStableGUIDProvider guidProvider = new S2XStableGUIDProvider();

    // The marshaller for wdRoot and the context receive the same provider instance, which
    // copyTranslationTexts later feeds with source and target text pairs.
    PersistenceService.getInstance( wdRoot.getMetamodel() ).getLanguageMarshaller( wdRoot ).setS2xGuidProvider( guidProvider );
    mGenerationContext.setGUIDProvider( guidProvider );

    // These fields must be set before createRootComponent, which derives names from mModelName and
    // reads mWebDynproRoot and mCompositionRoot.
    mModelName = modelName;
    mWebDynproRoot = wdRoot;
    mCompositionRoot = vcModelRoot;
    try
    {
      // Only the first model is transformed; an empty models array throws
      // ArrayIndexOutOfBoundsException, which the outer handler logs and wraps.
      Model rootModel = vcModelRoot.getModels()[0];
      Module rootModule = rootModel.getRootmodule();
      mGenerationContext.setVCLMDO( rootModule.getMDO() );
      List rootCompUsgConfigList = null;
      try
      {
        // The root transformer returns pairs as Object[]{GmlObject, CompUsgConfiguration}; each
        // pair starts its own depth-first walk in list order.
        rootCompUsgConfigList = createRootComponent( rootModule );
            
        if ( null != rootCompUsgConfigList && rootCompUsgConfigList.size() > 0 )
        {
          Iterator iterator = rootCompUsgConfigList.iterator();
          while ( iterator.hasNext() )
          {
            Object elements[] = (Object[])iterator.next();
            GmlObject childGmlObject = (GmlObject)elements[0];
            CompUsgConfiguration childUsgConfiguration = (CompUsgConfiguration)elements[1];
            createComponentRecursive( childGmlObject, childUsgConfiguration );
          }
        }
        else
        {
          // A null or empty pair list counts as failure: the plain Exception thrown here is caught
          // by the outer handler and reported as TransformationException.
          if ( location.beDebug() )
          {
            location.debugT( "VC_GENFWK:LOG:Returning as the value is null for transformModel : " + "Unable to create the root ComponentConfiguration" );
          }
          location.exiting();
          throw new Exception( "Unable to create the root ComponentConfiguration" );
        }
        
      }
      catch(UnsupportedMethodException e)
      {
        // Fallback when the root transformer does not support performGeneration: the application
        // is fetched or created, the root transformer only builds a root configuration, and the
        // walk starts from the root module's first element.
        Element rootElement = rootModule.getElements()[0];
        CompUsgConfiguration cuc = createRootComponent();
        createComponentRecursive( rootElement, cuc );      
      }
      

      // Runs only after every element has been transformed, so the mPostTransformers queue is
      // complete by then.
      invokePostTransformation();

      // Last step of a run: the collected texts become translatable configuration properties and
      // other-language resources.
      mTranslations = copyTranslationTexts( guidProvider );
    }
    catch ( LoadException e )
    {
      Object[] parameter =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          modelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameter );
      throw new TransformationException( e );
    }
    catch ( Exception e )
    {
      Object[] parameter =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          modelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameter );
      throw new TransformationException( e );
    }

    location.exiting();
  }

  /**
   * For each collected Text, creates a configuration object named after the text under the
   * context's translation relation, adds a translatable property named by the context's
   * translation property name, copies value, resource type and max length, and records the source
   * and target pair. Other-language resources are then copied from the first text's development
   * object to that of the last created configuration object. Returns null when no texts exist; a
   * relation that is neither an aggregation nor an association throws InvalidParameterException.
   */
  private Translations copyTranslationTexts( S2XStableGUIDProvider guidProvider ) throws CreateException
  {
    MainDevelopmentObject otherMainMDO;
    Object configObject = null; // could be MainConfigObject or ConfigurationObject
    ConfigRelation configRelation = mGenerationContext.getTranslationRelation();
    String propertyName = mGenerationContext.getTranslationPropertyName();

    Text[] translatableTexts = mGenerationContext.getAllTranslationTexts();

    if (null != translatableTexts && translatableTexts.length > 0)
    {
      // The first text's development object serves as the source of other-language resources for
      // all texts.
      otherMainMDO = translatableTexts[0].getMDO();
      
      TranslationHelper translationHelper = new TranslationHelper();
      
      for ( int i = 0; i < translatableTexts.length; i++ )
      {
        Text sourceText = translatableTexts[i];
        String sourceTextName = sourceText.getName();
  
        // An aggregation creates a child config object inside the relation; an association creates
        // a new main config object in the relation's package and links it. Either way each text
        // yields exactly one object.
        if ( configRelation instanceof ConfigAggregation )
        {
          ConfigAggregation configAggregation = (ConfigAggregation)configRelation;
          configObject = configAggregation.createAggregatedConfigObject( sourceTextName );
        }
        else if ( configRelation instanceof ConfigAssociation )
        {
          MainConfigObject mco = mGenerationContext.getWebDynproRoot().createConfigurationObject(configRelation.getMDO().getPackage(), sourceTextName);
          ConfigAssociation cAssociation = (ConfigAssociation)configRelation;
          cAssociation.addAssociatedConfigObject( mco );
          configObject = mco;
        }
        else
        {
          throw new InvalidParameterException("Invalid configRelation passed" );
        }
        
        // The model class comes from the relation's target role, so every created object gets the
        // same one.
        ModelClass mc = configRelation.getConfigModelTargetRole().getModelClass();
        ((ConfigurationObject)configObject).setConfigModelClass( mc );
  
        String actualTranslatedText = sourceText.getText();
        
        TranslatableConfigProperty translatableProp = ((ConfigurationObject)configObject).createConfigurationPropertyAsTranslatableConfigProperty( propertyName );
        
        mGenerationContext.setModelPropertyReference( translatableProp, propertyName );
        
        translatableProp.setValue( actualTranslatedText );
        translatableProp.getValueAsTranslatableText().setResourceType( sourceText.getTextAsTranslatableText().getResourceType());
        translatableProp.getValueAsTranslatableText().setMaxLength( sourceText.getTextAsTranslatableText().getMaxLength());
                  
        // The helper keeps the source and target pair for the final copyOtherLanguageResources;
        // the GUID provider receives the same pair with the arguments in target, source order.
        translationHelper.addTranslatableText( sourceText.getTextAsTranslatableText(), translatableProp.getValueAsTranslatableText() );
        guidProvider.addTranslatableText(translatableProp.getValueAsTranslatableText(), sourceText.getTextAsTranslatableText());
      }
      
      // configObject holds the object from the last loop pass; its development object, cast to
      // MainConfigObject, is the target of the copy.
      return translationHelper.copyOtherLanguageResources(otherMainMDO, (MainConfigObject)((ConfigurationObject) configObject).getMDO());
    }
    
    return null;
  }

  public String[] getRTDependencies()
  {
    return mDiscoveryService.getRTDependencies();
  }

  /**
   * Asks the discovery service for the transformer class mapped to packageName and clsName, loads
   * it through the context class loader and instantiates it. Returns null with an INFO log when no
   * mapping exists, and null with error DS.gfwk_gen.020002 when loading, instantiation or the cast
   * fails; the final catch also takes the ClassCastException from a class that is not an
   * AbstractTransformer.
   */
  private AbstractTransformer getTransformer( String packageName, String clsName )
  {
    location.entering();
    String transformerClass = null;
    Class cls;
    try
    {
      transformerClass = mDiscoveryService.getTransformer( packageName, clsName );

      if ( transformerClass == null )
      {
        LogUtils.log( Severity.INFO,
                      location,
                      "Transformer Not found for GML element : " + packageName + ":" + clsName,
                      mModelName );
        return null;
      }

      cls = Thread.currentThread().getContextClassLoader().loadClass( transformerClass );
      location.exiting();
      return (AbstractTransformer)cls.newInstance();
    }
    catch ( ClassNotFoundException e )
    {
      Object[] paramters =
      { "Failed to load post transformer :", packageName, clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0} {1} : {2} Reason: {3}",
                          mModelName,
                          "DS.gfwk_gen.020002",
                          e,
                          paramters );
    }
    catch ( InstantiationException e )
    {
      Object[] paramters =
      { "Failed to load post transformer :", packageName, clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0} {1} : {2} Reason: {3}",
                          mModelName,
                          "DS.gfwk_gen.020002",
                          e,
                          paramters );
    }
    catch ( IllegalAccessException e )
    {
      Object[] paramters =
      { "Failed to load post transformer :", packageName, clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0} {1} : {2} Reason: {3}",
                          mModelName,
                          "DS.gfwk_gen.020002",
                          e,
                          paramters );
    }
    catch ( Exception e )
    {
      Object[] paramters =
      { "Failed to load post transformer :", packageName, clsName, e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0} {1} : {2} Reason: {3}",
                          mModelName,
                          "DS.gfwk_gen.020002",
                          e,
                          paramters );

    }
    location.exiting();
    return null;
  }

  /**
   * Depth-first walk of the model. A Usage is dispatched on the GML class of its target unit, and
   * the child pairs its transformer returns are walked in list order; any other GmlObject is
   * dispatched on its own GML class and treated as a leaf. A missing transformer or a null child
   * list logs a warning and skips that subtree without failing the run; a null parentElement does
   * nothing.
   */
  private void createComponentRecursive( GmlObject parentElement, CompUsgConfiguration usgConfiguration )
    throws TransformationException
  {
    location.entering();

    // Usage is tested before GmlObject, so usages take the recursive branch.
    if ( parentElement instanceof Usage )
    {
      AbstractTransformer plugin;

      Usage usg = (Usage)parentElement;

      Unit targetUnit = usg.getTarget();
      String gmlClassName = targetUnit.getGmlRealClass();

      // The GML class name has the form package:class, e.g. "a.b:Button" gives package "a.b" and
      // class "Button"; a name without a colon makes strs[1] throw ArrayIndexOutOfBoundsException,
      // which transformModel wraps.
      String[] strs = gmlClassName.split( ":" );

      String packageName = strs[0];
      String clsName = strs[1];

      plugin = getTransformer( packageName, clsName );
      if( null == plugin )
      {
        LogUtils.log( Severity.WARNING, location, "Transformer not found for the GML Element : " + packageName + "." + clsName, mModelName );
        return;
      }
      
      LogUtils.log( Severity.INFO,
                    location,
                    plugin.getClass().getName() + "'" + " Transformer found for GML element : " + packageName + ":"
                                                + clsName,
                    mModelName );
      // The context is attached before requiresPostTransformation and performGeneration, so the
      // transformer can use it in both and later in postTransformation.
      plugin.setGenerationContext( mGenerationContext );
      if ( plugin.requiresPostTransformation() )
      {
        // The same instance that performs generation is queued, so any state it keeps during
        // performGeneration is still there when its postTransformation runs.
        mPostTransformers.add( plugin );
        LogUtils.log( Severity.INFO, location, " Needs post transformation. ", mModelName );
      }

      // The target unit's texts are added to the context before its transformer runs.
      cacheTranslations( targetUnit );

      // Each child entry is Object[]{GmlObject, CompUsgConfiguration}, the same shape the root
      // transformer returns.
      ArrayList childrenInfoList = plugin.performGeneration( usg, usgConfiguration );
      if( childrenInfoList == null )
      {
        LogUtils.log( Severity.WARNING, location,
            "No usages created for the children, parent element : " + packageName + "." + clsName, mModelName );
        return;
      }
      for( Iterator childrenInfoIter = childrenInfoList.iterator(); childrenInfoIter.hasNext(); )
      {
        Object[] childInfo = (Object[])childrenInfoIter.next();
        GmlObject vcChildElem = (GmlObject)childInfo[ 0 ];
        CompUsgConfiguration cuc = (CompUsgConfiguration)childInfo[ 1 ];

        createComponentRecursive( vcChildElem, cuc );
      }
    }
    else if ( parentElement instanceof GmlObject )
    {
      AbstractTransformer plugin;

      GmlObject gmlObject = (GmlObject)parentElement;
      
      String gmlRealClass = gmlObject.getGmlRealClass();

      String[] strs = gmlRealClass.split( ":" );

      String packageName = strs[0];
      String clsName = strs[1];
      
      plugin = getTransformer( packageName, clsName );
      if( null == plugin )
      {
        LogUtils.log( Severity.WARNING, location, "Transformer not found for the GML Element :" + packageName + clsName , mModelName );
        return;
      }
      
      LogUtils.log( Severity.INFO, location, " '" + plugin.getClass().getName() + "'" + "'" + " Transformer found for GML element : " + packageName + ":" + clsName, mModelName );
      plugin.setGenerationContext( mGenerationContext );
      if ( plugin.requiresPostTransformation() )
      {
        mPostTransformers.add( plugin );
        LogUtils.log( Severity.INFO, location, " Needs post transformation. ", mModelName );
      }
      // The return value is ignored, so elements handled here lead to no further recursion.
      plugin.performGeneration( gmlObject, usgConfiguration );
    }
    location.exiting();
  }

  /**
   * Walks the unit's resources and, for each Translation, adds every Text item to the context
   * under the text's name; other resource types are ignored.
   */
  private void cacheTranslations (Unit targetUnit)
  {
    Resource[] resources = targetUnit.getResources();
    for ( int i = 0; i < resources.length; i++ )
    {
      if ( resources[i] instanceof Translation)
      {
        Translation translation = (Translation)resources[i];
        Text[] texts = translation.getItems();
        for ( int j = 0; j < texts.length; j++ )
        {
          String key = (texts[j]).getName();
          mGenerationContext.addTranslatedText( key, texts[j] );
        }        
      }
    }
  }

  /**
   * Derives application and package names from mModelName, creates the application, stores it and
   * the composition root in the context, and asks the root transformer extension for the top-level
   * child pairs. The name is split on '~': "a~b~app" gives application "app" and package
   * "a.b.app", while "sales" gives "sales" for both. Create and load failures are logged and
   * wrapped in TransformationException; UnsupportedMethodException is logged and rethrown so
   * transformModel can fall back.
   */
  private List createRootComponent(Module rootModule) throws Exception
  {
    location.entering();
    try
    {      
      String[] words = mModelName.split( "~" );
      String appName = mModelName;
      String packageName = mModelName;
      if ( words != null && words.length > 0 )
      {
        // A name made only of '~' characters splits into an empty array, leaving both names as the
        // full model name.
        appName = words[words.length-1];
        packageName = appName;
        if(mModelName.indexOf("~")!= -1)
        {
          packageName = mModelName.replace('~', '.');
        }
      }
      // Calls createApplication without first looking up an existing application, unlike the
      // fallback overload.
      this.wdApplication = this.mWebDynproRoot.createApplication( packageName, appName );

      mGenerationContext.setApplication( this.wdApplication );
      mGenerationContext.setCompositionRoot( mCompositionRoot );

      // Invoke the extension for RootTransformer
      AbstractRootTransformer abstractRootTransformer = (AbstractRootTransformer)this.mGenerationContext.getExtension(StandardExtensions.ROOT_TRANSFORMER + "." + StandardExtensions.ROOT_TRANSFORMER_ID);

      // The run cannot start without a root transformer, so its absence is logged and turned into
      // an exception rather than a null result.
      if ( null != abstractRootTransformer )
      {
        return abstractRootTransformer.performGeneration( rootModule, this.wdApplication );
      }
      else
      {
        LogUtils.log( Severity.INFO,
                      location,
                      "RootTransformer not found. Hint: Please check if the publipart of the root transformer is available in the buildspace.",
                      mModelName );
        throw new Exception(
                             "RootTransformer not found. Hint: Please check if the publipart of the root transformer is available in the buildspace.");
      }
    }
    catch ( CreateException e )
    {
      Object[] parameter =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          mModelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameter );
      throw new TransformationException( location, e );
    }
    catch ( LoadException e )
    {
      Object[] parameter =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          mModelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameter );
      throw new TransformationException( location, e );
    }
    catch(UnsupportedMethodException e)
    {
      Object[] parameter =
      { e.getMessage() };
      LogUtils.simpleLog( Severity.ERROR,
                          location,
                          "{0}",
                          mModelName,
                          "DS.gfwk_gen.020001",
                          e,
                          parameter );
      // A new UnsupportedMethodException wraps the caught one, so it still matches the catch in
      // transformModel that triggers the fallback.
      throw new UnsupportedMethodException( location, e );      
    }
  }

  /**
   * Fallback used when the root transformer does not support performGeneration. It derives names
   * exactly like the other overload, reuses an existing application with that package and name
   * before creating one, and asks the root transformer only for a root CompUsgConfiguration.
   * Create and load failures are logged as warnings and wrapped in TransformationException.
   */
  private CompUsgConfiguration createRootComponent() throws Exception
  {
    location.entering();
    try
    {      
      String[] words = mModelName.split( "~" );
      String appName = mModelName;
      String packageName = mModelName;
      if ( words != null && words.length > 0 )
      {
        appName = words[words.length-1];
        packageName = appName;
        if(mModelName.indexOf("~")!= -1)
        {
          packageName = mModelName.replace('~', '.');
        }
      }
      // Looking up first means a repeated run with the same model name reuses the application
      // instead of creating another.
      this.wdApplication = this.mWebDynproRoot.getApplication( packageName, appName );

      // create the application if it does not exist yet
      if ( this.wdApplication == null )
      {
        this.wdApplication = this.mWebDynproRoot.createApplication( packageName, appName );        
      }

      mGenerationContext.setApplication( this.wdApplication );
      mGenerationContext.setCompositionRoot( mCompositionRoot );

      // Invoke the extension for RootTransformer
      AbstractRootTransformer abstractRootTransformer = (AbstractRootTransformer)this.mGenerationContext.getExtension(StandardExtensions.ROOT_TRANSFORMER + "." + StandardExtensions.ROOT_TRANSFORMER_ID);

      if ( null != abstractRootTransformer )
      {
        // transformModel pairs this configuration with the root module's first element.
        return abstractRootTransformer.createRootConfiguration( this.wdApplication );
      }
      else
      {
        LogUtils.log( Severity.INFO,
                      location,
                      "RootTransformer not found. Hint: Please check if the publipart of the root transformer is available in the buildspace.",
                      mModelName );
        throw new Exception(
                             "RootTransformer not found. Hint: Please check if the publipart of the root transformer is available in the buildspace.");
      }
    }
    catch ( CreateException e )
    {
      LogUtils.log( Severity.WARNING, location, e.getMessage(), mModelName );
      throw new TransformationException( location, e );
    }
    catch ( LoadException e )
    {
      LogUtils.log( Severity.WARNING, location, e.getMessage(), mModelName );
      throw new TransformationException( location, e );
    }
  }

  /**
   * Runs in two phases. First the transformers queued during the walk run; the first failure stops
   * everything and is rethrown as TransformationException. Then the post-transformer extensions
   * run: those without dependsOn run at once in discovery order, and those with it are handed on
   * for dependency ordering. A null extension list ends the method after the first phase.
   */
  private void invokePostTransformation() throws VertexAlreadyExistsException, VertexAlreadyExistsException,
    CircularDependencyException, VertexDoesNotExistException, TransformationException
  {
    location.entering();

    AbstractTransformer plugin;
    Iterator iter = mPostTransformers.iterator();
    while ( iter.hasNext() )
    {
      plugin = (AbstractTransformer)iter.next();
      try
      {
        plugin.postTransformation();
        LogUtils.log( Severity.INFO,
                      location,
                      plugin.getClass().getName() + ":" + "PostTransformer successfully executed.",
                      mModelName );
      }
      catch ( Exception e )
      {
        Object[] parameter =
        { e.getMessage() };
        LogUtils.simpleLog( Severity.ERROR,
                            location,
                            "{0}",
                            mModelName,
                            "DS.gfwk_gen.020001",
                            e,
                            parameter );
        throw new TransformationException( e );
      }
    }
    Extension[] extensions = mGenerationContext.getAllExtenders( StandardExtensions.POST_TRANSFORMER );
    if ( null == extensions )
    {
      LogUtils.log( Severity.WARNING, location, "No extensions found!", mModelName );
      location.exiting();
      return;
    }
    Vector postTransformerExtensions = new Vector();
    Vector postTransformers = new Vector();
    for ( int i = 0; i < extensions.length; i++ )
    {
      Extension extension = extensions[i];
      // Both the name and the id must match; other extenders of the point are ignored.
      if ( ("Transformer".equals( extension.getName() )) && ("PostTransformer".equals( extension.getId() )) )
      {
        String clsName = (String)extension.getProperty( "class" );
        String dependsOn = (String)extension.getProperty( "dependsOn" );
        if ( null != dependsOn )
        {
          postTransformerExtensions.add( extension );
        }
        else
        {
          // When loading returns null nothing runs for this extension, but its class name is still
          // recorded below.
          AbstractTransformer transformer = loadTransformer( clsName );
          if ( null != transformer )
          {
            transformer.setGenerationContext( getGenerationContext() );
            transformer.postTransformation();
            LogUtils.log( Severity.INFO,
                          location,
                          transformer.getClass().getName() + ":" + "PostTransformer successfully executed.",
                          mModelName );
          }
          // These names seed the DirectedGraph built in executeDependentTransformers.
          postTransformers.add( clsName );
        }
      }
    }
    if( postTransformerExtensions.size() > 0 )
    {
      executeDependentTransformers( postTransformerExtensions, postTransformers );
    }
    location.exiting();
  }

  /**
   * Builds a DirectedGraph seeded with the names of the independent post transformers and adds one
   * vertex per dependent extension, with an edge to the single name in its dependsOn property. It
   * then visits each vertex and attaches its loaded transformer, which may be null. Execution
   * starts from the head of the graph's vertex list. The graph calls can raise the declared vertex
   * and circular-dependency exceptions, which propagate to transformModel.
   */
  private void executeDependentTransformers( Vector postTransformerExtensions, Vector postTransformers)
      throws VertexAlreadyExistsException, CircularDependencyException, VertexDoesNotExistException, TransformationException
  {
    
    DirectedGraph dg = new DirectedGraph( postTransformers );
    for ( int i = 0; i < postTransformerExtensions.size(); i++ )
    {
      Extension extension = (Extension)postTransformerExtensions.get( i );
      String clsName = (String)extension.getProperty( "class" );
      String dependsOn = (String)extension.getProperty( "dependsOn" );
      // Both arguments are the class name; the second loop finds the vertex again by that name.
      Vertex vertex = dg.addVertex( clsName, clsName );
      vertex.addEdge( dependsOn );
    }

    for ( int i = 0; i < postTransformerExtensions.size(); i++ )
    {
      Extension extension = (Extension)postTransformerExtensions.get( i );
      String clsName = (String)extension.getProperty( "class" );
      Vertex vertex = dg.getVertex( clsName );
      vertex.visit();

      AbstractTransformer transformer = loadTransformer( clsName );
      if ( null != transformer )
      {
        transformer.setGenerationContext( mGenerationContext );
      }
      // The context is set before the transformer is attached; the vertex receives null when
      // loading failed.
      vertex.setPostTrasformer( transformer );

    }
    LinkedList ll = dg.getAllVertices();
    Node head = ll.getHead();
    executePostTransformer( head );
 
  }

  /**
   * Walks the vertex list recursively from the given node: traverse is called on each vertex from
   * head to tail, and setTraversed(false) is applied on the way back out, tail first, so no flag
   * is reset until the whole list has been traversed. The recursion depth equals the list length.
   */
  private void executePostTransformer( Node node ) throws TransformationException
  {
    Vertex vertex = (Vertex)node.getData();
    vertex.traverse();
    if ( node.hasNext() )
    {
      executePostTransformer( node.getNext() );
    }
    vertex.setTraversed( false );
  }

  public GenerationContext getGenerationContext()
  {
    return mGenerationContext;
  }

  /**
   * Returns null before transformModel has run and when no texts were collected.
   */
  public Translations getTranslations()
  {
    return mTranslations;
  }

  /**
   * Unlike getTranslations, reads the translations held by the context rather than the result of
   * copyTranslationTexts.
   */
  public Translations[] getAllTranslations()
  {
    return mGenerationContext.getAllTranslations();
  }

  /**
   * Does nothing beyond a warning unless the context property "support-folder" is a non-blank
   * string. Each extender of the support extension point is loaded from its class property and
   * adds landscape information to the context's support root; the used kits are added, and the
   * root is saved through the external serializer or a DSSupportSerializer.
   */
  public void createSupportInformation() throws SupportException, SaveException
  {
    String path = (String)getGenerationContext().getProperty( "support-folder" );

    if ( path != null && !path.trim().equals( "" ) )
    {
      SupportInfoRoot supportRoot = getGenerationContext().getSupportInfoRoot();

      Extension[] supportInfoProviders = mDiscoveryService.getAllExtenders( StandardExtensions.SUPPORT_EXTENSION_POINT );
      for ( int i = 0; i < supportInfoProviders.length; i++ )
      {
        Extension provider = supportInfoProviders[i];
        String strClass = (String)provider.getProperty( "class" );
        // Loaded through loadTransformer, which returns null for any class that is not an
        // AbstractTransformer.
        SupportInfoProvider supportProvider = (SupportInfoProvider)loadTransformer( strClass );

        supportProvider.addLandscapeInfo( getGenerationContext().getCompositionRoot(), supportRoot );
      }

      addKitsInformation( supportRoot );

      ISupportSerializer supportSerializer = _externalSupportSerializer;

      if ( null == supportSerializer )
      {
        supportSerializer = new DSSupportSerializer();
        // Only the default serializer gets the path, with a "support" folder appended once: with
        // separator '/', "out" becomes "out/support" while "out/support" stays as is.
        if ( !path.endsWith( File.separator + "support" ) )
        {
          path = path + File.separator + "support";
        }

        ( (DSSupportSerializer)supportSerializer ).setPath( path );
      }

      supportSerializer.save( supportRoot );

    }
    else
    {
      LogUtils.log( Severity.WARNING, location, " Support folder path missing. No support information archived.", mModelName );
    }
  }

  /**
   * Adds a "UsedKits" section with one "Kit" child per kit of the first model, each holding Name,
   * Package and Version data. A LoadException is only printed, so the support root is still saved
   * with whatever was added before it.
   */
  private void addKitsInformation( SupportInfoRoot supportRoot )
  {
    CompositionRoot root = getGenerationContext().getCompositionRoot();
    try
    {
      Model[] models = root.getModels();
      //Here we take only the first model
      Model model = models[0];

      GmlKit[] kits = model.getUsedKits();

      SupportInfoSection kitsSection = supportRoot.createSupportInfoSection( "UsedKits" );

      for ( int i = 0; i < kits.length; i++ )
      {
        GmlKit kit = kits[i];
        String kitName = kit.getKitName();
        String kitVersion = kit.getVersion();
        String kitPackage = kit.getPackage();

        SupportInfoSection kitSection = kitsSection.createSupportInfoSection( "Kit" );
        kitSection.createSupportData( "Name" ).setValue( kitName );
        kitSection.createSupportData( "Package" ).setValue( kitPackage );
        kitSection.createSupportData( "Version" ).setValue( kitVersion );
      }

    }
    catch ( LoadException e )
    {
      e.printStackTrace();
    }
  }

  /**
   * When non-null, createSupportInformation uses this serializer as is instead of creating a
   * DSSupportSerializer.
   */
  public void setSupportSerializer( ISupportSerializer serializer )
  {
    _externalSupportSerializer = serializer;
  }

  /**
   * The logger is stored in the shared context rather than in this class.
   */
  public void attachLogger( ILogger logger )
  {
    mGenerationContext.setLogger( logger );
  }
  
  public CompositionRoot getMCompositionRoot()  
  {
    return mCompositionRoot;
  }
  /**
   * Lets a caller supply the model for performModelCheck; transformModel overwrites it with the
   * root it is given.
   */
  public void setCompositionRoot(CompositionRoot compositionRoot)  
  {
    this.mCompositionRoot = compositionRoot ; 
  }

}

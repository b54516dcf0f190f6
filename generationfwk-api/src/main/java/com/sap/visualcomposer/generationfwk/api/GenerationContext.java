package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.composition.Component;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Interactor;
import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigRelation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.logging.ILogger;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoRoot;

import java.util.Map;

/**
 * This class is the context of a generation, handed to the transformers.
 * 
 */
public abstract class GenerationContext implements GenericGenerationContext
{
    /**
	 * This method returns the build location for the application (VisualComposer / CBS).
	 * 
	 * @return the integer representing the buid location.
	 */
	public int getBuildLocation()
	{
		// The default reports VISUALCOMPOSER wherever the build actually runs. A context used for
		// CBS builds must override this.
		return BuildLocations.VISUALCOMPOSER;
	}
	
	/**
	 * This method returns the models application contribution. WDMC root configuration information 
	 * can be set on this application. 
	 * 
	 * @return The application, or null.
	 */
	public Application getApplication()
	{
		// The default has no application. Transformers must check for null before setting root
		// configuration information on it.
		return null;
	}

	/**
	 * This method returns the models WebDynproRoot. This WebDynproRoot can be used in accessing the
	 * 'model level' contributions.
	 * 
	 * @return A model's WebDynproRoot.
	 */
	public WebDynproRoot getWebDynproRoot ()
	{
		// Null unless overridden, so access to model-level contributions needs a null check.
		return null;
	}

	/**
	 * This method is used to set the RTReferenceURL for 'binding to referenced model'. 
	 * 
	 * @param gmlObject An instance of {@link GmlObject} 
	 * @param rootConfig An instance of {@link MainComponentConfig}
	 */
	public void setRTReference ( GmlObject gmlObject, MainComponentConfig rootConfig)
	{
		
	}

	/**
	 * This method creates a usage configuration for the given component configuration.
	 * 
	 * @param rootConfig An instance of {@link ComponentConfiguration}.
	 * @param referenceUrl The reference URL.
	 * @return An instance of {@link CompUsgConfiguration}.
	 */
	public CompUsgConfiguration createUsage(ComponentConfiguration rootConfig, String referenceUrl)
	{
		// The default creates nothing and returns null. Callers cannot assume a usage
		// configuration exists after this call.
		return null;
	}

	/**
   * Set Model Binding URL along with models property name. 
   * 
   * @param propConfigObj A {@link SimpleConfigProperty} object.
   * @param propName Name of the model property.
   */
	public void setModelPropertyReference ( SimpleConfigProperty propConfigObj, String propName)
	{
		
	}

	/**
   * Set Model Binding URL along with models class name.
   * 
   * @param configObject A {@link ConfigurationObject} object.
   * @param gmlObj A {@link GmlObject} object.
   * @param referenceUrl The reference URL.
   */
	public void setModelClassReference ( ConfigurationObject configObject, GmlObject gmlObj, String referenceUrl) 
	{
		
	}
	
	/**
    * Sets the reference of a configuration relation.
    * 
    * @param configObj A {@link ConfigurationObject} object.
    * @param configRel A {@link ConfigRelation} object.
    * @param attributeName Name of the relation.
    * @param modelPath Name of the role.
    */
   public void setConfigRelationReference ( ConfigurationObject configObj, ConfigRelation configRel, String attributeName, String modelPath) 
   {
	   
   }

   /**
	* Creates a usage between parentConfig and a CompUsgConfiguration of {@link Usage}.
	*
	* @param usage
	*            The {@link Usage} for which configuration is required
	* @param parentConfig
	*            The parent configuration object of the usage.
	* @return CompUsgConfiguration configuration object of usage
	*/
   public CompUsgConfiguration createComponentUsgConfiguration (Usage usage, ComponentConfiguration parentConfig)
   {
	   // Returns null unless a subclass creates the usage configuration for the Usage.
	   return null;
   }

   /**
	* Creates a usage between parentConfig and a CompUsgConfiguration of {@link Interactor}.
	*
	* @param interactor
	*            The {@link Interactor} for which configuration is required
	* @param parentConfig
	*            The parent configuration object of the interactor.
	* @return CompUsgConfiguration configuration object of usage
	*/
   public CompUsgConfiguration createComponentUsgConfiguration (Interactor interactor, ComponentConfiguration parentConfig) 
   {
	   // Same as the Usage overload: null unless a subclass creates the configuration for the
	   // Interactor.
	   return null;
   }
	   
   /**
	 * This method returns the registered {@link IServiceTransformer}, or null if no transformer is available.
	 * 
	 * @return An instance of the registered service transformer, or null if no transformer is available.
	 */
   public IServiceTransformer getServiceTransformer () 
   {
	   // Null means no service transformer is registered. Callers must check before invoking
	   // performServiceGeneration.
	   return null;
   }

   /**
	 * This method returns a {@link IFragmentTransformer} for the given fragment name if one is registered.
	 * If no Fragment Transformer is registered for the fragmentName, it will return null.
	 * 
	 * @param fragmentName Name of the GmlObject(fragment) for which a FragmentTransformer is requested.
	 * @return An instance of the registered Fragment transformer, or null if no transformer is available.
	 */
   public IFragmentTransformer getFragmentTransformer (String fragmentName) 
   {
	   // The default returns null for every fragment name, so fragment generation is skipped
	   // unless a subclass looks transformers up.
	   return null;
   }
   
   /**
	* This method returns the Links of the specified composition unit.
	* 
	* @param unit An {@link Component} instance.
	* @return Link[] An instance of {@link Link}
	*/
   public Link[] getLinks (Component unit) 
	{
	 	// Returns an empty array, never null, so callers can iterate the result without a check.
	 	return new Link [0];
	}
   
   /**
	 * This method creates a translation resource metadata for the text property of the given configuration relation.
	 * 
	 * @param configRelation This configuration Relation should hold the text property.
	 * @param textPropertyName Name of the text property.
	 */
   public void setTranslationResourceMetadata (ConfigRelation configRelation, String textPropertyName) throws TransformationException 
   {
		
   }
   
   /**
	 * This method returns the translated text of the key passed.
	 * 
	 * @param key key metdata value of translation text property .
	 */
   public String getTranslatedText (String key) 
   {
		// The default returns null for every key rather than echoing the key. Callers that need a
		// fallback text must supply it themselves.
		return null;
	   
   }
   
   /**
	 * This method creates translation resource metadata from the collected translations.
	 * 
	 * @param collectedTranslations TranslationMap of UnitName as key and TRanslation parser as value.
	 */
   public void createCUIBBTranslationResourceMetadata (Map collectedTranslations) 
   {
	   
   }
   
   /**
	 * This method returns the support info root.
	 * 
	 * @return SupportInfoRoot SupportInfoRoot for this context
    */
   public abstract SupportInfoRoot getSupportInfoRoot();
   
   /**
    * This method returns the generation framework logger instance for the generation.
    *
    * @return ILogger instance
    */
   public abstract ILogger getLogger();

   /**
	 * This method creates translation resources for a unit.
	 * 
	 * @param configRel The configuration relation to which this translationResource should be created.
	 * @param filename File name for translation Resource.
	 * @param unit The composition unit.
	 */
   public abstract void createTranslationResourcesForUnit(ConfigRelation configRel, String filename,
		   com.sap.ide.metamodel.composition.composition.Unit unit) throws CreateException;
}

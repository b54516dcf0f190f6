package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.GmlObject;

/**
 * Contract for the context that GenericTransformer receives through setGenerationContext.
 * GenerationContext implements it, supplies getBuildLocation itself with a VISUALCOMPOSER default,
 * and leaves the rest to concrete subclasses. The model DC and SC getters apply to repository unit
 * generation. getExtension and getAllExtenders share their signatures with
 * GeneratorDiscoveryService.
 */
public interface GenericGenerationContext {

	/**
	 * This method returns a path specified by the given key.
	 * 
	 * @param key A constant specifying what kind of path is required.
	 * @return A String representing the full path  
	 */
	public abstract String getPath(String key);

	/**
	 * This method returns the Object stored on the key.
	 * 
	 * @param key A user-defined Object which represents a key object.
	 * @return user data stored on the key
	 */
	public Object getProperty(Object key);

	/**
	 * This method returns the source development component name. This is applicable in case of Repository unit generation.
	 * 
	 *@return String representing the source development component name for this unit 
	 */
	public String getModelDCName();

	/**
	 * This method returns the source development component vendor name. This is applicable in case of Repository unit generation.
	 *
	 *@return String representing the source development component vendor name for this unit
	 */
	public abstract String getModelDCVendorName();

	/**
	 * This method returns the source development component prefix. This is applicable in case of Repository unit generation.
	 *
	 *@return String representing the source development component prefix for this unit 
	 */
	public abstract String getModelDCPrefix();

	/**
	 * This method is used to get the unique id of the current transformation context.
	 *
	 *@return String representing the unique id of the current transformation context.  
	 */
	public abstract String getUniqueName();

	/**
	 * This method returns the source software component name. This is applicable in case of Repository unit generation.
	 *
	 *@return String representing the source software component name of this unit 
	 */
	public abstract String getModelSCName();

	/**
	 * This method returns the source software component vendor name. This is applicable in case of Repository unit generation.
	 * 
	 *@return String representing the vendor name of source software component for this unit 
	 */
	public abstract String getModelSCVendorName();

	/**
	 * This method returns the Visual Composer component name of the given GmlObject.
	 * 
	 * @param unit - GmlObject
	 * @return VC Component name for this GmlObject
	 */
	public abstract String getVCComponentName(GmlObject unit);

	/**
	 * This method retrieves the extension contributed to the specified extension point.
	 * 
	 * @param extensionPointId Id of Extension point.
	 * @return An object of the {@link Extension}
	 */
	public abstract Object getExtension(String extensionPointId);

	/**
	 * This method returns an array of Extensions, i.e., all Transformers or ServiceTransformers 
	 * for the specified extension point.
	 * 
	 * @param extensionPointId ID of extension point to which the extension belongs to.
	 * @return An array of {@link Extension}
	 */	
	public abstract Extension[] getAllExtenders(String extensionPointId);

	/**
	 * This method returns the build location for the application (VisualComposer / CBS).
	 * 
	 * @return the integer representing the buid location.
	 */
	public int getBuildLocation();

	/**
	 * This method returns the composition root.
	 * 
	 *@return object of {@link CompositionRoot}. 
	 */
	public abstract CompositionRoot getCompositionRoot();

}

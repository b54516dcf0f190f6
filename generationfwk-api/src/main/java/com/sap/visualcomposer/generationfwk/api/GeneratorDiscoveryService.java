package com.sap.visualcomposer.generationfwk.api;

/**
 * This class is used to create an instance of Generator Discovery Service.
 * 
 */
public class GeneratorDiscoveryService {

	/**
	 * This method returns the RT_Component name for a class name specified. 
	 * 
	 * @param unitName Name of the unit which we want to resolve to RT_Component
	 * @param packageName Name of the package in which the unit exists.
	 * @return the unit war Component name
	 */
	public String getRTComponent (String unitName, String packageName) 
	{	
		// The default resolves no unit and returns null for every name.
		return null;
	}
	
	/**
	 * This method returns the Transformer class name for a class name specified.
	 * 
	 * @param packageName Name of the package in which the unit exists.
	 * @param unitName Name of the unit which we want to resolve to Transformer.
	 * @return the transformer class for the specified unit
	 */
	public String getTransformer (String packageName, String unitName)
   {
		// The parameter order here is package first, then unit, the reverse of getRTComponent.
		return null;
   }

	/**
	 * This method returns the Extension to the specified extension point. 
	 * @param extensionPointId Id of Extension point.
	 * @return A single instance of {@link Extension}
	 */
	public Object getExtension (String extensionPointId)
	{
		// Null means no extension was found. The declared type is Object, so callers cast to
		// Extension.
		return null;
	}
	
	/**
	 * This method returns an array of Extensions, i.e., all Transformers or ServiceTransformers 
	 * for the specified extension point.
	 * 
	 * @param extensionPointId Id of Extension point.
	 * @return An array of {@link Extension}
	 */	
	public Extension[] getAllExtenders(String extensionPointId)
	{
		// Returns an empty array, never null, when nothing is contributed.
		return new Extension[0];
	}
}

package com.sap.visualcomposer.generationfwk.api;

/**
 * ITransformerDiscoveryService is used to discover the contributed transformers information.
 * 
 */
public interface ITransformerDiscoveryService {
		
	/**
	 * Returns the Set of available Transformers.
	 *
	 * @return TransformerInfo[] instance array of {@link TransformerInfo}
	 */
	public TransformerInfo[] getAvailableTransformers();
	
	/**
	 * Returns the Set of available transformers for the specified project type.
	 *
	 * @param projectType String specifying project type.
	 *
	 * @return TransformerInfo[] instance array of {@link TransformerInfo}
	 */
	public TransformerInfo[] getAvailableTransformers(String projectType);
}

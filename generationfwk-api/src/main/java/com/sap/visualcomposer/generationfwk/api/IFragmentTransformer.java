package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;

/**
 * This interface defines the skeleton for fragment transformers.
 * <br/> A fragment transformer is one which operates on a fragment along with its parent, 
 * and performs the ConfigurationObject generation.
 * 
 * 
 */
public interface IFragmentTransformer {
	
	/**
	 * Implementation to generate fragment using the given parent and the target.
	 * 
	 * @param parentComponent The component to which a fragment is added
	 * @param fragmentUsage The fragment structure or representation to be generated.
	 * 
	 * @return ConfigurationObject A config object to hold fragment usage configuration
	 */
	public ConfigurationObject performFragmentGeneration(GmlObject parentComponent,  
			ConfigurationObject fragmentUsage);
}

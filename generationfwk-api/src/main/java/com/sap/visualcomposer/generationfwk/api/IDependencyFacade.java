package com.sap.visualcomposer.generationfwk.api;

import java.io.InputStream;
import java.util.List;

/**
 * This interface is used to retrieve the information from the Dependency file.
 * 
 */
public interface IDependencyFacade {
	/**
	 * Get the InputStream for the Dependencies.xml.
	 * 
	 * @return InputStream the Dependencies.xml data
	 */
	public InputStream getDependency();

	/**
	 * Get Self data handler to access the definition of the self.
	 * 
	 * @return IUnitHandler object representing the target model.
	 */
	public IUnitHandler getSelfData();

	/**
	 * Get the import model definitions.
	 * 
	 * @return a list for the UnitHandler. One UnitHandler represent one model.  
	 */	
	public List<IUnitHandler> getImportsData();
}

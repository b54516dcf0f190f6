package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;

/**
 *This interface defines the skeleton for service transformer.
 * 
 * <p>
 * Service transfomer is one which operates on a component usage, component and a link, 
 * and performs the service generation.
 * 
 * 
 */
public interface IServiceTransformer {
	
	/**
	 * perform-service-generation is called on a service link, along with the component usage on which the link
	 * is created and the component.
	 * 
	 * @param component The {@link ComponentConfiguration} object for generating an instance of a service.
	 *            
	 * @param clientId A {@link String} object as an identifier for the generated service instance.
	 *             
	 * @param serviceLink The service link object connecting client and target. 
	 * 
	 * @param consumer The gmlObject consuming the service.
	 * 
	 * @param componentConfiguration The service configuration for the consumer.
	 * 
	 * @param jcoConfig Additional configuration of the service.
	 * 
	 * @return Object The result of this service generation.
	 */
	public Object performServiceGeneration(ComponentConfiguration component, String clientId, 
			Link serviceLink, GmlObject consumer, ConfigurationObject componentConfiguration,
			Object jcoConfig);
	
	
	/**
	 * Creates the {@link ComponentConfiguration} of a service transaction.
	 * 
	 * @param targetCompConfig The target {@link ComponentConfiguration}.
	 * @param usgConfig The {@link CompUsgConfiguration} of the usage.
	 * @param message An instance of {@link GmlObject} for which the configuration will be created.
	 * 
	 * @return ComponentConfiguration The created {@link ComponentConfiguration}.
	 *  
	 */
	public ComponentConfiguration createEsfTransaction(ComponentConfiguration targetCompConfig,
			CompUsgConfiguration usgConfig, GmlObject message);
}

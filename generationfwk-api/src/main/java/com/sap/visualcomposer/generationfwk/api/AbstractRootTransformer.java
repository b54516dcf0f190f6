package com.sap.visualcomposer.generationfwk.api;

import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.tc.logging.Location;
import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;
import com.sap.visualcomposer.generationfwk.api.exception.UnsupportedMethodException;

import java.util.List;

/**
 * This class is an abstract class which extends {@link AbstractTransformer}. This transformer is used to create Root Configuration. 
 *
 */
public abstract class AbstractRootTransformer extends AbstractTransformer {

	/**
	 * Creates WDMC root configuration.
	 * @param targetApplication The application for which the root configuration is created.
	 */
	public abstract CompUsgConfiguration createRootConfiguration(Application targetApplication) throws TransformationException;
	
	/**
	 * This method is used to performs the transformation depending on the {@link GmlObject} type specified. An {@link UnsupportedMethodException} 
	 * will be thrown if not overriden.
	 * 
	 * @param gmlUnit The {@link GmlObject} instance.
	 * @param target  An {@link Application} instance to which the gmlUnit has to be transformed to.
	 * 
	 * @return List A collection instance.
	 * @throws TransformationException 
	 * @throws UnsupportedMethodException 
	 */
	public List performGeneration(GmlObject gmlUnit, Application target) throws TransformationException, UnsupportedMethodException {
		// Subclasses that support generation must override this. The base always throws, so
		// callers get UnsupportedMethodException instead of an empty or null list.
		throw new UnsupportedMethodException(location,new Exception());
	}
	
	/**
	 * The logging location is taken from TransformationException's class, not this one, so entries
	 * from here are filed under that class name.
	 */
	private static Location location = Location.getLocation(TransformationException.class);
}

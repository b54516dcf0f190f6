package com.sap.visualcomposer.generationfwk.api;

import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.ArrayList;

/**
 * performGeneration is final here, so subclasses can change only createRoot.
 */
public class GenericRootTransformer {
	/**
	 * This method is used to performs the transformation of the source into the target.
	 * 
	 * @param unit The source instance.
	 * @param target  The instance to which the unit has to be transformed to.
	 * 
	 * @return ArrayList A collection instance.
	 * @throws TransformationException 
	 */
	public final ArrayList performGeneration(Object unit, Object target) throws TransformationException
	{
		
		// Always returns null, whatever the unit and target. Being final, no subclass can supply a
		// result through it.
		return null;
	}
	/**
	 * This method is used to create and return the root of the application that should be transformed
	 * 
	 * @return An {@link Object} instance representing the root.
	 */
	public Object createRoot() throws TransformationException
	{
		
		// Returns null unless a subclass creates the root.
		return null;
	}
}

package com.sap.visualcomposer.generationfwk.api;

import java.util.List;

/**
 * This interface is used to handle the unit information.
 * 
 */
public interface IUnitHandler {

	/**
	 * Get the interface for this unit.
	 * 
	 * @return Unit instance, containing all data about this unit
	 */
	public Unit getInterface();

	/**
	 * Get all implementations for this unit
	 * 
	 * @return List of Unit objects, containing all data about implementations
	 *         for this unit.
	 */
	public List<Unit> getAllImplementations();

	/**
	 * A handler built from a Self or import element with no attribute-bearing children has no
	 * units added. Callers can detect that case here.
	 */
	public boolean isEmpty();

}

package com.sap.visualcomposer.generationfwk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one interface unit and any number of implementation units.
 */
public class UnitHandler implements IUnitHandler {
	
	
	private Unit mInterfaceUnit = null;
	private List<Unit> mImplementationUnits = new ArrayList<Unit>();

	
	/**
	 * Add a Unit to this one.
	 * @param unit Unit object to be included with this collection.
	 * @return true if <code>unit</code> was added, false otherwise.
	 */
	public boolean addUnit(Unit unit) {
		// The interface check runs first. A unit has one type, so at most one branch adds it.
		// Returns false for null, a second interface, or any other type.
		if (addInterface(unit) || addImplementation(unit)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Add an Interface Unit to this one.
	 * @param unit Interface Unit object to be included with this collection.
	 * @return true if Unit was added, false otherwise.
	 */
	public boolean addInterface(Unit unit) {
		if( unit==null || !unit.isA(Unit.INTERFACE_TYPE)) return false;
		// The first interface is kept; later ones are rejected, not swapped in.
		if (mInterfaceUnit==null) {
			mInterfaceUnit = unit;
			return true;
		}
		return false;
	}

	/**
	 * Add an Implementation Unit to this one.
	 * @param unit Implementation Unit object to be included with this collection.
	 * @return true if Unit was added, false otherwise.
	 */
	public boolean addImplementation(Unit unit) {
		if( unit==null || !unit.isA(Unit.IMPLEMENTATION_TYPE)) return false;
		// Duplicates are accepted, and ArrayList.add always returns true.
		return mImplementationUnits.add(unit);
	}

	/**
	 * Get the interface unit.
	 * @return Interface IUnit object, null if not exist.
	 */
	public Unit getInterface() {
		return mInterfaceUnit;
	}

	/**
	 * Get a list of implementation units.
	 * @return A List of implementation Unit objects, empty if none exist.
	 */
	public List<Unit> getAllImplementations() {
		// Returns the live list, so caller changes alter this handler.
		return mImplementationUnits;
	}

	/**
	 * States whether this instance of the object has any IUnit objects
	 * @return true if this instance does not hold any IUnit objects, false otherwise
	 */
	public boolean isEmpty() {
		return (mInterfaceUnit==null && mImplementationUnits.size()==0);
	}

}

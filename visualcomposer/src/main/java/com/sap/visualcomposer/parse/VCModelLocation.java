package com.sap.visualcomposer.parse;

import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.dependency.IVCModelLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One model as Dependencies.xml names it: its interface location (null when none is given) and
 * its implementation locations.
 */
class VCModelLocation implements IVCModelLocation {

	private Location mInterface = null;
	private List<Location> mImplementations = new ArrayList<Location>();

	void setInterface(Location anInterface) {
		mInterface = anInterface;
	}

	public Location getInterface() {
		return mInterface;
	}

	public List<Location> getImplementations() {
		return mImplementations;
	}

	public boolean isEmpty() {
		return (mInterface == null && mImplementations.size() == 0);
	}
}

/*
 * Stand-in for the development server's AbstractSearchProvider: the base of the search providers,
 * which carries the provider's version. The runtime version and the SBI version are that version
 * (1.1 unless a subclass answers otherwise).
 */
package com.sap.ds.core.services.search;

public abstract class AbstractSearchProvider implements ISearch {

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 1;
	}

	public int sbiMajorVersion() {
		return getMajorVersion();
	}

	public int sbiMinorVersion() {
		return getMinorVersion();
	}

	public String getRuntimeVersionAsString() {
		return getMajorVersion() + "." + getMinorVersion() + ".0.0";
	}
}

/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.Location: a named trace source.
 * Locations are kept by name, so the same name gives the same Location.
 */
package com.sap.tc.logging;

import java.util.HashMap;

/**
 * Keeps one Location per name in a static map. In this stub, entering and exiting trace at DEBUG
 * severity, whereas the real library traces them at PATH.
 */
public class Location extends LogController {

	private static final HashMap locations = new HashMap();
	private static final Location ROOT = new Location("");

	private Location(String name) {
		super(name);
	}

	public static synchronized Location getLocation(String name) {
		Location location = (Location) locations.get(name);
		if (location == null) {
			location = new Location(name);
			locations.put(name, location);
		}
		return location;
	}

	public static Location getLocation(Class cls) {
		return getLocation(cls.getName());
	}

	public static Location getRoot() {
		return ROOT;
	}

	public void entering() {
		debugT("Entering method");
	}

	public void entering(String method) {
		debugT("Entering method " + method);
	}

	public void entering(String method, Object[] args) {
		debugT("Entering method " + method + (args != null ? " " + java.util.Arrays.asList(args) : ""));
	}

	public void exiting() {
		debugT("Exiting method");
	}

	public void exiting(String method) {
		debugT("Exiting method " + method);
	}

	public void exiting(String method, Object result) {
		debugT("Exiting method " + method + " with " + result);
	}
}

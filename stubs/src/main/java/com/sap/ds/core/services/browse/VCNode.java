/*
 * Stand-in for the development server's browse node com.sap.ds.core.services.browse.VCNode: one
 * search result (a function or a group of a system) with the discovery parameters that go with it.
 */
package com.sap.ds.core.services.browse;

import java.util.HashMap;
import java.util.Map;

public class VCNode {

	private final String id;
	private final String name;
	private final String system;
	private final String icon;
	private final String gmlObject;
	private final String objectType;
	private final boolean isGroup;
	private final Map discoveryParameters = new HashMap();

	public VCNode(String id, String name, String system, String icon, String gmlObject, String objectType,
			boolean isGroup) {
		this.id = id;
		this.name = name;
		this.system = system;
		this.icon = icon;
		this.gmlObject = gmlObject;
		this.objectType = objectType;
		this.isGroup = isGroup;
	}

	public void setDiscoveryParameter(String key, String value) {
		discoveryParameters.put(key, value);
	}

	public Map getDiscoveryParameters() {
		return discoveryParameters;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isGroup() {
		return isGroup;
	}
}

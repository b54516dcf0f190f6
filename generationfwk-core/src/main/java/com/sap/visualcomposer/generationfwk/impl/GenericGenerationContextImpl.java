/*
 * Holds the state for one generation run: composition root, an attribute map, a build location and
 * the discovery service. Extension lookups are passed through to the discovery service. The
 * setters must run first, because the DC/SC accessors, getUniqueName and getProperty read the
 * attribute map directly, and the extension methods call the discovery service.
 */
package com.sap.visualcomposer.generationfwk.impl;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.GmlObject;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.api.Extension;
import com.sap.visualcomposer.generationfwk.api.GenericGenerationContext;
import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;
import com.sap.visualcomposer.generationfwk.logging.LoggingConstants;

import java.util.HashMap;

public class GenericGenerationContextImpl implements GenericGenerationContext {

	private static final Location location = Location.getLocation(GenericGenerationContextImpl.class.getName());

	private static final Category category = LoggingConstants.GENERATION_CATEGORY;

	private CompositionRoot _compositionRoot;

	/**
	 * Key/value settings for the run. getPath reads it by type, and the model accessors read the
	 * keys "dc-name", "dc-vendor", "dc-prefix", "sc-name" and "sc-vendor".
	 */
	private HashMap _attributes;

	private int _buildLocation;

	private GeneratorDiscoveryServiceImpl _discoveryService;

	public CompositionRoot getCompositionRoot() {
		return _compositionRoot;
	}

	/**
	 * Returns null when no attribute map has been set.
	 */
	public String getPath(final String type) {
		if (null == _attributes) {
			return null;
		}

		if (null != _attributes) {
			return (String) _attributes.get(type);
		}

		return null;
	}

	public String getModelDCName() {
		return (String) _attributes.get("dc-name");

	}

	public String getModelDCVendorName() {

		return (String) _attributes.get("dc-vendor");

	}

	public String getModelDCPrefix() {
		return (String) _attributes.get("dc-prefix");
	}

	/**
	 * Joins vendor, optional prefix and name with dots. Vendor "v", prefix "p" and name "n" give
	 * "v.p.n"; an empty or missing prefix gives "v.n".
	 */
	public String getUniqueName() {
		String uniqueName = "";
		uniqueName = getModelDCVendorName();

		if (null != getModelDCPrefix() && !"".equals(getModelDCPrefix())) {
			uniqueName = uniqueName + "." + getModelDCPrefix();
		}
		uniqueName = uniqueName + "." + getModelDCName();
		return uniqueName;
	}

	public String getModelSCName() {
		return (String) _attributes.get("sc-name");
	}

	public String getModelSCVendorName() {
		return (String) _attributes.get("sc-vendor");
	}

	public String getVCComponentName(final GmlObject vcUsedComp) {
		return null;
	}

	/**
	 * Casts the discovery result to GenericTransformer and hands it this context, so the
	 * transformer can reach the same attributes. A null result logs a warning and is returned
	 * unchanged.
	 */
	public Object getExtension(final String extensionId) {
		location.entering();
		final GenericTransformer transformer = (GenericTransformer) _discoveryService.getExtension(extensionId);

		if (null != transformer) {
			transformer.setGenerationContext(this);
		} else {
			LogUtils.log(Severity.WARNING, location, "No extension found for id : " + extensionId, "");
		}
		location.exiting();
		return transformer;
	}

	public Extension[] getAllExtenders(final String extensionId) {
		location.entering();
		location.exiting();
		return _discoveryService.getAllExtenders(extensionId);
	}

	public int getBuildLocation() {
		return _buildLocation;
	}

	public void setDiscoveryService(final GeneratorDiscoveryServiceImpl discoveryService) {
		location.entering();
		location.exiting();
		_discoveryService = discoveryService;
	}

	public void setBuildLocation(final int buildLocation) {
		_buildLocation = buildLocation;

	}

	public void setAttributes(final HashMap attributes) {
		_attributes = attributes;
	}

	public void setCompositionRoot(final CompositionRoot compositionRoot) {
		_compositionRoot = compositionRoot;
	}

	/**
	 * Reads any attribute by key, including ones without a dedicated accessor.
	 */
	public Object getProperty(final Object key) {
		return _attributes.get(key);
	}

}

/*
 * Drives VCResourcesDiscoveryImpl through its factory with a FolderDiscovery that serves files
 * from a class-path folder. The three tests cover a folder where every file is found, nature
 * switches that pick a different model file, and a folder where nothing is found. They also count
 * how often the source's reset hook runs.
 */
package com.sap.visualcomposer.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.dependency.IVCModelDependencies;
import com.sap.visualcomposer.discovery.IVCConfiguration;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import org.junit.Test;

public class VCResourcesDiscoveryTest {

	/** A caller's byte source: the resource location is a class path folder. */
	static class FolderDiscovery extends AbstractResourceDiscovery {
		/**
		 * Counts reset calls; the tests check it to see how often resetResourceLocation reaches
		 * the source.
		 */
		int resets = 0;

		FolderDiscovery(String aFolder) {
			super(aFolder);
		}

		public InputStream getResource(String aKey, boolean aLookupOnly) {
			// The key is looked up under the current folder, e.g. "/model/XGL.xml". After
			// resetResourceLocation("nowhere") nothing is found there.
			return getClass().getResourceAsStream("/" + mResourceLocation + "/" + aKey);
		}

		public boolean isResourceAvailable(String aKey, boolean aLookupOnly) {
			return getClass().getResource("/" + mResourceLocation + "/" + aKey) != null;
		}

		public Location getResourceLocation() {
			// The same location is returned for any folder. As the dependency base, it is why
			// parsed locations come back in DEV.
			return new Location("Orders", "com.acme", "DEV", "SALES", "acme.com", "orders_impl", "acme.com");
		}

		protected boolean reset() {
			// Always reports success, so every reset the tests make returns true.
			resets++;
			return true;
		}
	}

	@Test
	public void factoryDiscoversTheModelsResources() {
		// No nature is given here, so the model file read is XGL.xml.
		IVCResourcesDiscovery discovery = VCResourcesDiscoveryFactory.getInstance().getResourcesDiscoveryImpl(new FolderDiscovery("model"));
		assertTrue(discovery.isXGLResourceAvailable() && discovery.isGMLResourceAvailable()
				&& discovery.isConfigResourceAvailable() && discovery.isDependencyResourceAvailable()
				&& discovery.isCustomPropsResourceAvailable());
		assertEquals("XGL", discovery.discoverXGL().getDocumentElement().getNodeName());
		assertEquals("GMLDocument", discovery.discoverGML().getDocumentElement().getNodeName());

		IVCModelDependencies deps = discovery.discoverDependencies();
		assertEquals("OrdersIntf", deps.getSelfLocation().getInterface().getId());
		assertEquals("DEV", deps.getSelfLocation().getInterface().getRepository());

		IVCConfiguration config = discovery.discoverConfiguration();
		assertEquals(new HashSet<String>(Arrays.asList("WD4VCRuntimeProvider")), config.discoverRuntimes());
		// The global timeout is 10, but the runtime's settings override it to 20 in the merged
		// runtime data below.
		assertEquals("10", config.discoverGlobalConfiguration().getProperty("timeout"));
		assertEquals("blue", config.discoverRuntimeConfiguration("WD4VCRuntimeProvider").getProperty("theme"));
		assertTrue(config.discoverRuntimeConfiguration("NoSuchRuntime").isEmpty());

		Properties data = discovery.discoverRuntimeData();
		assertEquals("20", data.getProperty("timeout"));
		assertEquals("Service", data.getProperty("unitType"));

		Properties custom = discovery.discoverCustomProperties();
		// Only the two custom keys are present, read from Config.xml's nodes of the same names.
		assertEquals(2, custom.size());
		assertEquals("Service", custom.getProperty("unitType"));
		assertEquals("false", custom.getProperty("isBlackBox"));
	}

	@Test
	public void natureNamesTheModelFile() {
		FolderDiscovery source = new FolderDiscovery("model");
		// "vc-cu" and "In" each select Interface.xml, while "Im" selects XGL.xml.
		IVCResourcesDiscovery discovery = VCResourcesDiscoveryFactory.getInstance().getResourcesDiscoveryImpl(source, "vc-cu");
		assertEquals("Interface", discovery.discoverXGL().getDocumentElement().getNodeName());
		assertTrue(discovery.resetResourceLocation("model", "Im"));
		assertEquals("XGL", discovery.discoverXGL().getDocumentElement().getNodeName());
		assertTrue(discovery.resetResourceLocation("model", "In"));
		assertEquals("Interface", discovery.discoverXGL().getDocumentElement().getNodeName());
		// Only the two resets count; creating the discovery through the factory does not reset the
		// source.
		assertEquals(2, source.resets);
	}

	@Test
	public void resourcesThatAreNotThere() {
		FolderDiscovery source = new FolderDiscovery("model");
		IVCResourcesDiscovery discovery = VCResourcesDiscoveryFactory.getInstance().getResourcesDiscoveryImpl(source);
		// The reset still reports true because the hook returns true, even though the new folder
		// holds nothing.
		assertTrue(discovery.resetResourceLocation("nowhere"));
		assertEquals(1, source.resets);
		assertFalse(discovery.isXGLResourceAvailable() || discovery.isGMLResourceAvailable()
				|| discovery.isConfigResourceAvailable() || discovery.isDependencyResourceAvailable()
				|| discovery.isCustomPropsResourceAvailable());
		assertNull(discovery.discoverXGL());
		assertNull(discovery.discoverGML());
		assertNull(discovery.discoverDependencies());
		assertNull(discovery.discoverConfiguration());
		// Runtime data is null because the configuration it starts from is null.
		assertNull(discovery.discoverRuntimeData());
		assertNull(discovery.discoverCustomProperties());
	}
}

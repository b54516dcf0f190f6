/*
 * Tests ActivityInfo against a proxy browse integrator and checks how DCProperties formats and
 * clears the last-synced time.
 */
package com.sap.visualcomposer.channelObjects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sap.ds.env.repository.repositoryaccessor.databinders.ResourceInfo;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.services.Activity;
import com.sap.visualcomposer.services.IVCBrowseRepositoryIntegrator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class ChannelObjectsTest {

	/** A caller's browse integrator: the activity is named after the model, model "gone" is not found. */
	private static IVCBrowseRepositoryIntegrator integrator() {
		// The proxy answers every interface method the same way and reads args[0] as a Location,
		// so it fits only calls whose first argument is a model location.
		return (IVCBrowseRepositoryIntegrator) Proxy.newProxyInstance(ChannelObjectsTest.class.getClassLoader(),
				new Class[] { IVCBrowseRepositoryIntegrator.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						Location model = (Location) args[0];
						if ("gone".equals(model.getId())) {
							throw new GenericConnectionException("no connection");
						}
						return new ResourceInfo(new Activity("act-" + model.getId(), "changes of " + model.getId()));
					}
				});
	}

	@Test
	public void activityInfoReadsNamesAndKeepsNullWhereTheLookupFails() {
		// The middle model, "gone", makes the integrator throw between two lookups that succeed.
		Location[] models = new Location[] { new Location("a", "p", "DEV", "SC", "v", "dc", "v"),
				new Location("gone", "p", "DEV", "SC", "v", "dc", "v"), new Location("b", "p", "DEV", "SC", "v", "dc", "v") };
		ActivityInfo info = new ActivityInfo(models, integrator(), false);
		// The failed lookup leaves null at its own index while the model after it is still read,
		// so one exception does not stop the loop.
		assertArrayEquals(new String[] { "act-a", null, "act-b" }, info.getNames());
		assertArrayEquals(new String[] { "changes of a", null, "changes of b" }, info.getDescriptions());
	}

	@Test
	public void lastSynchedTimeIsFormattedForTheLocaleAndClearedOnBadInput() {
		DCProperties dc = new DCProperties();
		// 86400000 ms is one day after the epoch. The expected text is built with the same
		// MEDIUM/SHORT styles and locale rather than as a literal, so it holds in any default time
		// zone.
		dc.setLastSychedTime("86400000", Locale.GERMANY);
		String expected = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.GERMANY)
				.format(new Date(86400000L));
		assertEquals(expected, dc.getLastSychedTime());
		// Empty input keeps the earlier value, while text that is not a number resets it to "".
		dc.setLastSychedTime("", Locale.GERMANY);
		assertEquals(expected, dc.getLastSychedTime());
		dc.setLastSychedTime("yesterday", Locale.GERMANY);
		assertEquals("", dc.getLastSychedTime());
	}
}

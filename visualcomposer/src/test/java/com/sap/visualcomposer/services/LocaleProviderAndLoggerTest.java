/*
 * Checks that LocaleProvider reads its locale from the service registered as
 * "MessageResourceBundle" in the development server's locator, and expects the JVM default once
 * that entry is set to null. It also checks the severity, message id, text and location of the
 * records that DefaultVCLogger's error helpers return.
 */
package com.sap.visualcomposer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ds.core.processor.IServiceLocator;
import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.core.service.AbstractService;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.utils.logging.DefaultVCLogger;

import java.util.Locale;

import org.junit.Test;

public class LocaleProviderAndLoggerTest {

	/**
	 * Stub that always reports Japanese, so a Japanese result can only come from this registered
	 * service.
	 */
	static class MessageResourceBundle extends AbstractService implements IMessageResourceBundle {
		public Locale getLocale() {
			return Locale.JAPANESE;
		}
	}

	@Test
	public void localeComesFromTheServersMessageResourceBundle() {
		IServiceLocator locator = DevelopmentServer.getInstance().getRuntime().getServiceLocator();
		locator.registerService("MessageResourceBundle", new MessageResourceBundle());
		try {
			assertEquals(Locale.JAPANESE, LocaleProvider.getLocale());
		} finally {
			// Clearing the entry in finally keeps a failed assertion from leaving the stub in the
			// shared server singleton.
			locator.registerService("MessageResourceBundle", null);
		}
		assertEquals(Locale.getDefault(), LocaleProvider.getLocale());
	}

	@Test
	public void defaultLoggerWritesWithTheCallersLocationAndMessageId() {
		LogRecord record = DefaultVCLogger.logAndTraceError(this, "1001", "lookup failed", new Exception("x"));
		assertEquals(Severity.ERROR, record.getSeverity());
		// The expected id is the given "1001" with "VC.server.01" in front.
		assertEquals("VC.server.011001", record.getMsgId());
		assertEquals("lookup failed", record.getText());
		assertTrue(record.toString().contains(LocaleProviderAndLoggerTest.class.getName()));
		// The expected text shows {0} filled with the exception's string form, and with a null
		// caller the location "com.sap.vc.server05" is expected.
		LogRecord trace = DefaultVCLogger.traceErrorWEx(null, "failed: {0}", new Exception("x"));
		assertEquals("VC.server.01", trace.getMsgId());
		assertEquals("failed: java.lang.Exception: x", trace.getText());
		assertTrue(trace.toString().contains("com.sap.vc.server05"));
	}
}

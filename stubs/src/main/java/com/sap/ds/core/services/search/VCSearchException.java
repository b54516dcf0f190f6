/*
 * Stand-in for the development server's VCSearchException: a search provider's failure, with a
 * plain or a localized message.
 */
package com.sap.ds.core.services.search;

import java.util.Locale;
import java.util.MissingResourceException;

import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

public class VCSearchException extends Exception {

	public VCSearchException(String message) {
		super(message);
	}

	public VCSearchException(Throwable cause) {
		super(cause);
	}

	public VCSearchException(Location location, String message, Throwable cause) {
		super(message, cause);
		location.traceThrowableT(Severity.ERROR, message, cause);
	}

	public VCSearchException(String messageKey, ResourceAccessor accessor) {
		super(localize(messageKey, accessor));
	}

	private static String localize(String messageKey, ResourceAccessor accessor) {
		try {
			return accessor.getMessageText(Locale.getDefault(), messageKey);
		} catch (MissingResourceException e) {
			return messageKey;
		}
	}
}

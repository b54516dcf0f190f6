/*
 * Stand-in for the vendor exception library's com.sap.exception.BaseException: a checked exception
 * whose message is the text of a key in the resource accessor's bundle, filled with its parameters.
 * A key that the bundle does not hold is the message itself.
 */
package com.sap.exception;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.localization.LocalizationException;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;

public class BaseException extends Exception {

	public BaseException() {
	}

	public BaseException(Location location, ResourceAccessor accessor, String key) {
		this(location, accessor, key, null, null);
	}

	public BaseException(Location location, ResourceAccessor accessor, String key, Object[] args) {
		this(location, accessor, key, args, null);
	}

	public BaseException(Location location, ResourceAccessor accessor, String key, Throwable cause) {
		this(location, accessor, key, null, cause);
	}

	public BaseException(Location location, ResourceAccessor accessor, String key, Object[] args, Throwable cause) {
		super(text(accessor, key, args), cause);
	}

	public BaseException(Location location, Throwable cause) {
		super(cause);
	}

	private static String text(ResourceAccessor accessor, String key, Object[] args) {
		try {
			return LocalizableTextFormatter.formatString(accessor, key, args);
		} catch (LocalizationException e) {
			return key;
		}
	}
}

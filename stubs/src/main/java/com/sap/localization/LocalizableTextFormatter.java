/*
 * Stand-in for the vendor localization library's com.sap.localization.LocalizableTextFormatter:
 * looks a key up through a ResourceAccessor and fills its {n} placeholders with MessageFormat.
 */
package com.sap.localization;

import java.text.MessageFormat;
import java.util.Locale;

public class LocalizableTextFormatter {

	public static String formatString(ResourceAccessor accessor, String key) throws LocalizationException {
		return formatString(accessor, key, null);
	}

	public static String formatString(ResourceAccessor accessor, String key, Object[] args)
			throws LocalizationException {
		try {
			String text = accessor.getMessageText(Locale.getDefault(), key);
			return args == null ? text : MessageFormat.format(text, args);
		} catch (RuntimeException e) {
			throw new LocalizationException("Text " + key + " of " + accessor.getBundleName() + " not found", e);
		}
	}
}

/*
 * Stand-in for the vendor localization library's com.sap.localization.ResourceAccessor: reads the
 * texts of one resource bundle, named by its base name, for a locale.
 */
package com.sap.localization;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceAccessor {

	private final String bundleName;

	protected ResourceAccessor(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getMessageText(Locale locale, String key) {
		return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader()).getString(key);
	}
}

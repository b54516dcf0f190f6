/*
 * Stand-in for the development server's service context: the serving user's locale.
 */
package com.sap.ds.core.service;

import java.util.Locale;

public class ServiceContext {

	private Locale userLocale;

	public Locale getUserLocale() {
		return userLocale;
	}
}

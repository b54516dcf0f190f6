/*
 * Stand-in for the vendor localization library's com.sap.localization.LocalizationException:
 * a text could not be found or formatted.
 */
package com.sap.localization;

public class LocalizationException extends Exception {

	public LocalizationException(String message, Throwable cause) {
		super(message, cause);
	}
}

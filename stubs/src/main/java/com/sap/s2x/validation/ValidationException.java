/*
 * Stand-in for the vendor translation library's com.sap.s2x.validation.ValidationException: the
 * stream read is not a translation document.
 */
package com.sap.s2x.validation;

public class ValidationException extends Exception {

	public ValidationException(String message) {
		super(message);
	}
}

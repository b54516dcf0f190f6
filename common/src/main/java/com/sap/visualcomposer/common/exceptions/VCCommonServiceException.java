/*
 * A checked exception whose four constructors pass the message and cause straight to Exception and
 * add no state of their own.
 */
package com.sap.visualcomposer.common.exceptions;

public class VCCommonServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public VCCommonServiceException() {
	}

	public VCCommonServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public VCCommonServiceException(String message) {
		super(message);
	}

	public VCCommonServiceException(Throwable cause) {
		super(cause);
	}
}

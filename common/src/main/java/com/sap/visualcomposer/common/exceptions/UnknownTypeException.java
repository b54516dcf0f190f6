/*
 * Both constructors delegate to the KitException constructors that set the fixed code
 * "9999999999".
 */
package com.sap.visualcomposer.common.exceptions;

public class UnknownTypeException extends KitException {
	
	private static final long serialVersionUID = 1590790407288191127L;

	public UnknownTypeException(Exception exn) {
		super(exn);
	}
	
	public UnknownTypeException(String msg) {
		super(msg);
	}

}

/*
 * Stand-in for the development server's com.sap.ds.core.exceptions.InvalidSettingsException (declared in throws clauses only).
 */
package com.sap.ds.core.exceptions;

public class InvalidSettingsException extends Exception {
}

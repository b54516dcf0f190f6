/*
 * Stand-in for the development server's com.sap.ds.core.exceptions.PersistencyException (declared in throws clauses only).
 */
package com.sap.ds.core.exceptions;

public class PersistencyException extends Exception {
}

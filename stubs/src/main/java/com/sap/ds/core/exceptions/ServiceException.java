/*
 * Stand-in for the development server's com.sap.ds.core.exceptions.ServiceException (declared in throws clauses only).
 */
package com.sap.ds.core.exceptions;

public class ServiceException extends Exception {
}

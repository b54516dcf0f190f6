/*
 * Stand-in for the development server's repository exception ActivationFailedException (declared in throws clauses only).
 */
package com.sap.ds.env.repository.exceptions;

public class ActivationFailedException extends Exception {
}

/*
 * Stand-in for the development server's repository accessor exception RevertFailedException (declared in throws clauses only).
 */
package com.sap.ds.env.repository.repositoryaccessor.exceptions;

public class RevertFailedException extends Exception {
}

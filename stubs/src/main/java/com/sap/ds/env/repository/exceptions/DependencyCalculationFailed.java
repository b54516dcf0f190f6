/*
 * Stand-in for the development server's repository exception DependencyCalculationFailed (declared in throws clauses only).
 */
package com.sap.ds.env.repository.exceptions;

public class DependencyCalculationFailed extends Exception {
}

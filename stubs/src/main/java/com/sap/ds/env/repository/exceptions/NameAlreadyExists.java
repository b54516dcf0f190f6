/*
 * Stand-in for the development server's repository exception NameAlreadyExists (declared in throws clauses only).
 */
package com.sap.ds.env.repository.exceptions;

public class NameAlreadyExists extends Exception {
}

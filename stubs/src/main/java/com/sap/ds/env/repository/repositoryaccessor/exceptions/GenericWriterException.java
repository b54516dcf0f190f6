/*
 * Stand-in for the development server's repository accessor exception GenericWriterException (declared in throws clauses only).
 */
package com.sap.ds.env.repository.repositoryaccessor.exceptions;

public class GenericWriterException extends Exception {
}

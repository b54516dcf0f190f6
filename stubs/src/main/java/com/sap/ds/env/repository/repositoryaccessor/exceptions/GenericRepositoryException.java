/*
 * Stand-in for the development server's repository accessor exception GenericRepositoryException, thrown by a
 * repository integrator when a lookup fails. It extends Exception directly, as its two siblings do.
 */
package com.sap.ds.env.repository.repositoryaccessor.exceptions;

public class GenericRepositoryException extends Exception {
}

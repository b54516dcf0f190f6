/*
 * Stand-in for the development server's repository accessor: one repository connection, which
 * the RepositoryManager hands out by key and tells as local or not.
 */
package com.sap.ds.env.repository.repositoryaccessor;

public class RepositoryAccessor {
}

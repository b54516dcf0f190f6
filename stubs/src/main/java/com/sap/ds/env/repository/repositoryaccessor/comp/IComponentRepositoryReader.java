/*
 * Stand-in for the development server's component repository reader (used as a type only).
 */
package com.sap.ds.env.repository.repositoryaccessor.comp;

public interface IComponentRepositoryReader {
}

/*
 * Stand-in for the development server's repository data binder DCInfo (used as a type only).
 */
package com.sap.ds.env.repository.repositoryaccessor.databinders;

public class DCInfo {
}

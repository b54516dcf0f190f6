/*
 * Stand-in for the development server's repository data binder SCInfo (used as a type only).
 */
package com.sap.ds.env.repository.repositoryaccessor.databinders;

public class SCInfo {
}

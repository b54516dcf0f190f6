/*
 * Stand-in for the development server's model export/import exception ModelImportException (declared in throws clauses only).
 */
package com.sap.ds.core.project.exportimport.exceptions;

public class ModelImportException extends Exception {
}

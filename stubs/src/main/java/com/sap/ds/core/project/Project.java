/*
 * Stand-in for the development server's project resource com.sap.ds.core.project.Project (used as a type only).
 */
package com.sap.ds.core.project;

public class Project {
}

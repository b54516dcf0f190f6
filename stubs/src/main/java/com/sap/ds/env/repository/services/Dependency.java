/*
 * Stand-in for the development server's runtime dependency descriptor (used as a type only).
 */
package com.sap.ds.env.repository.services;

public class Dependency {
}

/*
 * Stand-in for the connectivity library's NamingConversionException: no naming conversion strategy
 * could be made.
 */
package com.sap.vc.connectivity.util.exceptions;

public class NamingConversionException extends Exception {
}

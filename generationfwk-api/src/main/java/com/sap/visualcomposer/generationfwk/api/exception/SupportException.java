/*
 * Empty BaseException subtype with only its implicit default constructor available.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

import com.sap.exception.BaseException;

public class SupportException extends BaseException {
}

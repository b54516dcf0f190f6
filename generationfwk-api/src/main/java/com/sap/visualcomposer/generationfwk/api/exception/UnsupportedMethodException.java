/*
 * TransformationException subtype that carries just a location and a cause, without any message
 * key.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

import com.sap.tc.logging.Location;

public class UnsupportedMethodException extends TransformationException {
    public UnsupportedMethodException( Location location, Throwable t ) {
        super( location, t );
    }
}

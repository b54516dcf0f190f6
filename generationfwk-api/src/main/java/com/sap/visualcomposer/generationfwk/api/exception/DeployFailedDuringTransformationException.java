/*
 * Exception for failures during transformation that mirrors the TransformationException
 * constructors and forwards each argument set to the matching superclass constructor. Constructors
 * that take no Location use this class's own DEFAULT_LOCATION. Constructors that take no
 * ResourceAccessor go to superclass constructors that supply the shared
 * TransformationResourceAccessor singleton. As a TransformationException subtype, it can be thrown
 * wherever that type is declared.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;

public class DeployFailedDuringTransformationException extends TransformationException {
 
    
    /**
     * Fixed serialization identifier, so serialized instances stay compatible only while this
     * value is unchanged.
     */
    private final static long serialVersionUID = -8147637202850669760L;
    
    /**
     * Used by the constructors without a Location argument, so their log location names this class
     * rather than TransformationException.
     */
    private static Location DEFAULT_LOCATION = Location.getLocation(DeployFailedDuringTransformationException.class);
    
    /**
     * With only a message key, the superclass resolves the key against
     * TransformationResourceAccessor's bundle.
     */
    public DeployFailedDuringTransformationException( String messageKey ) {

        super(DEFAULT_LOCATION, messageKey);
    }
    
    public DeployFailedDuringTransformationException( String messageKey, ResourceAccessor resourceAccessor ) {

        super(DEFAULT_LOCATION, messageKey, resourceAccessor);
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey) {

        super( location, messageKey);
    }
    
    public DeployFailedDuringTransformationException( Location location, String messageKey, ResourceAccessor resourceAccessor) {

        super( location, messageKey, resourceAccessor );
    }

    /**
     * Parameters fill placeholders in the message resolved from the key, and the superclass
     * supplies the default accessor.
     */
    public DeployFailedDuringTransformationException( String messageKey,Object[] parameters) {

        super(DEFAULT_LOCATION, messageKey,parameters);
    }
    
    public DeployFailedDuringTransformationException( String messageKey,Object[] parameters, ResourceAccessor resourceAccessor ) {

        super(DEFAULT_LOCATION, messageKey,parameters, resourceAccessor );
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Object[] parameters)  {

        super( location,messageKey,parameters);
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Object[] parameters, Throwable throwable) {

        super(location,messageKey,parameters,throwable);
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Object[] parameters, ResourceAccessor resourceAccessor) {

        super(location,messageKey,parameters, resourceAccessor );
    }

    public DeployFailedDuringTransformationException( Location location, Throwable throwable) {

        super(location, throwable);
    }

    /**
     * Takes only a cause and no message key, so the superclass passes just the location and the
     * cause on to BaseException.
     */
    public DeployFailedDuringTransformationException( Throwable throwable) {

        super(DEFAULT_LOCATION,throwable);
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Throwable throwable)  {

        super( location,messageKey, throwable );
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Throwable throwable, ResourceAccessor resourceAccessor)  {

        super( location,messageKey, throwable, resourceAccessor );
    }

    /**
     * The cause comes before the objects here, matching the superclass signature, which reverses
     * them when calling BaseException.
     */
    public DeployFailedDuringTransformationException( Location location, String messageKey, Throwable throwable, Object[] objects) {

        super( location,messageKey, throwable, objects );
    }

    public DeployFailedDuringTransformationException( Location location, String messageKey, Throwable throwable, Object[] objects, ResourceAccessor resourceAccessor) {

        super( location,messageKey, throwable, objects, resourceAccessor );
    }
}

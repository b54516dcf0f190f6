/*
 * Base exception for the transformation step. It carries a logging Location, a message key,
 * optional message parameters, an optional cause and a ResourceAccessor that resolves the key.
 * Every constructor forwards to BaseException with the accessor placed second. When no accessor is
 * given, it uses the TransformationResourceAccessor singleton, and when no Location is given, it
 * uses DEFAULT_LOCATION.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;

public class TransformationException extends BaseException {

    
    /**
     * Location of this class, used by constructors that take no Location; subclasses pass their
     * own instead.
     */
    private static Location DEFAULT_LOCATION = Location.getLocation(TransformationException.class);
    
    /**
     * The argument order differs from BaseException's: the key comes first here, but after the
     * location and the accessor there.
     */
    public TransformationException( String messageKey ) {

        super(DEFAULT_LOCATION,TransformationResourceAccessor.getInstance(), messageKey);
    }
    
    public TransformationException( String messageKey, ResourceAccessor resourceAccessor ) {

        super(DEFAULT_LOCATION,resourceAccessor, messageKey);
    }

    public TransformationException( Location location, String messageKey) {

        super( location, TransformationResourceAccessor.getInstance(), messageKey);
    }
    
    public TransformationException( Location location, String messageKey, ResourceAccessor resourceAccessor) {

        super( location, resourceAccessor, messageKey );
    }

    public TransformationException( String messageKey,Object[] parameters) {

        super(DEFAULT_LOCATION,TransformationResourceAccessor.getInstance(), messageKey,parameters);
    }
    
    public TransformationException( String messageKey,Object[] parameters, ResourceAccessor resourceAccessor ) {

        super(DEFAULT_LOCATION,resourceAccessor, messageKey,parameters);
    }

    public TransformationException( Location location, String messageKey, Object[] parameters)  {

        super( location,TransformationResourceAccessor.getInstance(),messageKey,parameters);
    }

    /**
     * Parameters go before the cause, both here and in the BaseException call.
     */
    public TransformationException( Location location, String messageKey, Object[] parameters, Throwable throwable) {

        super(location,TransformationResourceAccessor.getInstance(),messageKey,parameters,throwable);
    }

    public TransformationException( Location location, String messageKey, Object[] parameters, ResourceAccessor resourceAccessor) {

        super(location,resourceAccessor,messageKey,parameters);
    }

    /**
     * Cause-only constructors give BaseException no message key and no accessor, just the location
     * and the cause.
     */
    public TransformationException( Location location, Throwable throwable) {

        super(location, throwable);
    }

    public TransformationException( Throwable throwable) {

        super(DEFAULT_LOCATION,throwable);
    }

    public TransformationException( Location location, String messageKey, Throwable throwable)  {

        super( location,TransformationResourceAccessor.getInstance(),messageKey, throwable );
    }

    public TransformationException( Location location, String messageKey, Throwable throwable, ResourceAccessor resourceAccessor)  {

        super( location,resourceAccessor, messageKey, throwable );
    }

    /**
     * The cause is taken before the parameters but handed to BaseException after them, like the
     * other cause-carrying constructors.
     */
    public TransformationException( Location location, String messageKey, Throwable throwable, Object[] objects) {

        super( location,TransformationResourceAccessor.getInstance(), messageKey, objects, throwable );
    }

    public TransformationException( Location location, String messageKey, Throwable throwable, Object[] objects, ResourceAccessor resourceAccessor) {

        super( location,resourceAccessor, messageKey, objects, throwable );
    }
}

/*
 * Localizes message keys through a single shared accessor bound to the TransformationMessages
 * resource bundle. The two static lookups format a key, with or without string parameters. On a
 * LocalizationException, they log an error naming the key and return an empty string instead of
 * throwing.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.localization.LocalizationException;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.generationfwk.logging.LogUtils;

public class TransformationResourceAccessor extends ResourceAccessor {

	private static final String BUNDLE_NAME = "com.sap.visualcomposer.generationfwk.api.exception.TransformationMessages";
	
	
	/**
	 * The constructor is private, so the instance field below is the only accessor this class
	 * creates.
	 */
	private TransformationResourceAccessor()
	{
		super(BUNDLE_NAME);
	}

	public static TransformationResourceAccessor getInstance() {
		return instance;
	}
	
	/**
	 * Created eagerly when the class initializes, before other classes can call getInstance.
	 */
	private static final TransformationResourceAccessor instance = new TransformationResourceAccessor();
	
	private static Location location = Location.getLocation(TransformationResourceAccessor.class.getName());

	public static String getlocalizedString(String messagekey) {
	    String messageText = "";
	    try{
	       messageText = LocalizableTextFormatter.formatString(instance, messagekey);                  
	    }
	    catch(LocalizationException le){	        
          // The missing key fills placeholder {0}, and the caller receives the empty string
          // assigned above.
          LogUtils.simpleLog(Severity.ERROR,location,"Message with ID {0} does not exist","",
                  "DS.gfwk_gen.010001",le, new Object[] { messagekey } );	        
	    }	    
	    return messageText;	    
	}
	
	public static String getlocalizedString(String messagekey, String[] params) {
        String messageText = "";
        try{
            messageText = LocalizableTextFormatter.formatString(instance, messagekey , params);                  
        }
        catch(LocalizationException le){         
          LogUtils.simpleLog(Severity.ERROR,location,"Message with ID {0} does not exist","",
                  "DS.gfwk_gen.010001",le, new Object[] { messagekey } );            
        }       
        return messageText;      
    }
}

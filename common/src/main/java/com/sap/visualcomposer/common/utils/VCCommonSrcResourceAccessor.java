package com.sap.visualcomposer.common.utils;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.localization.LocalizationException;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Eagerly created singleton on the same bundle as Messages. Lookup failures return "" here,
 * whereas Messages returns the key wrapped in '!'.
 */
public class VCCommonSrcResourceAccessor extends ResourceAccessor {

	/** The logging Location for this class. */
	private static Location location = Location.getLocation(VCCommonSrcResourceAccessor.class.getName());
	
	/** The name of the resource bundle. */
	private final static String BUNDLE_NAME = "com.sap.visualcomposer.common.utils.messages";

	/** The only instance of the resource accessor. */
	private static final VCCommonSrcResourceAccessor instance = new VCCommonSrcResourceAccessor();	

	/**
	 * Private constructor.
	 */
	private VCCommonSrcResourceAccessor() {
		super(BUNDLE_NAME);
	}
	
	/**
	 * @return the only instance of this VCCommonSrcResourceAccessor
	 */
	public static VCCommonSrcResourceAccessor getInstance() {
		return instance;		
	}

	/**
	 * @param messagekey
	 * @return the localized text, or an empty string if the message does not exist
	 */
	public static String getlocalizedString(final String messagekey) {
		String text;
		try {
			text = LocalizableTextFormatter.formatString(instance, messagekey);
		} catch (LocalizationException e) {
		     // Only LocalizationException is caught. It is logged at severity 500 with the key,
		     // and the text falls back to "".
		     com.sap.ds.core.logging.Logger.log(
                 Severity.ERROR,
                 location,
                 "Message with ID " + messagekey + " does not exist",
                 "",
                 e);
			text = "";	
		} 
		return text;
	}
	
	/**
	 * @param messageKey
	 * @param params
	 * @return the localized text, or an empty string if the message does not exist
	 */
	public static String getlocalizedString(final String messageKey, final String[] params) {
		String text;
		try {
			// params reach the formatter unchanged, with the same empty-string fallback as the
			// single-key variant.
			text = LocalizableTextFormatter.formatString(instance, messageKey, params);
		} catch (LocalizationException e) {
		     com.sap.ds.core.logging.Logger.log(
	                 Severity.ERROR,
	                 location,
	                 "Message with ID " + messageKey + " does not exist",
	                 "",
	                 e);
			text = "";
		} 
		return text;
	}

}

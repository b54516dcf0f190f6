package com.sap.visualcomposer.common.utils;

import com.sap.visualcomposer.common.bcksrv.util.resources.ResourceUtils;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * This class provides a wrapper for resource util.
 *
 */
public class Messages {

	/**
	 * Resolves to "com.sap.visualcomposer.common.utils.messages", the same bundle
	 * VCCommonSrcResourceAccessor reads.
	 */
	private static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".messages";

	private static ResourceUtils resourceUtil = new ResourceUtils();

	/** Do not instantiate this class. */
	private Messages() {
	}

	/**
	 * This method localizes the parameter key according to the parameter user
	 * locale and returns the localized message.
	 *
	 * @param key
	 *            The key to localize
	 * @param userLocale
	 *            The locale into which the string is to be localized.
	 * @return The localized message according to the key and the locale,
	 *         otherwise the returned String will start and end with a '!' eg
	 *         '!xxx_KEY_xxx!'
	 */
	public static String getString(final String key, final Locale userLocale) {

		try {
			return resourceUtil.getString(BUNDLE_NAME, key, userLocale);
		} catch (final MissingResourceException e) {
			// Only a missing resource is caught. The caller gets the key wrapped in '!', e.g.
			// "!KEY!"; a null key yields "!null!".
			return '!' + key + '!';
		}
	}

	/**
	 * This method localizes the parameter key according to the parameter user
	 * locale, fills the variables with values and returns the localized
	 * message.
	 *
	 * @param key
	 *            The key of the message we want to localize.
	 * @param params
	 *            The parameters to set into the message (can be null)
	 * @param userLocale
	 *            The locale to localize into.
	 * @return The localized message according to the key and the locale or a
	 *         String containing the key enclosed in '!' (if the message can't be found)
	 */
	public static String getString(final String key, final Object[] params, final Locale userLocale) {

		try {
			// params is passed to ResourceUtils as given.
			return resourceUtil.getString(BUNDLE_NAME, key, params, userLocale);
		} catch (final MissingResourceException e) {
			// Same fallback as the key-only variant, so both forms return the wrapped key when it
			// is absent.
			return '!' + key + '!';
		}
	}

	public static final String XMLComponentBuilder_MSG_DESCRIPTION = "XMSG_XMLComponentBuilder_DESCRIPTION";

}

package com.sap.visualcomposer.common.bcksrv.util.resources;

import com.sap.ds.core.processor.IServiceLocator;
import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.core.service.IService;
import com.sap.visualcomposer.common.utils.VCLogger;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceUtils {

	/**
	 * Looks up key in the named bundle. A null userLocale falls back to getLocale(), which never
	 * returns null. The key itself comes back when the bundle name or key is null or the key is
	 * missing. A bundle that cannot be found throws MissingResourceException from getBundle,
	 * outside the try, so it reaches the caller.
	 */
	public final String getString(String globalBundle, String key, Locale userLocale) {
		Locale locale = userLocale;
		if (userLocale == null) {
			locale = getLocale();
		}
		String result = key;
		if ((globalBundle != null) && (key != null) && (locale != null)) {
			ResourceBundle resourceBundle = ResourceBundle.getBundle(globalBundle,
					locale);
			try {
				result = resourceBundle.getString(key);
			} catch (MissingResourceException mre) {
				// unknown key: the key itself is returned
			}
		}
		return result;
	}
	
	/**
	 * Default method to retrieve the string for the given key.
	 * This method returns key if the key is not found in the bundle
	 *
	 * @param key
	 * @param locale local in which format the string has to be returned
	 * @return loaded string
	 */
	public final String getString(String key, Locale locale) {
		return getString("com.sap.vc.bcksrv.common.util.resources.dictionary", key, locale);
	}

	/**
	 * A null key returns null. Non-null params run the text through MessageFormat, e.g. "{0} rows"
	 * with {5} gives "5 rows". A MissingResourceException is logged and the key is returned
	 * unformatted.
	 */
	public String getString(String globalBundle, String key,
			Object[] params, Locale locale) {
		if (key == null) {
			return null;
		}
		String result = key;
		try {
			result = getString(globalBundle, key, locale);
			if (params != null) {
				result = MessageFormat.format(result, params);
			}
		} catch (MissingResourceException e) {
			VCLogger.INSTANCE().err("Strings getNLSString for key: "+key+", Message: "+e.getMessage());
		}
		return result;
	}
	/**
	 * Takes the user locale from the "R3Provider" service context. Any null along the way, or any
	 * exception, falls back to Locale.getDefault(), so the result is never null.
	 */
	private static Locale getLocale() { 
		Locale locale = null; 
		IServiceLocator svcMgr = null; 
		IService srv = null; 
		try { 
			svcMgr = DevelopmentServer.getInstance().getRuntime().getServiceLocator(); 
			if (svcMgr != null) {
				// any failure here is caught below and "Locale.getDefault()" is used
				srv = svcMgr.getService("R3Provider"); 
				if (srv != null) {
					locale = srv.getServiceContext().getUserLocale();
				}
			}
			if (locale == null) {
				locale = Locale.getDefault(); 
			}
			} catch (Exception e) { 
				locale = Locale.getDefault(); 
				VCLogger.INSTANCE().err("ResourceUtils.getLocale(): Error occured when trying to get user locale "+e.getMessage()); 
			} catch (Throwable t) {
				locale = Locale.getDefault();
				VCLogger.INSTANCE().err("ResourceUtils.getLocale(): Error occured when trying to get user locale "+t.getMessage()); 
			}
		
		return locale; 
}
}

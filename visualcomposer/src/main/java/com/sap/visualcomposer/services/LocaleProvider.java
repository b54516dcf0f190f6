/*
 * Gets the locale from the runtime's MessageResourceBundle service, falling back to the JVM
 * default locale when fetching or calling that service throws.
 */
package com.sap.visualcomposer.services;

import com.sap.ds.core.processor.IServiceLocator;
import com.sap.ds.core.runtime.DevelopmentServer;

import java.util.Locale;

public class LocaleProvider {
  
  static public Locale getLocale() {
    // Sits outside the try, so a failure here propagates instead of yielding the default locale.
    IServiceLocator svcMgr = DevelopmentServer.getInstance().getRuntime().getServiceLocator();
    Locale locale = null;
    try {
      IMessageResourceBundle msgResourceBundle = (IMessageResourceBundle) svcMgr.getService("MessageResourceBundle"); //$NON-NLS-1$
      locale = msgResourceBundle.getLocale();
    } catch (Exception e) {
      locale = Locale.getDefault();
    }
    return locale;
  }
}

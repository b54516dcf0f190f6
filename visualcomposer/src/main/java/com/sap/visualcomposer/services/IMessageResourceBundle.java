package com.sap.visualcomposer.services;

import java.util.Locale;

/**
 * LocaleProvider looks this up as the "MessageResourceBundle" service.
 */
public interface IMessageResourceBundle {
  /**
   * Get the locale of the message resources.
   * @return the component's locale
   */
  public Locale getLocale();
}

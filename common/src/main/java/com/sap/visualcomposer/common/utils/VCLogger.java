package com.sap.visualcomposer.common.utils;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.exceptions.VCCommonServiceException;

/**
 * Singleton wrapper around one trace location and the server system category. Every instance
 * method writes through the shared static fields.
 */
public class VCLogger {

  public static final int DEFAULT_ERROR_TYPE = -1;      // error type for default error message

  // Logging
  protected static Location m_tracer = null;
  protected static Category m_category = null;
  /**
   * Must stay after the two fields above. Static initializers run in text order, so if this line
   * came first the constructor would set the fields and the later "= null" initializers would
   * clear them again.
   */
  private static VCLogger m_logger = new VCLogger("com.sap.portal.vc.server");

  private VCLogger(String location_name) {
    if (m_tracer == null) {
      init(location_name);
    }
  }

  /**
   * Always returns the one instance built at class load, so callers cannot choose the location
   * name.
   */
  public static VCLogger INSTANCE() {
    return m_logger;
  }

  /**
   * Checked again under the lock so two callers cannot both set the fields.
   */
  protected synchronized void init(String location_name) {
    if (m_tracer == null) {
      m_category = Category.SYS_SERVER;
      m_tracer = Location.getLocation(location_name);
    }
  }

  /**
   * The stack trace goes to the trace at debug severity only, and the message goes to the category
   * at error level. This method never returns normally.
   */
  public void serviceError(Exception e, int type, String message) throws VCCommonServiceException {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.errorT(m_tracer, message);
    throw new VCCommonServiceException(message);
  } // end serviceError()

  /**
   * Write an error message to web application logs.
   * @param e      Exception
   * @param type   Type of error
   * @param message   Error description
   */
  public void serviceFatal(Exception e, int type, String message) throws VCCommonServiceException {
    // Same as serviceError, but the category entry is written at fatal level.
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.fatalT(m_tracer, message);
    throw new VCCommonServiceException(message);
  } // end serviceFatal()

  /**
   * Write an error message to web application logs.
   * @param e      Exception
   * @param message   Error description
   */
  public void writeServiceError(Exception e, String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.errorT(m_tracer,  message);
  } // end writeServiceError()

  /**
   * Write an error message to web application logs.
   * @param e      Exception
   * @param message   Error description
   */
  public void writeServiceFatal(Exception e,String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.fatalT(m_tracer, message);
  } // end writeServiceFatal()

  /**
   * Used by logging to report the method entry call with given name
   *
   * @param methodName -  method name
   */
  public void entering(String methodName) {
    m_tracer.entering(methodName);}

  /**
   * Used by logging to report the method entry call with given name and parameter values
   *
   * @param methodName - method name
   * @param args - method parameters values
   */
  public void entering(String methodName, Object[] args) {
    m_tracer.entering(methodName, args);
  } // end entering()

  /**
   * Used by logging to report the method exit call with given name
   *
   * @param methodName - method name
   */
  public void exiting(String methodName) {
    m_tracer.exiting(methodName);}

  /**
   * Used by logging to report the method exit call with given name and the return value
   * @param methodName
   * @param args
   */
  public void exiting(String methodName, Object[] args) {
    m_tracer.exiting(methodName, args);
  } // end exiting()

  /**
   * Print the debugging message to trace file and tracer/web application logs.
   * @param msg Debugging message
   */
  public void debugT(String msg) {
    // Guard skips the call when debug is off. dbg below writes without this check.
    if (isTraceOn(Severity.DEBUG)) {
      m_tracer.debugT(msg);
    }
  } // end debugT()

  /**
   * Write an error message to trace file.
   * @param errMsg   Error description
   */
  public void err(String errMsg) {
    this.m_tracer.errorT(errMsg);

  } // end err()

  /**
   * Write an debugg message to trace file.
   * @param dbgMsg   Debugging message
   */
  public void dbg(String dbgMsg) {
    this.m_tracer.debugT(dbgMsg);
  } // end dbg()

  /**
   * Write an error message to web application logs.
   * @param type Type of error
   * @param message Error description
   */
  public String writeError(int type, String message) {
    m_category.errorT(m_tracer, message);
    // Example: type -1 and message "x" give <ERROR code="-1">x</ERROR>. XMLHelper.XML_ERROR treats
    // a root element named ERROR as a failure.
    return "<ERROR code=\"" + type + "\">" + message + "</ERROR>";
  } // end writeError()

  /**
   * Write an error message to web application logs.
   * @param e    Exception
   * @param type Type of error
   * @param message Error description
   */
  public String writeError(Exception e, int type, String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.errorT(m_tracer, message);
    // e must be non-null, since its message is appended after a colon. The text is XML-escaped.
    return "<ERROR code=\"" + type + "\">" + XMLHelper.xmlEncode(message + ":" + e.getMessage()) + "</ERROR>";
  } // end writeError()

  /**
   * Write an error message to web application logs.
   * @param e    Exception
   * @param type Type of error
   * @param message Error description
   */
  public String writeFatal(Exception e, int type, String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.fatalT(m_tracer, message);
    return "<ERROR code=\"" + type + "\">" + XMLHelper.xmlEncode(message + ":" + e.getMessage()) + "</ERROR>";
  } // end writeFatal()

  /**
   * Write an error message to web application logs.
   * @param e    Exception
   * @param message Error description
   */
  public void writeError(Exception e, String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    // Appends e.toString(), so both the exception class and its message appear in the log.
    m_category.errorT(m_tracer, message + " details: " + e);
  } // end writeError()

  /**
   * Write an error message to web application logs.
   * @param e    Exception
   * @param message Error description
   */
  public void writeFatal(Exception e, String message) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
    m_category.fatalT(m_tracer,message + " detalis: " + e);
  } // end writeFatal()

  /**
   * Write an exception's stack trace to trace file.
   * @param e    Exception
   */
  public void trace(Exception e) {
    m_tracer.traceThrowableT(Severity.DEBUG, "", e);
  } // end trace()

  /**
   * Does the defined tracer on?
   * @param svr Severity level
   * @return true or false
   */
  public boolean isTraceOn(int svr) {

    // Only debug, error and fatal are mapped. Any other severity reports false even when it is
    // enabled.
    if (Severity.DEBUG == svr) {
      return this.m_tracer.beDebug();
    } else if (Severity.ERROR == svr) {
      return this.m_tracer.beError();
    } else if (Severity.FATAL == svr) {
      return this.m_tracer.beFatal();
    } else {
      return false;
    }

  } // end isTraceOn()

  /**
   * Does the defined tracer on?
   * Note that this function uses INSTANCE() within.
   * @return true or false
   */
  public static boolean isERR() {
    // Static shortcut through the singleton for callers that hold no instance.
    return INSTANCE().isTraceOn(Severity.ERROR);
  } // end isERR()

  /**
   * Does the defined tracer on?
   * Note that this function uses INSTANCE() within.
   * @return true or false
   */
  public static boolean isDBG() {
    return INSTANCE().isTraceOn(Severity.DEBUG);
  } // end isDBG()

  /**
   * Does the defined logger is switched on the informative level?
   * @param svr Severity level
   * @return true or false
   */
  public boolean isLoggerOn(int svr) {
    // Same mapping as isTraceOn, but asks the category instead of the trace location.
    if (Severity.DEBUG == svr) {
      return this.m_category.beDebug();
    } else if (Severity.ERROR == svr) {
      return this.m_category.beError();
    } else if (Severity.FATAL == svr) {
      return this.m_category.beFatal();
    } else {
      return false;
    }
  } // end isLoggerOn()

  /**
   * Write a debugging info message to web application logs.
   * @param message Debugging info description
   */
  public void writeDebugInfo(String message) {
    this.m_tracer.debugT(m_category, message);
  } // end writeDebugInfo()

  /**
   * Write the informative message to web application logs.
   * @param message Information
   */
  public void writeInfo(String message) {
    m_category.info(m_tracer, message);
  } // end writeInfo()

} // end VCLogger

// end VCLogger.java

/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.LogController: the common base of
 * Location (trace) and Category (log). A record is written to System.err when its severity reaches
 * the controller's effective severity; the default threshold is read from the system property
 * "com.sap.tc.logging.severity" (an int, WARNING when unset).
 */
package com.sap.tc.logging;

import java.text.MessageFormat;

public abstract class LogController {

	private final String name;
	private int effectiveSeverity;

	LogController(String name) {
		this.name = name;
		this.effectiveSeverity = Integer.getInteger("com.sap.tc.logging.severity", Severity.WARNING).intValue();
	}

	public String getName() {
		return name;
	}

	public int getEffectiveSeverity() {
		return effectiveSeverity;
	}

	public void setEffectiveSeverity(int severity) {
		this.effectiveSeverity = severity;
	}

	public boolean beLogged(int severity) {
		return severity >= effectiveSeverity;
	}

	public boolean beDebug() {
		return beLogged(Severity.DEBUG);
	}

	public boolean beInfo() {
		return beLogged(Severity.INFO);
	}

	public boolean beWarning() {
		return beLogged(Severity.WARNING);
	}

	public boolean beError() {
		return beLogged(Severity.ERROR);
	}

	public boolean beFatal() {
		return beLogged(Severity.FATAL);
	}

	LogRecord write(int severity, LogController other, String msgId, String message, Object[] args, Throwable t) {
		if (!beLogged(severity)) {
			return null;
		}
		String text = message;
		if (args != null && args.length > 0 && message != null) {
			text = MessageFormat.format(message.replaceAll("'", "''"), args);
		}
		String source = other != null ? name + " (" + other.getName() + ")" : name;
		LogRecord record = new LogRecord(severity, source, msgId, text);
		// The real library hands each record to the logs attached to the controller, but this stub
		// prints every record that passes the threshold to System.err.
		System.err.println(record);
		if (t != null) {
			t.printStackTrace();
		}
		return record;
	}

	public LogRecord logT(int severity, String message) {
		return write(severity, null, null, message, null, null);
	}

	public LogRecord logT(int severity, LogController other, String message) {
		return write(severity, other, null, message, null, null);
	}

	public LogRecord logThrowableT(int severity, LogController other, String message, Throwable t) {
		return write(severity, other, null, message, null, t);
	}

	public LogRecord traceThrowableT(int severity, String message, Throwable t) {
		return write(severity, null, null, message, null, t);
	}

	public LogRecord debugT(String message) {
		return write(Severity.DEBUG, null, null, message, null, null);
	}

	public LogRecord debugT(LogController other, String message) {
		return write(Severity.DEBUG, other, null, message, null, null);
	}

	public LogRecord infoT(String message) {
		return write(Severity.INFO, null, null, message, null, null);
	}

	public LogRecord info(LogController other, String message) {
		return write(Severity.INFO, other, null, message, null, null);
	}

	public LogRecord warningT(String message) {
		return write(Severity.WARNING, null, null, message, null, null);
	}

	public LogRecord errorT(String message) {
		return write(Severity.ERROR, null, null, message, null, null);
	}

	public LogRecord errorT(LogController other, String message) {
		return write(Severity.ERROR, other, null, message, null, null);
	}

	public LogRecord fatalT(LogController other, String message) {
		return write(Severity.FATAL, other, null, message, null, null);
	}
}

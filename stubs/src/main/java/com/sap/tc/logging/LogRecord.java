/*
 * Stand-in for the vendor logging library's com.sap.tc.logging.LogRecord:
 * the line that a log or trace call wrote.
 */
package com.sap.tc.logging;

public class LogRecord {

	private final int severity;
	private final String source;
	private final String msgId;
	private final String text;

	LogRecord(int severity, String source, String msgId, String text) {
		this.severity = severity;
		this.source = source;
		this.msgId = msgId;
		this.text = text;
	}

	public int getSeverity() {
		return severity;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getText() {
		return text;
	}

	public String toString() {
		return "[" + Severity.toString(severity) + "] " + source + (msgId != null ? " " + msgId : "") + ": " + text;
	}
}

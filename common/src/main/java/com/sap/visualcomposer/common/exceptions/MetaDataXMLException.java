package com.sap.visualcomposer.common.exceptions;

/**
 * Thrown when the metadata XML model is given something it cannot hold. The second constructor
 * keeps the localized text of the message, which getLocalizedMessage returns.
 */
public class MetaDataXMLException extends Exception {

	private static final long serialVersionUID = 1L;

	private String localizedMessage = null;

	public MetaDataXMLException(String message) {
		super(message);
	}

	public MetaDataXMLException(String message, String localizedMessage) {
		super(message);
		this.localizedMessage = localizedMessage;
	}

	@Override
	public String getLocalizedMessage() {
		return localizedMessage != null ? localizedMessage : super.getLocalizedMessage();
	}
}

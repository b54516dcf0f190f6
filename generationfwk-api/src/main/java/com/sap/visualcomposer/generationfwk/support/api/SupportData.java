package com.sap.visualcomposer.generationfwk.support.api;

/**
 * A named value of a {@link SupportInfoSection}. Created only by the section.
 * 
 */
public class SupportData {

	private String _name;
	private String _value;

	SupportData(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		_value = value;
	}
}

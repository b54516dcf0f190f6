package com.sap.visualcomposer.common.exceptions;

import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.AbstractElement;

/**
 * Holds the two clashing fields and the element that contains them. The message is built from
 * their attributes each time it is requested.
 */
public class FieldNameAlreadyExists extends MetaDataXMLException {
	
	/**
	 * The exception notes that there exists a field with duplicated name.
	 * This class differs from other VC exceptions as it not only gives a message,
	 * but also notes the context of this exception.
	 * */
	private static final long serialVersionUID = 1L;

	private AbstractElement m_field = null;
	
	private AbstractElement m_dplField = null;
	
	private AbstractElement m_context = null;
	
	public FieldNameAlreadyExists(String message) {
		super(message);
	}
	
	public FieldNameAlreadyExists(AbstractElement fld,
							  AbstractElement dupFld,
						   	  AbstractElement context) {
		super("");
		this.m_field = fld;
		this.m_context = context;
		this.m_dplField = dupFld;
	}
	
	/**
	 * Built only from the stored elements. A null element contributes an empty string, e.g.
	 * "Duplicated fields found: 'a','b' (n) in parent". Without any element (the message-only
	 * constructor) the message passed in is returned.
	 */
	@Override
	public String getMessage() {
		if (m_field == null && m_dplField == null && m_context == null) {
			return super.getMessage();
		}
		return "Duplicated fields found: '"+this.getFieldAppName()+
		   "','"+this.getDuplicatedFieldAppName()+"' ("+this.getDuplicatedFieldName()+") in "+this.getFieldParentAppName();
	}
	
	public String getFieldAppName() {
		String retStr = "";
		if(null != this.m_field) {
		   retStr = this.m_field.getAttribute("appName");
		}
		return retStr;
	}
	
	public String getFieldParentAppName() {
		String retStr = "";
		if(null != this.m_context) {
		   retStr = this.m_context.getAttribute("appName");
		}
		return retStr;
	}
	
	public String getDuplicatedFieldAppName() {
		String retStr = "";
		if(null != this.m_dplField) {
		   retStr = this.m_dplField.getAttribute("appName");
		}
		return retStr;
	}
	
	/**
	 * The bracketed name in the message comes from the duplicate field, not from the first one.
	 */
	public String getDuplicatedFieldName() {
		String retStr = "";
		if(null != this.m_dplField) {
		   retStr = this.m_dplField.getAttribute("name");
		}
		return retStr;
	}
	
	public String getFieldName() {
		String retStr = "";
		if(null != this.m_field) {
		   retStr = this.m_field.getAttribute("name");
		}
		return retStr;
	}
}

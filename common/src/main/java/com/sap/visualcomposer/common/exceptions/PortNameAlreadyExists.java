package com.sap.visualcomposer.common.exceptions;

import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.AbstractElement;

/**
 * Holds both ports and their direction. getMessage reads appName and name from the elements on
 * every call; without ports (the message-only constructor) it gives the message passed in.
 */
public class PortNameAlreadyExists extends MetaDataXMLException {
	
	/**
	 * The exception notes that there exist two ports with a duplicated name.
	 * This class differs from other VC exceptions as it not only gives a message,
	 * but also notes the context of this exception.
	 * */
	private static final long serialVersionUID = 1L;

	private AbstractElement m_port = null;
	private AbstractElement m_port2 = null;
	private String m_direction = null;
	
	public PortNameAlreadyExists(String message) {
		super(message);
	}
	
	public PortNameAlreadyExists(AbstractElement p,
							  AbstractElement p2,
						   	  String dir) {
		super("");
		this.m_port = p;
		this.m_port2 = p2;
		this.m_direction = dir;
	}

	@Override
	public String getMessage() {
		if (m_port == null || m_port2 == null) {
			return super.getMessage();
		}
		// The bracketed name is read from the first port only, e.g. "Duplicated ports of type in
		// found: 'p1','p2' (n)".
		return "Duplicated ports of type "+m_direction+" found: '"+m_port.getAttribute("appName")+
			   "','"+m_port2.getAttribute("appName") +"' ("+ m_port.getAttribute("name")+")";
	}
}

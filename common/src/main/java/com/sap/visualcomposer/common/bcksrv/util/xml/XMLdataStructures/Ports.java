/*
 * Keeps a service's ports in six maps, one per port element type, each keyed by the port's app
 * name; addPort fills them, while hasPort and hasInput query them. elementToXML walks every type
 * map through printPorts, writing each port inside a members tag. While writing, it collects port
 * ids (skipping DataSet ports) and matchIds into the shared interfaces buffer that printInterfaces
 * returns. printInterfaces stays empty until elementToXML has run, and each call rebuilds the
 * buffer.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.exceptions.PortNameAlreadyExists;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents the port info of a service (a.k.a. metadata unit, a.k.a. business service)
 * 
 */
public class Ports implements IMetaDataXMLElement {

	private HashMap m_directionsPortsMap = new HashMap(4);

	private StringBuffer interfaces;

	Ports() {
		// Create a map per port type
		m_directionsPortsMap.put("gml2:DataIn", new HashMap());
		m_directionsPortsMap.put("gml2:DataOut", new HashMap());
		m_directionsPortsMap.put("gml2:ConfigPort", new HashMap());
		m_directionsPortsMap.put("gml2:DataSet", new HashMap());
		m_directionsPortsMap.put("gml2:SignalIn", new HashMap());
		m_directionsPortsMap.put("gml2:SignalOut", new HashMap());
	}

	/*
	 * Add the given port to the map of its port type, keyed by its app name
	 */
	void addPort(Port newPort) throws MetaDataXMLException {
		if (newPort == null)
			return;
		
		String portType = newPort.getElementType();
		try {
			// An unknown port type gives a null map, so the NullPointerException is caught below
			// and rethrown as a MetaDataXMLException naming the type.
			HashMap directionPorts = (HashMap) m_directionsPortsMap.get(portType);
			// put has already replaced the earlier port with the same app name before the
			// duplicate is reported, so the new port stays in the map.
			Port oldPort = (Port)directionPorts.put(newPort.getAppName(), newPort);
			if (oldPort != null) {
				throw new PortNameAlreadyExists(newPort, oldPort, newPort.getAttribute("type"));
			}
		} catch (RuntimeException e) {
			throw new MetaDataXMLException("Cant add port , invalid port type " + portType + ". error message: " + e.getMessage());
		}
	}

	/*
	 * Convert these ports to an XML compliant string. All the ports are put inside a members tag.
	 */
	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException {
		StringBuffer sb = new StringBuffer();
		
		sb.append("<members>");
		
		Iterator iter = m_directionsPortsMap.values().iterator();
		// Reset on every call so ids from earlier serializations are not repeated.
		interfaces = new StringBuffer();
		while (iter.hasNext()) {
			printPorts(sb, (HashMap) iter.next(), unit);
		}
		
		sb.append("</members>");
		
		if (interfaces.length() > 0) {
			// Drops the leading space of the first entry, e.g. ids a and b build " a b", which
			// becomes "a b".
			interfaces.delete(0, 1);
		}
		
		return sb.toString();
	}

	private void printPorts(StringBuffer sb, HashMap portsMap, MetaDataXML unit) throws MetaDataXMLException {
		Collection ports = portsMap.values();
		Iterator iter = ports.iterator();
		HashMap existingPortNames = new HashMap();

		while (iter.hasNext()) {
			Port currentPort = (Port) iter.next();
			String portName = currentPort.getName();
			// Names are checked only within one type map and separately from the app-name keys, so
			// two ports with different app names but equal names still clash here.
			Port oldPort = (Port) existingPortNames.put(portName, currentPort);
			if (oldPort != null) {
				throw new PortNameAlreadyExists(currentPort, oldPort, (currentPort
						.getAttribute("type")));
			}
			sb.append(currentPort.elementToXML(unit));
			if (!currentPort.getElementType().equals("gml2:DataSet")) {
				interfaces.append(" " + currentPort.getAttribute("id"));
			}

			String matchId = currentPort.getAttribute("matchId");
			if (matchId != null) {
				interfaces.append(" " + matchId);
			}
		}
	}

	public String printInterfaces() {
		if (interfaces == null) {
			return "";
		} else {
			return interfaces.toString();
		}
	}

	/*
	 * Checks if we have the requested port.
	 */
	boolean hasPort(String direction) throws MetaDataXMLException {
		try {
			HashMap directionMap = (HashMap) m_directionsPortsMap.get(direction);
			// An unknown direction yields a null map, and the resulting exception is wrapped as
			// below.
			return !directionMap.isEmpty();
		} catch (RuntimeException e) {
			throw new MetaDataXMLException("invlaid port direction " + direction + ". error message: " + e.getMessage());
		}
	}

	boolean hasInput() throws MetaDataXMLException {
		try {
			HashMap directionMap = (HashMap) m_directionsPortsMap.get("gml2:DataIn");
			// Input counts only when DataIn holds a port whose app name is vc:INPUT.
			if (directionMap.isEmpty()) {
				return false;
			}
			// check for default input.
			return directionMap.containsKey("vc:INPUT");
		} catch (RuntimeException e) {
			throw new MetaDataXMLException("invlaid port direction gml2:DataIn. error message: " + e.getMessage());
		}

	}
}

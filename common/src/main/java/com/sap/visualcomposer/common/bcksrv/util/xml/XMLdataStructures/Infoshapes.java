package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class represents the infoshapes section in the
 * Metadata XML document.
 */
public class Infoshapes implements IMetaDataXMLElement {
	
	// map with 4 elements (keys gml2:DataIn, gml2:DataOut, gml2:DataInOut
	// and gml2:ConfigPort), each with a map that represents all infoshapes for the 
	// given direction of the request/listener:
	// infoshapes["gml2:DataIn"]["infoshape1appname"] => infoshape1
	// infoshapes["gml2:DataIn"]["infoshape2"] => infoshape2
	// infoshapes["gml2:DataOut"]["infoshape1"] => infoshape3
	// infoshapes["gml2:DataInOut"]["infoshape1"] => infoshape1
	// etc.
	private HashMap m_directionsPortsMap = new HashMap(3);

	/**
	 * Public constructor - creates an empty infoshapes container
	 */
	public Infoshapes(){	
		// add port directions map
		m_directionsPortsMap.put("gml2:DataIn", new HashMap());
		// Only these four directions exist as keys. addInfoshape, getInfoshape(name, direction)
		// and isExists(name, direction) need one of them, or the map lookup yields null.
		m_directionsPortsMap.put("gml2:DataOut", new HashMap());
		m_directionsPortsMap.put("gml2:DataInOut", new HashMap());
		m_directionsPortsMap.put("gml2:ConfigPort", new HashMap());	
	}
	
	/**
	 * Add an infoshape to the container
	 * @param infoshape - The XMLInfoShape object to be added
	 */
	public Infoshape addInfoshape( Infoshape infoshape){
		if (infoshape != null){
			String appName = infoshape.getAppName();
			String direction = infoshape.getDirection();
			HashMap directonInfoshapes = (HashMap)m_directionsPortsMap.get(direction);
			// Keyed by appName within a direction: a second infoshape with the same appName and
			// direction replaces the first, which is returned; otherwise null is returned.
			return (Infoshape)directonInfoshapes.put(appName, infoshape);
			
		}
		return null;
	}
	/**
	 * IsExists - by application name
	 * @param appName - the application name of the new infoshape
	 * @return boolean - wether such application name exists or not
	 */
	 public boolean isExists(String appName) {
       	// Only DataIn, DataInOut and DataOut are searched; ConfigPort entries are never found
       	// here.
       	if (getInfoshape(appName) != null){
        	return true;
        }
        else{
            return false;
        }
     }
			
	 /**
	  * IsExists - by application name and direction
	  * @param name - the application name of the new infoshape
	  * @param direction - the direction of the new infoshape
	  * @return boolean - wether such application name and direction exists or not
	  */
	 public boolean isExists(String name, String direction){
	 	HashMap directionInfoShape = (HashMap)m_directionsPortsMap.get(direction);
	 	return directionInfoShape.containsKey(name);
	 }
	 
	private void appendDirectionInfoShapesToXML(StringBuffer sb, HashMap directionHashMap, MetaDataXML m)
	throws MetaDataXMLException{
		if (directionHashMap == null){
			return;
		}
		Collection infoshapes = directionHashMap.values();
		Iterator iter = infoshapes.iterator();
		Infoshape currentInfoshape = null;
		while (iter.hasNext()){
			currentInfoshape = (Infoshape)iter.next();
			sb.append(currentInfoshape.elementToXML(m));
		}	
		
	}
	
	/**
	 * ConfigPort infoshapes are never serialized. Directions are written in the order DataIn,
	 * DataInOut, DataOut, and HashMap order within a direction is unspecified.
	 */
	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException{
		HashMap directionMap = null;
		StringBuffer sb = new StringBuffer();
		sb.append("<infoshapes>");
		// add all DataIn infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataIn");
		appendDirectionInfoShapesToXML(sb, directionMap, unit);
		// add all InOut infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataInOut");
		appendDirectionInfoShapesToXML(sb, directionMap, unit);
		// add all DataOut infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataOut");
		appendDirectionInfoShapesToXML(sb, directionMap, unit);
		// add closing infoshapes tag and return the result
		sb.append("</infoshapes>");
		return sb.toString();
	 }

	public HashMap getInfoshapesMap(String direction){
		// Returns the stored map itself, so changes made through it change this container.
		return (HashMap)m_directionsPortsMap.get(direction);
	}
	
	/**
	 * @param infoshapeAppName the needed infoshape's application name
	 * @return The infoshape with the given application name and direction 
	 */
	public Infoshape getInfoshape( String infoshapeAppName, String direction){
		HashMap directonInfoshapes = (HashMap)m_directionsPortsMap.get(direction);
		return (Infoshape)directonInfoshapes.get(infoshapeAppName);
	} 
	
	/**
	 * @param infoshapeAppName
	 * @return The infoshape with the given application name
	 */
	public Infoshape getInfoshape( String infoshapeAppName){
		HashMap directionMap = null;
		Object is = null;
		// get from DataIn infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataIn");
		if (directionMap != null){
			is = directionMap.get(infoshapeAppName);
			if (is != null){
				return (Infoshape)is;
			}
		}
		
		// get from InOut infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataInOut");
		if (directionMap != null){
			is = directionMap.get(infoshapeAppName);
			if (is != null){
					return (Infoshape)is;
			}
		}
			// get from DataOut infoshapes
		directionMap = (HashMap)m_directionsPortsMap.get("gml2:DataOut");
		if (directionMap != null){
			is = directionMap.get(infoshapeAppName);
			if (is != null){
				return (Infoshape)is;
			}
		}
		return null;
	}
		
}

package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.engine.lib.xml.util.StringUtils;
import com.sap.tc.logging.Location;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;
import com.sap.visualcomposer.common.utils.Messages;
import com.sap.visualcomposer.common.utils.XMLHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Abstract class for all data structures 
 * describing metadata xml elements
 */
public abstract class AbstractElement implements IMetaDataXMLElement {
	
	/**
	 * Shared logging location for all metadata XML elements. The package-level accessor lets
	 * ConfigDataObject and ClusterInfoshape log there too.
	 */
	private static Location logLocation = null;
	static {
    	logLocation = Location.getLocation("com.sap.vc.server.metadataxml");
	}
    static Location logLocation(){
		return logLocation;
	}


	/** properties container */
	protected Properties m_properties ;
	
	/** elements could contains xml attributes that doesnt
	 * belongs to our official VC metadatxml schema 
	 *  */
	private Properties m_additionalProperties ;
	
	/*  Type of the element (Flat ifoshape, Array Infoset.... */
	private String m_type;

	/** constructor with the element type
	 * @throws MetaDataXMLException - if the type is not a valid xml attribute
	 */
	AbstractElement(String type) throws MetaDataXMLException {
		// this() creates both property containers first. An invalid type throws, so no element
		// with an unchecked type exists.
		this(); 
		if(XMLHelper.isValidAttribute(type)){
			m_type=type;
		} else {
		  final String msg = "type "+ type + " is not a valid xml type";
			throw new MetaDataXMLException(msg, Messages.getString(
					"XMSG_AbstractElement_ERR.0", new Object[] {
							type }, null));
		}
	}

    AbstractElement() {
		super();
    		m_properties = new Properties();
    		m_additionalProperties = new Properties();
	}
	/**
	 * @return Returns the m_additionalProperties.
	 */
	Properties getAdditionalProperties() {
		return m_additionalProperties;
	}
	
	/**
	 * @return names of the attributes of this element
	 */
	public Set getAttributesNames() {
		// Returns the live key view of the properties, not a copy.
		return m_properties.keySet();
	}
	
	/* (non-Javadoc)
	 * @see com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.IMetaDataXMLElement#getElementType()
	 */
	public String getElementType() {		
		return m_type;
	}
    
	/** 
	 * retrieve the value of given attribute
	 * @param attribName - name of the attribute
	 * @return attribute value or null if no attribute found
	 *  */
     public String getAttribute(String attribName){
    	 return m_properties.getProperty(attribName);
     }

     /** 
 	 * retrieve the value of the given additional attribute
 	 * @param attribName - name of the additional attribute
 	 * @return attribute value or null if no attribute found
 	 *  */
      public String getAdditionalAttribute(String attribName){
     	 return m_additionalProperties.getProperty(attribName);
      }

      /** 
   	 * verify if we have additional properties
   	 * @return true if hasAdditionalProperties
   	 *  */
        protected boolean hasAdditionalAttributes(){
       	 return !m_additionalProperties.isEmpty();
        }

      
    /** add an attribute to this abstract element  
     * @param name - name of the attribute - cannot be null
     * @param value - value of the attribute
	  * @throws MetaDataXMLException - if an attibute contains invalid characters
	 */
    protected void addAttribute(String name,String value) throws MetaDataXMLException{
            	// Properties rejects null, so a null name or value throws NullPointerException.
            	m_properties.setProperty(name, value);
    }
       
    /** add an attribute to this abstract element as an additional and NO official metadataxml element 
     * @param name - name of the attribute (the name has to be valid xml attribute name
     *                  otherwise exception is thrown)
     * @param value - value of the attribute
	  * @throws MetaDataXMLException - if an attibute contains invalid characters
	 */
    public void addAdditionalAttribute(String name,String value) throws MetaDataXMLException{
        if(m_properties.containsKey(name)){
          String message = "Attribute is mandatory thus it cant be added to additional attributes";
          throw new MetaDataXMLException(
              message, Messages.getString("XMSG_AbstractElement_ERR.1", null));		
        }
        // Only names that pass XMLHelper.isValidAttribute are stored. Otherwise message key
        // XMSG_AbstractElement_ERR.2 is thrown.
        if(XMLHelper.isValidAttribute(name)) 
       			m_additionalProperties.setProperty(name, value);
        else {
        	final String msg = "Attribute " + name + " is not valid";
			throw new MetaDataXMLException(msg, Messages.getString(
					"XMSG_AbstractElement_ERR.2", new Object[] { name }, null));
        }
    }
    
    /**
     * @return Returns a string representation of the properties of this element.
     */
    protected String getAttributesAsString(){
    	return getAttributesAsString(false);
    }
    
    /**
     * @return Returns a string representation of the additional properties of this element.
     */
    protected String getAdditionalAttributesAsString(){
    	return getAttributesAsString(true);
    }
    
    /**
     * @param cs
     * @return Returns a string representation of the properties of this element.
     */
    protected String getAttributesAsString(StringBuffer cs){
    	return getAttributesAsString(false, cs);
    }
    
    /**
     * @param cs
     * @return Returns a string representation of the additional properties of this element.
     */
    protected String getAdditionalAttributesAsString(StringBuffer cs){
    	return getAttributesAsString(true, cs);
    }
    
    /**
     * @param additional if true return string representation of
     * the additional attributes of this element.  If false return
     * string representation of the attributes of this element.
     * @return Returns a string representation of the  properties of this element.
     */    
    private String getAttributesAsString(boolean additional){
    	Iterator iter;
    	if (!additional)
    		iter = m_properties.entrySet().iterator();
    	else
    		iter = m_additionalProperties.entrySet().iterator();
		StringBuffer result = new StringBuffer(); 
		while (iter.hasNext()){
	    	Map.Entry entry = (Map.Entry)iter.next();
	    	String key  = (String)entry.getKey();
	    	addAttributeAsString(result,key,(entry.getValue()).toString());
		}
		
		return result.toString();
    }
    
    /**
     * @param additional if true return string representation of
     * the additional properties of this element.  If false return
     * string representation of the attributes of this element.
     * @param cs
     * @return Returns a string representation of the  properties of this element.
     */    
    private String getAttributesAsString(boolean additional, StringBuffer cs){
    	Iterator iter;
    	if (!additional)
    		iter = m_properties.entrySet().iterator();
    	else
    		iter = m_additionalProperties.entrySet().iterator();
		StringBuffer result = new StringBuffer(); 
		while (iter.hasNext()){
	    	Map.Entry entry = (Map.Entry)iter.next();
	    	String key  = (String)entry.getKey();
	    	addAttributeAsString(result,key,(entry.getValue()).toString(), cs);
		}
		
		return result.toString();
    }
   

    /** utility method which appends a given attribute to the buffer with the 
     *  following schema ATTRIB_NAME='ATTRIB_VALUE'
     *  or appends nothing if the attribute is missing
     * @param name
     */
    void addAttributeAsString(StringBuffer sb,String name){
    	if (sb == null) return;
		if (name==null || "".equals(name)) return ;
        String value = getAttribute(name);
        if (value==null) value = getAdditionalAttribute(name);
        if (value==null || "".equals(value)) {
        	/// missing attribute: nothing is appended
        	return ;        	
        }
        sb.append(' ').append(name).append("='").append(StringUtils.escapeXML(value)).append("'");
    }
    
    void addAttributeAsString(StringBuffer sb,String name, String value){
    	if (sb == null) return;
		if (name==null || value==null || "".equals(name) || "".equals(value)) return ;
        sb.append(' ').append(name).append("='").append(StringUtils.escapeXML(value)).append("'");
    }

    /**
     * Same as {@linkplain #addAttributeAsString(StringBuffer, String)} but 
     * checksum will be calculated
     * @param sb
     * @param name
     * @param cs checksum buffer the attribute value is appended to
     */
    void addAttributeAsString(StringBuffer sb,String name, StringBuffer cs){
		if (sb == null) return;
		if (name==null || "".equals(name)) return ;
        String value = getAttribute(name);
        if (value==null) value = getAdditionalAttribute(name);
        if (value==null || "".equals(value)) {
        	/// missing attribute: nothing is appended
        	return ;
        }
        
        sb.append(' ').append(name).append("='").append(StringUtils.escapeXML(value)).append("'");
        cs.append(value); 
    }

    /**
     * Same as {@linkplain #addAttributeAsString(StringBuffer, String, String)} but 
     * checksum will be calculated
     * @param sb
     * @param name
     * @param cs checksum buffer the attribute value is appended to
     */
    void addAttributeAsString(StringBuffer sb,String name, String value, StringBuffer cs){
    	// cs must not be null when both name and value are non-empty.
    	if (sb == null) return;
		if (name==null || value==null || "".equals(name) || "".equals(value)) return ;
        sb.append(' ').append(name).append("='").append(StringUtils.escapeXML(value)).append("'");
        cs.append(value);
    }

    
	/**
	 * @param type The type to set.
	 * @throws MetaDataXMLException 
	 */
	protected void setType(String type) throws MetaDataXMLException {
        // Same validation and message key as the typed constructor. On failure the old type is
        // kept.
        if(XMLHelper.isValidAttribute(type)) 
        	m_type = type;
        else {
          final String msg = "type "+ type + " is not a valid xml type";
		throw new MetaDataXMLException(msg, Messages.getString(
							"XMSG_AbstractElement_ERR.0", new Object[] {
									type }, null));		
        }
	}
	
	/** utility method to generate an indentation string
	 * @param l
	 * @return ident string 
	 */
	protected static String getIndentation(int l){
		StringBuffer sb=new StringBuffer();
		for(int i=0; i<l;i++) sb.append('\t');
		return (sb.toString());
	} 
	
	/**
	 * @return String representing the XML serialization of this element
	 */
	public String elementToXML() throws MetaDataXMLException{
    	
    	if ( Logger.isDBG(logLocation())) {
    		Logger.dbg(logLocation(), "Deprecated XML serialization used");
    	}
    
    	return "";
    }
}

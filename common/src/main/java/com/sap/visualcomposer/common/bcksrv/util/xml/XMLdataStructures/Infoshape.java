package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.GML;
import com.sap.visualcomposer.common.utils.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * Base for infoshape elements; every piece of state is an attribute, so what the getters return
 * depends on the last addAttribute for that key.
 */
public abstract class Infoshape extends AbstractElement{
	/**
	 * 
	 * Every infoshape gets "InfoshapeID" attribute. The first
	 * has an id of 'INFOID1', the second - 'INFOID2' and so on.
	 *
	 */
	// counters of number of infoshapes
   private static int ms_NextUniqueInfoshapeID = 1;
   private int m_UniqueInfoshapeID = 0;
    
   protected Infoset m_initblock;
    
    public Infoshape(String type, String uniqueName, String appname, String label, String description)
    	throws MetaDataXMLException {
    	this(type, uniqueName, appname, label, description, "gml2:DataIn");
    }
    
    public Infoshape(String type, String uniqueName, String appName, String label, String description, String direction)
    	throws MetaDataXMLException{

    	super(type);
    	
        // The validated name is what gets stored, so getName() may differ from the uniqueName
        // passed in.
        uniqueName = GML.getValidIdentifierName(uniqueName);
        if (Logger.isDBG(logLocation())){
        	Logger.dbg(logLocation(), "Infoshape ctor: name after validation: " + uniqueName);
        }
    	
    	// the infoshape ID
    	m_UniqueInfoshapeID = ms_NextUniqueInfoshapeID++;
        // The counter is static and shared by all subclasses. For example, the third infoshape
        // built in the process gets "INFOID3", whatever its type.
        addAttribute("InfoshapeID", "INFOID" + m_UniqueInfoshapeID);

    	// the request name
        addAttribute("name", uniqueName);
        
        // the application name
        addAttribute("appName", appName);
        
        // the node's label
        addAttribute("label", label);

        // the node's description
        // Stored raw; the writer escapes it.
        addAttribute("description", description);
        
        // setDirection logs failures instead of throwing, so a bad direction does not abort
        // construction.
        setDirection(direction);
    }

    public String getAppName(){
    	return getAttribute("appName");
    }

    public String getName(){
    	return getAttribute("name");
    }

    private static final char ORIGINAL_PATH_DELIM = '.';

    String getOriginalPath(){
    	return getAttribute("originalPath");
    }

    // Sets the Original path property of the current infoshape
    // to be equal to "op".
    void setOriginalPath(String op) throws MetaDataXMLException {
    	addAttribute("originalPath", op);
    }

    // Prefixes the OP property with the passed-in infoshape's OP (or name).
    // If no OP property exists in this infoshape, its name is used.
    void prefixOriginalPath(Infoshape infoshape) throws MetaDataXMLException {
    	// A null parent leaves both the original path and the name untouched.
    	if (infoshape == null){
    		return;
    	}
    	String prefix = infoshape.getOriginalPath();
    	if (prefix == null){
    		prefix = infoshape.getName();
    	}
    	String currOP = getOriginalPath();
    	if(currOP == null){
        	currOP = this.getName();
    	}
    	// Example: a parent named "Order" with no originalPath, and this node named "Item" with
    	// none, gives originalPath "Order.Item".
    	this.setOriginalPath(prefix + ORIGINAL_PATH_DELIM + currOP);
    	
    	// prefix name of this data field with the name in the passed-in infoshape
    	prefixName(infoshape.getName());
    }

    private static final char NAME_DELIMITER = '_';
    
    private void prefixName(String prefix) throws MetaDataXMLException {
    	if (prefix == null){
    		return;
    	}
    	String currName = this.getName();
    	// Example: prefix "Order" and name "Item" give name "Order_Item".
    	this.addAttribute("name", prefix + NAME_DELIMITER + currName);
    }

    public String getLabel(){
    	return getAttribute("label");
    }

    public String getDescription(){
    	return getAttribute("description");
    }
    
    public String getUniqueId(){
    	return getAttribute("InfoshapeID");
    }
	
	public void setRequired(boolean required){
	    try {
			// Failures are logged and swallowed, so callers cannot tell whether the attribute was
			// set.
			addAttribute("required", new Boolean(required).toString());
		} 
		catch (MetaDataXMLException e) {
			Logger.exn(logLocation(),e, "Infoshape.setRequired: ");
		}
	}	

	public void setRegularity(int regularity){
	    try {
			addAttribute("regularity", new Integer(regularity).toString());
		} 
		catch (MetaDataXMLException e) {
			Logger.exn(logLocation(),e, "Infoshape.setRegularity: ");
		}
	}

	public void setAppType(String appType){
	    try {
			addAttribute("appType",appType);
		} 
		catch (MetaDataXMLException e) {
			Logger.exn(logLocation(),e,"Infoshape.setAppType: ");
		}
	}
	
	public String getAppType(){
		return getAttribute("appType");
	}
	
	public void setDirection(String dir){
	    try {
			addAttribute("direction",dir);
		} 
		catch (Exception e) {
			Logger.exn(logLocation(),e, "Infoshape.setDirection: ");
		}
	}
	
	public String getDirection(){
		return getAttribute("direction");
	}
	
    protected String getAttributesAsString(){
 		Map.Entry entry;
		Iterator iter=m_properties.entrySet().iterator();
		StringBuffer result=new StringBuffer();
		String value;
		String key;
        while (iter.hasNext()){	       
            entry=(Map.Entry)iter.next();
            value=(String)entry.getValue();
            key=(String)entry.getKey();
    		// Direction is never serialized; it only selects the bucket in Infoshapes.
    		if (key.equals("direction"))
    			continue;
            // Only label and description are dropped when null or empty; any other empty attribute
            // is still written.
            if (value == null || value.length() == 0){
                if ( key.equals("label") || key.equals("description") )
                    continue;
            }
            addAttributeAsString(result, key, value);
        }
		return result.toString();
    }

	/**
     * @param buffer - the buffer to fill with the node's representation
     * @param tabsNum - the number of tabs to start with
	 */   
	abstract void toStringBuffer(StringBuffer buffer, int tabsNum);
	
	private MetaDataXML container = null;
	
	void setContainer(MetaDataXML c){
		// A null argument keeps the previous container rather than clearing it.
		if (c != null){
		  container = c;	
		}
	}
	
	MetaDataXML getContainer(){
		return (container);
	}
	
	public void addInitBlock(Infoset infoset) {
		// A null argument keeps the previous init block.
		if (infoset != null) {
			m_initblock = infoset;
		}
	}
	
}

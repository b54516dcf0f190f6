package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.bcksrv.util.xml.MetaDataXMLTypes;
import com.sap.visualcomposer.common.exceptions.FieldNameAlreadyExists;
import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;
import com.sap.visualcomposer.common.utils.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** Class represents a cluster infoshape 
 * 
 */
public class ClusterInfoshape extends Infoshape
{
	/** Only root can be of type flat infoshape */
	private FlatInfoshape m_node; 	
	
	/**
	 * Child infoshapes in insertion order. addChildNode keeps their names unique,
	 * case-insensitively, against other children and against root fields.
	 */
	private List m_childnodesList;
	
    private Infoshape m_normalizedNode = null;  

	/**
	 * The root starts null. setNode must come before addChildNode, addFlatFieldToRoot,
	 * serialization or toString, which all dereference m_node.
	 */
	public ClusterInfoshape(String name, String appName, String label, String description, String direction) throws MetaDataXMLException {
		super(MetaDataXMLTypes.CLUSTER_INFOSHAPE, 
                name, appName, label, description, direction);
		m_node = null ;
		m_childnodesList = new LinkedList();
	}
    
	/** Associated nodes are not stored; this method does nothing.
	 * @param newInfoshape the associated infoshape
	 */
    public void addAssociatedNode(Infoshape newInfoshape) {
	}

	/**
	 * @param newInfoshape node of type FlatInfoshape
	 */
	public void setNode(FlatInfoshape newInfoshape){
		m_node = newInfoshape;
	}

	/** Adds a child node
	 * @param newInfoshape<code>Infoshape</code>
	 * @throws MetaDataXMLException
	 */
	public void addChildNode(Infoshape newInfoshape) throws MetaDataXMLException{
		// A null child is ignored silently.
		if(newInfoshape == null){ 
			return;
		}
		String name = newInfoshape.getName();
		// A clash with a root field is checked first, then a case-insensitive clash with an
		// existing child. Either throws FieldNameAlreadyExists.
		Field f = m_node.getFieldByName(name);
		if(f != null){ 
			throw new FieldNameAlreadyExists(newInfoshape, f, m_node);
		}
		Infoshape sameNameChild = GetChildByName(name);
		if(null != sameNameChild) {
			throw new FieldNameAlreadyExists(newInfoshape,sameNameChild, m_node);
		}
		m_childnodesList.add(newInfoshape);
	}


	/**
	 * The result need not be a cluster. If normalization turns it into another infoshape type,
	 * that type serializes itself.
	 */
	public String elementToXML(MetaDataXML unit) throws MetaDataXMLException{
		/**
		 * variable checking for changes in the structure of the Cluster Infoshape 
		 * expansion to flat cannot be handled correctly and therefore not supported yet
		 * 
		 * Normalizing the infoset to an array with n items 
		 * if it's not already of type array or combined
		 */
		
		if ( Logger.isDBG(logLocation())) {
			Logger.dbg(logLocation(), "Cluster Infoshape BEFORE normalization: " + this.toString());
		}
		
		
		InfoshapeNormalizer infoshapeNormalizer = new InfoshapeNormalizer();
		Infoshape normalizedInfoshape = normalize(infoshapeNormalizer,unit.isOldDiscoveryMode());

		// The unit flag is only ever cleared here, never set back to true, so one lossy cluster
		// marks the whole unit.
		if(!infoshapeNormalizer.isStructurePreserved()){
			unit.setStructurePreserved(false);
		}

		String result = "";
		if (normalizedInfoshape.getElementType().equals(MetaDataXMLTypes.CLUSTER_INFOSHAPE)) {
			result = ((ClusterInfoshape)normalizedInfoshape).clusterElementToXML(unit);
		} else {
			result = normalizedInfoshape.elementToXML(unit);
		}

		/// print out the warning again
		if(!infoshapeNormalizer.isStructurePreserved()){
			unit.setStructurePreserved(false);
		}

		if ( Logger.isDBG(logLocation())) {
			Logger.dbg(logLocation(), "Cluster Infoshape AFTER normalization: " + result);
		}

		return result;
		
	}
		
	/** Checks for and missing names and generates
	 *  xml representation of the element
	 *  @param XMLFaçade to the MetaData XML unit this element belongs to
	 */
	private String clusterElementToXML(MetaDataXML unit) throws MetaDataXMLException{
		// The id is allocated from the unit and written, but kept out of the checksum. The other
		// five attributes feed cs in this fixed order. For example, name "Orders" and appName
		// "ORD" add "OrdersORD". Reordering changes the checksum.
		StringBuffer sb = new StringBuffer();
		sb.append("<" + getElementType() );
		StringBuffer cs = unit.getChecksum();
		addAttributeAsString(sb,"id", unit.allocateId());
		addAttributeAsString(sb,"name", cs);
		addAttributeAsString(sb,"appName", cs);
		addAttributeAsString(sb,"description", cs);
		addAttributeAsString(sb,"required", cs);
		addAttributeAsString(sb,"originalPath", cs);
		sb.append(">");
		sb.append("<node>");
		sb.append(m_node.elementToXML(unit));		
		sb.append("</node>");
		sb.append("<childNodes>");
		
		// Children are serialized in the order they were added.
		for(int index=0; index<m_childnodesList.size(); index++){
			Infoshape currentInfoshape = (Infoshape) m_childnodesList.get(index) ;
			sb.append(currentInfoshape.elementToXML(unit));							
		}		
		
		sb.append("</childNodes>");
		sb.append("</" + getElementType() + ">" );
		return sb.toString();
		
	}
	
	
	/** adds the attribute to this element and to the root node */
	@Override
	protected void addAttribute(String name, String value) throws MetaDataXMLException {	
		// Mirrors the attribute onto the root when one is set. Attributes added before setNode are
		// not copied later.
		super.addAttribute(name,value);
		if(m_node!= null){ 
			m_node.addAttribute(name,value);
		}
	}
	/**
	 * Normalization runs only when isOldDiscoveryMode is true. Otherwise this cluster is returned
	 * unchanged.
	 */
	Infoshape normalize(InfoshapeNormalizer infoShapeNormalizer, boolean isOldDiscoveryMode) throws MetaDataXMLException{
		if (!isOldDiscoveryMode) {
			Logger.dbg(logLocation(),"ClusterInfoSape.normalize() No need to normalize (old mode)");
			return this;
		}
		long startTime = System.currentTimeMillis();
		Infoshape normalizedInfoshape = infoShapeNormalizer.normalize(this);
		if (Logger.isDBG(logLocation())) {
			Logger.timeD(logLocation(), "Normalization time:", startTime);
		}
		return normalizedInfoshape;
	}

	@Override
	public String getAppName() {
	    // A normalized node's appName takes precedence over this element's own attribute.
	    if(m_normalizedNode != null){
	        return m_normalizedNode.getAppName();
	    } else {
	        return getAttribute("appName");
	    }
	}




	/** 
	 * @return Infoshape node 
	 */
	public FlatInfoshape getRoot(){
		return m_node;
	}

	/** 
	 * @return List containing the children Infoshapes
	 */
	public List getChildren(){
		// Live list, not a copy.
		return m_childnodesList;
	}
	
	/**
	 * Case-insensitive, first match wins. A null childName matches nothing. Every child must have
	 * a non-null name.
	 */
	public Infoshape GetChildByName(String childName){
		Infoshape retInfoshape = null;
		for(int index=0; index<m_childnodesList.size(); index++){
			Infoshape currentChild = (Infoshape)m_childnodesList.get(index);
			if(currentChild.getName().equalsIgnoreCase(childName)){
				retInfoshape = currentChild;
				break;
			}
		}
		return retInfoshape;
	}
	
	/** Adds new field to the infoshape
	 * @param type
	 * @param name
	 * @param appName - name of the field as displayed in the app
	 * @param appType
	 * @throws MetaDataXMLException if the field could't be added because of fields name duplication 
	 */
	public void addFlatFieldToRoot(String type, String name,	String appName,
			String appType, String label, String description) throws MetaDataXMLException {
				
		// Checks the name only against child infoshapes. The FlatField built here serves only to
		// report the clash.
		Infoshape sameNameChild = GetChildByName(name);
		if(null != sameNameChild) {
			throw new FieldNameAlreadyExists(new FlatField(type,name,appName,appType,label,description),sameNameChild, m_node);
		}
		m_node.addNewFlatField(type,name,appName,appType,label,description);
	}
    
	
    @Override
    public String toString(){
        StringBuffer sb=new StringBuffer();
        toStringBuffer(sb,0);
       return sb.toString();
       
    }
	
    /* (non-Javadoc)
     * @see com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Infoshape#toStringBuffer(java.lang.StringBuffer, int)
     */
    @Override
    void toStringBuffer(StringBuffer sb, int ident){
        // The root and children are indented one tab deeper than ident. The root must be set.
        for(int i=0; i<ident;i++) sb.append('\t');
        sb.append("Cluster <\n");
        for(int i=0; i<ident;i++) sb.append('\t');
        sb.append("-Root:\n");
        getRoot().toStringBuffer(sb,ident+1);
        sb.append('\n');
        for(int i=0; i<ident;i++) sb.append('\t');
        sb.append("-Children:\n");
        
        for(Iterator iter=getChildren().iterator();iter.hasNext();){
        	Infoshape child = (Infoshape)iter.next();
            child.toStringBuffer(sb,ident+1);
            sb.append('\n');
            
        }
        for(int i=0; i<ident;i++) sb.append('\t');
        sb.append('>');       
    }
    
}

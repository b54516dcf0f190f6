/*
 * Pairs the guid of an interface component definition with the guid of its implementing component,
 * plus existence, structure-preserved and normalized flags and a package prefix, all held as
 * strings. The object type is fixed at "dev:ProxyData", and set_gsObjectType ignores any value it
 * is given.
 */
package com.sap.visualcomposer.channelObjects;

/**
 * Just a wrapper around an interface to implementation mapping
 */
public class ProxyData implements IChannelObject {
	
	// this is the guid of the interface component definition
	private String intrGUID 			= "";
	
	// this is the guid of the implemented component
	private String implGUID 			= "";
	// is exist in the gmg? 
	private String isExist				= "";
	
	private String packagePrefix		= "";
	
	private String structurePreserved	= "";
	
    private String normalized           = "";
	
	private String _gsObjectType = "dev:ProxyData";

	/**
	 * Takes intrGUID first and packagePrefix last, although packagePrefix is assigned after
	 * normalized. All six parameters are strings, so passing them in the wrong order still
	 * compiles.
	 */
	public ProxyData( String intrGUID, String implGUID, String isExist, String structurePreserved, String normalized, String packagePrefix )
	{
		this.intrGUID 	= intrGUID;
		this.implGUID 	= implGUID;
		this.isExist	= isExist;
		this.structurePreserved = structurePreserved;
        this.normalized = normalized;
		this.packagePrefix = packagePrefix;
	}
	
	// constructor 
	public ProxyData( String implGUID, String intrGUID ) {
		// The two-argument constructor takes the implementation guid first, the reverse of the
		// six-argument one. isExist, structurePreserved, normalized and packagePrefix keep their
		// empty-string defaults.
		this.intrGUID = intrGUID;
		this.implGUID = implGUID;
	}
	
	public String get_gsObjectType() 
	{
		return _gsObjectType;
	}

	public void set_gsObjectType(String type) 
	{
		// the object type is fixed; intentionally ignored
	}

	public String getIntrGUID() {
		return intrGUID;
	}

	public void setIntrGUID(String intrGUID) {
		this.intrGUID = intrGUID;
	}

	public String getImplGUID() {
		return implGUID;
	}

	public void setImplGUID(String implGUID) {
		this.implGUID = implGUID;
	}
	
	public String getPackagePrefix()
	{
		return this.packagePrefix;
	}
	
	public void setPackagePrefix( String packagePrefix )
	{
		this.packagePrefix = packagePrefix;
	}
	
	public String getIsExist() {
		return isExist;
	}

	public void setIsExist(String isExist) {
		this.isExist = isExist;
	}
	public String getStructurePreserved() {
		return this.structurePreserved;
	}

	public void setStructurePreserved(String structurePreserved) {
		this.structurePreserved = structurePreserved;
	}
	
    public String getNormalized() {
        return normalized;
    }

    public void setNormalized(String normalized) {
        this.normalized = normalized;
    }
}

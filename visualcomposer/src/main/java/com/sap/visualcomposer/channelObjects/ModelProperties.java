package com.sap.visualcomposer.channelObjects;

/**
 * Flat holder of a model's properties. Every field starts as "", so a getter returns "" rather
 * than null until its setter is called. Setters store whatever they are given, null included.
 * Flags such as isCheckedOut are strings, not booleans.
 */
public class ModelProperties implements  IChannelObject {
	private String guid = "";
	
	private String name = ""; 
	
	private String urn = "";
	
	private String packagePrefix = "";
	
	/**
	 * Checked-out and sync states are kept as text; compare them as strings.
	 */
	private String isCheckedOut = "";
	
	private String checkedOutByOtherUser = "";
	
	private String isSynced = "";
	private String isAddToSourceControl = "";
	
    private String isLocal = "";
    
    // Filter/Search extensions
    private String isCheckedOutInAnotherServer = "";
    
    private String isCheckedOutFromEclipse     = "";
	
	/**
	 * A Model Objects public properties, as this modelProperties node is included
	 * in the "modelobjects" field. the attribute can be e.g. list, loop, enchantedList, etc...
	 * it remains undefined if this modelObject is not more specific regarding to its type.
	 * As e.g. an Implementation of a component Definition can be Tofu, List, even ListItem, etc...
	 * with a specific type you should be able to distinguish from each other. 
	 */
	private String gmlObjectType = "";
	
	// Debug property in order to internal debugging.
	private String isBlackBox = "";
	
	/**
	 * Search fields are plain strings with the same "" default as the rest.
	 */
	private String searchSystem   = "";
	private String searchProvider = "";
	
	private String interfaceGuid = "";

    private String normalized = "";

	/**
	 * The type is fixed at "dev:ModelProperties", because set_gsObjectType ignores its argument.
	 */
	private String _gsObjectType = "dev:ModelProperties";
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getGuid() {
		return this.guid;
	}
	
	public void setName(String name) {
		this.name = name; 
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setUrn(String urn) {
		this.urn = urn;
	}
	
	public String getUrn() {
		return this.urn;
	}
	
	public void setPackagePrefix( String packagePrefix) {
		this.packagePrefix = packagePrefix;
	}
	
	public String getPackagePrefix() {
		return this.packagePrefix;
	}
	
	public void setIsCheckedOut(String isCheckedOut) {
		this.isCheckedOut = isCheckedOut;
	}
	
	public String getIsCheckedOut() {
		return this.isCheckedOut;
	}
	
	public void setCheckedOutByOtherUser(String checkedOutByOtherUser) {
		this.checkedOutByOtherUser = checkedOutByOtherUser;
	}

	public String getCheckedOutByOtherUser() {
		return this.checkedOutByOtherUser;
	}
	
	public void setIsSynced(String isSynced) {
		this.isSynced = isSynced;
	}
	
	public String getIsSynced() {
		return this.isSynced;
	}
	
	public void setIsAddToSourceControl(String isAddToSourceControl) {
		this.isAddToSourceControl = isAddToSourceControl;
	}
	
	public String getIsAddToSourceControl() {
		return this.isAddToSourceControl;
	}
	
	public void setIsLocal(String isLocal) {
		this.isLocal = isLocal;
	}
	
	public String getIsLocal() {
		return this.isLocal;
	}
	
	public void setIsCheckedOutInAnotherServer(String isCheckedOutInAnotherServer) {
		this.isCheckedOutInAnotherServer = isCheckedOutInAnotherServer;
	}
	
	public String getIsCheckedOutInAnotherServer() {
		return this.isCheckedOutInAnotherServer;
	}
	
	public void setIsCheckedOutFromEclipse(String isCheckedOutFromEclipse) {
		this.isCheckedOutFromEclipse = isCheckedOutFromEclipse;
	}
	
	public String getIsCheckedOutFromEclipse() {
		return this.isCheckedOutFromEclipse;
	}
	
	public void setGmlObjectType(String gmlObjectType) {
		this.gmlObjectType = gmlObjectType;
	}
	
	public String getGmlObjectType() {
		return this.gmlObjectType;
	}
	
	public void setIsBlackBox(String isBlackBox) {
		this.isBlackBox = isBlackBox;
	}
	
    public String getIsBlackBox() {
        return this.isBlackBox;
    }
    
    
    public String getSearchProvider() {
        return this.searchProvider;
    }

    public void setSearchProvider(String searchProvider) {
        this.searchProvider = searchProvider;
    }
    
    public String getSearchSystem() {
        return searchSystem;
    }

    public void setSearchSystem(String searchSystem) {
        this.searchSystem = searchSystem;
    }
	
    /**
     * A no-op, so get_gsObjectType always returns "dev:ModelProperties".
     */
    @Override
    public void set_gsObjectType(String gsObjectType) {
        // the object type is fixed; intentionally ignored
    }

    @Override
    public String get_gsObjectType() {
       return _gsObjectType;
    }

    public String getInterfaceGuid() {
        return interfaceGuid;
    }

    public void setInterfaceGuid(String interfaceGuid) {
        this.interfaceGuid = interfaceGuid;
    }
    
    public String getNormalized() {
        return normalized;
    }

    public void setNormalized(String normalized) {
        this.normalized = normalized;
    }
    
}

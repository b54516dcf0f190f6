package com.sap.visualcomposer.channelObjects;

/**
 * Unlike ModelProperties, these fields default to null, not "". The supportedOperations array is
 * stored and returned as given, without copying.
 */
public class RepositoryProperties implements IChannelObject {
	
	private String name;
	private String type;
	private String urn; 
	
	private String isLocal;
	
	private String[] supportedOperations;
	
	private String _gsObjectType = "dev:RepositoryProperties";
	
	public void setName(String uname) {
		name = uname;
	}
	
	public String getName() {
		return name;
	}
	
	public void setType(String utype) {
		type = utype;
	}
	
	public String getType() {
		return type;
	}
	
	public void setUrn(String uurn) {
		urn = uurn;
	}
	
	public String getUrn() { 
		return urn;
	}
	
	public void setIsLocal(String uisLocal) {
		isLocal = uisLocal;
	}
	
	public String getIsLocal() {
		return isLocal;
	}
	
	public void setSupportedOperations(String[] uspSupOp) {
		supportedOperations = uspSupOp;
	}
	
	public String[] getSupportedOperations() {
		return supportedOperations;
	}
	
	/**
	 * The type stays "dev:RepositoryProperties"; the argument is ignored.
	 */
	public void set_gsObjectType(String insGsObjectType) {
		// the object type is fixed; intentionally ignored
	}
	
	public String get_gsObjectType() {
		return _gsObjectType; 
	}

}

/*
 * Carries a repository's name, type, urn, local flag and supported operations under the fixed
 * object type "dev:RepositoryProperties". Unlike the other channel objects, every field here
 * starts as null rather than as an empty string, until its setter is called.
 */
package com.sap.visualcomposer.channelObjects;

public class RepositoryProperties implements IChannelObject {
	
	private String name;
	private String type;
	private String urn; 
	
	private String isLocal;
	
	private String[] supportedOperations;
	
	private String _gsObjectType = "dev:RepositoryProperties";
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	
	public void setUrn(String urn) {
		this.urn = urn;
	}
	
	public String getUrn() { 
		return urn;
	}
	
	public void setIsLocal(String isLocal) {
		this.isLocal = isLocal;
	}
	
	public String getIsLocal() {
		return isLocal;
	}
	
	/**
	 * The array is stored as given, so later changes made by the caller show through
	 * getSupportedOperations.
	 */
	public void setSupportedOperations(String[] supportedOperations) {
		this.supportedOperations = supportedOperations;
	}
	
	public String[] getSupportedOperations() {
		return supportedOperations;
	}
	
	public void set_gsObjectType(String objectType) {
		// the object type is fixed; intentionally ignored
	}
	
	public String get_gsObjectType() {
		return _gsObjectType; 
	}

}

package com.sap.visualcomposer.resource;

import com.sap.visualcomposer.channelObjects.Location;

import java.io.InputStream;

/**
 * Holds one resource location. The constructor sets it, and resetResourceLocation can replace it.
 */
public abstract class AbstractResourceDiscovery {
    
  protected Object mResourceLocation = null;
  
  /**
   * Get the content stream of a resource from the resource location.
   * @param aKey uniquely identify the resource entry in the relocation map. In other words the resource attribute key as used in the content map. 
   * @param aLookupOnly lookup flag
   * @return an InputStream
   */
  public abstract InputStream  getResource(String aKey, boolean aLookupOnly);
  
  /**
   * Tries to find a resource from the resource location.
   * @param aKey uniquely defines the resource in the location map.
   * @return <i>true</i> when resource available otherwise <i>false</i>
   */
  public abstract boolean isResourceAvailable (String aKey, boolean aLookupOnly);
  
  public abstract Location getResourceLocation();
  
  protected abstract boolean reset();

  public
	AbstractResourceDiscovery(Object aLocation) 
  {
		super();
	  // init is private and final, so a subclass cannot override what runs here before its own
	  // constructor body.
	  init(aLocation); 
	}


  /**
   * This method is package-private, so only classes in this package can relocate. The location is
   * stored before reset runs, so reset already sees the new value.
   */
  final
	boolean resetResourceLocation(Object aLocation) 
  {
	  init(aLocation);
		return reset();  
	}

	private final
	void init(Object aLocation) 
	{
		mResourceLocation = aLocation;
	}
  
}

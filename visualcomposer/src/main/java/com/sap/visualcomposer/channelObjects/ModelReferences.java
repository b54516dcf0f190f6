/*
 * Holds one host location and an array of nested locations, tagged with the object type
 * "dev:ModelRefs", which, unlike the fixed types of the other channel objects, can be replaced
 * through set_gsObjectType. The no-argument constructor leaves both locations null, and
 * hasChildren and getChildrenAsList treat a null array and an empty array the same way.
 */
package com.sap.visualcomposer.channelObjects;

import java.util.ArrayList;
import java.util.List;

public class ModelReferences implements IChannelObject
{
	private Location _host = null;
	
	private Location[] _nested = null;
	
	private String _gsObjectType = "dev:ModelRefs";
	
	public ModelReferences()
	{
		_host = null;
		_nested = null;
	}
	
	public ModelReferences( Location host, Location[] nested )
	{
		_host = host;
		_nested = nested;
	}
	
	public String get_gsObjectType() 
	{
		return this._gsObjectType;
	}

	public void set_gsObjectType(String type) 
	{
		this._gsObjectType = type;
	}

	public void set_host(Location host) 
	{
		this._host = host;
	}

	public Location get_host() 
	{
		return _host;
	}

	public void set_nested(Location[] nested) 
	{
		this._nested = nested;
	}

	public Location[] get_nested() 
	{
		return _nested;
	}
	
	public boolean hasChildren()
	{
	    return ( ( this._nested != null ) && ( this._nested.length > 0 ) );
	}
	
    /**
     * Returns null rather than an empty list when there are no nested locations. Otherwise it
     * builds a new ArrayList with each element in array order, so adding to or removing from the
     * list leaves the array unchanged.
     */
    public List<Location> getChildrenAsList()
    {
        if ( ( this._nested != null ) && ( this._nested.length > 0 ) )
        {
            List<Location> res = new ArrayList<Location>();
            
            for ( int idx = 0; idx < this._nested.length; idx++ )
            {
                res.add( _nested[idx] );
            }
            
            return res;
        }
        
        return null;
    }
}

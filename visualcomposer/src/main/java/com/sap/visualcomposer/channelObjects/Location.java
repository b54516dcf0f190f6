package com.sap.visualcomposer.channelObjects;

import com.sap.ds.core.runtime.DevelopmentServer;
import com.sap.ds.env.repository.repositoryaccessor.RepositoryAccessor;
import com.sap.ds.env.repository.repositoryaccessor.RepositoryManager;
import com.sap.visualcomposer.common.utils.XMLHelper;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * Identifies a model by id, group (package prefix) and repository, plus the development component
 * and source control properties it belongs to.
 */
public class Location implements IChannelObject {
    
    private String     id = "";                  // aka Model Name
    private String     packagePrefix = "";       // aka Group Name
    private String     displayName = "";         // aka Description
    private String     repository = "";
    private DCProperties  dc    = null; 
    private SCProperties  sc    = null; 
    private String     _gsObjectType = "dev:Location";

    /**
     * Default constructor
     *
     */
    public Location()
    {
        // dc and sc are created here because the setDC* and setSC* methods dereference them
        // without a null check.
        setDc(new DCProperties());
        setSc(new SCProperties());
    }
    
    /**
     * Constructor
     * @param properties is a {@link Map} containing the properties<br/>
     * that this object is created from, all of the form key:value<br/>
     * The properties must contain record of keys of first level represented in DCProperties<br/>
     * and SCProperties objects, plus those represented in this class.
     */
    public Location(Map<String, String> properties)
    {
        // Missing keys come back from the map as null and are stored as null. The id, package
        // prefix and repository getters turn null into "". The key "dcname" supplies the dc id.
        init( properties.get( "urn" ), properties.get ("packageprefix"), properties.get( "repository" ),
            properties.get( "scname" ), properties.get( "scvendor" ),
            properties.get( "dcname" ), properties.get( "dcprefix" ),properties.get( "dcvendor" ));
        setDisplayName(properties.get( "displayname" ));
    }
    
    /**
     * Simple Constructor
     * @param location_id String model id
     * @param packagePrefix String model id
     * @param rep String repository path
     * @param sc_name String source control name
     * @param sc_vendor String source control vendor
     * @param dc_id String development component ID (also refered to as name)
     * @param dc_vendor String development component vendor
     */
    public Location( String location_id, String packagePrefix, String rep, String sc_name,
        String sc_vendor, String dc_id, String dc_vendor )
    {
        // With an empty prefix, init stores dc_id unchanged as the dc id.
        init( location_id,packagePrefix, rep, sc_name, sc_vendor, dc_id, "", dc_vendor );
    }
    
    /**
     * Simple Constructor, with dc prefix
     * @param location_id String model id
     * @param packagePrefix String model id
     * @param rep String repository path
     * @param sc_name String source control name
     * @param sc_vendor String source control vendor
     * @param dc_id String development component ID (also refered to as name)
     * @param dc_prefix String development component prefix
     * @param dc_vendor String development component vendor
     */
    public Location( String location_id, String packagePrefix,String rep, String sc_name,
        String sc_vendor, String dc_id, String dc_prefix, String dc_vendor )
    {
        init( location_id,packagePrefix, rep, sc_name, sc_vendor, dc_id, dc_prefix, dc_vendor );
    }
    
    /**
     * Init method
     * @param location_id String model id
     * @param packagePrefix String model group name
     * @param rep String repository path
     * @param sc_name String source control name
     * @param sc_vendor String source control vendor
     * @param dc_id String dc name
     * @param dc_prefix String dc prefix
     * @param dc_vendor String dc vendor
     */
    public void init( String location_id, String packagePrefix, String rep, String sc_name,
        String sc_vendor, String dc_id, String dc_prefix, String dc_vendor )
    {
        id          = location_id;
        this.packagePrefix = packagePrefix;
        repository  = rep;
        // init replaces dc and sc with fresh objects, dropping any nature, urn, state, language or
        // other values set before.
        setDc(new DCProperties());
        // A non-empty prefix gives a combined id such as "prefix/id". Otherwise the id is used as
        // it is.
        if (null != dc_prefix && !"".equals(dc_prefix))
        {
        	getDc().setIdWithPrefix(dc_prefix, dc_id);
        } else {
        	getDc().setId( dc_id );
        }
        getDc().setVendor( dc_vendor );
        setSc(new SCProperties());
        getSc().setId( sc_name );
        getSc().setVendor( sc_vendor );
    }
    
    /**
     * Set displayName
     * @param displayName String model display name
     */
    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }
    
    /**
     * Get displayName
     * @return displayName String model display name
     */
    public String getDisplayName(){
        return this.displayName;
    }
    
    /** 
     * Set model id
     * @param new_id String model id
     */
    public void setId( String new_id )
    {
        id = new_id;
    }
    
    /**
     * Get model id
     * @return id String model id
     */
    public String getId()
    {
        String ret = "";
        if( id != null )
        {
            ret = id;
        }
        return ret;
    }
    
    /**
     * Set model package prefix (aka model group name)
     * @param packagePrefix String model group name
     */
    public void setPackagePrefix(String packagePrefix){
    	this.packagePrefix = packagePrefix;
    }
    
    /**
     * Get model package prefix (aka model group name)
     * @return String model group name
     */
    public String getPackagePrefix(){
        String ret = "";
        if( packagePrefix != null )
        {
            ret = packagePrefix;
        }
        return ret;
    }
    
    /**
     * Get the qualified name, combining package and object id
     * @return String model qualified name (package.model)
     */
    public String getGUIDQualifiedName(){
    	String ret = "";
    	if (id != null && !id.equals("")) { 
    		// packagePrefix is used as it is. For example, "a" and "m" give "a.m", and an empty or
    		// null prefix gives ".m".
    		ret = (getPackagePrefix() + "." + id);
    	}
    	return ret;
    }
    
    
    /**
     * Set model repository path
     * @param new_rep String repository path
     */
    public void setRepository( String new_rep )
    {
        repository = new_rep;
    }
    
    /**
     * Get model repository path
     * @return String repository path
     */
    public String getRepository()
    {
        String ret = "";
        if( repository != null )
        {
            ret = repository;
        }
        return ret;
    }
    
    /**
     * Get model dc name
     * @return String dc name
     */
    public String getDCName()
    {
        String ret = "";
        if( getDc() != null )
        {
            ret = getDc().getName();
        }

        return ret;
    }
    
    /**
     * Get model dc id
     * @return String dc Id
     */
    public String getDCId()
    {
        String ret = "";
        if( getDc() != null )
        {
            ret = getDc().getId();
        }
        return ret;
    }
    
    /**
     * Get model dc vendor
     * @return String dc vendor
     */
    public String getDCVendor()
    {
        String ret = "";
        if( getDc() != null )
        {
            ret = getDc().getVendor();
        }
        return ret;
    }
    
    /**
     * Set the dc id with prefix
     * @param dcPrefix String
     * @param dcId String 
     */
    public void setDCIdWithPrefix(String dcPrefix, String dcId)
    {
        getDc().setIdWithPrefix(dcPrefix, dcId);
    }
    
    /**
     * Get model dc prefix
     * @return String dc Prefix
     */
    public String getDCPrefix()
    {
        String ret = "";
        if( getDc() != null )
        {
            ret = getDc().getPrefix();
        }
        return ret;
    }
    
    /**
     * Get model dc nature
     * @return String dc nature
     */
    public String getDCNature()
    {
        String ret = "";
        if( getDc() != null )
        {
            ret = getDc().getNature();
        }
        return ret;
    }
    
    /**
     * Set model dc nature
     */
    public void setDCNature(String dcNature)
    {
        getDc().setNature(dcNature);
    }
    
    /**
     * Set model dc prefix
     */
    public void setDCPrefix(String dcPrefix)
    {
        getDc().setPrefix(dcPrefix);
    }
    
    /**
     * Set model dc vendor
     */
    public void setDCVendor(String dcVendor)
    {
        getDc().setVendor(dcVendor);
    }
    
    /**
     * Set model dc id
     */
    public void setDCId(String dcId)
    {
        getDc().setId(dcId);
    }
    
    /**
     * Set model dc name
     */
    public void setDCName(String dcName)
    {
        getDc().setName(dcName);
    }
    
    /**
     * Get model sc name
     * @return String sc name
     */
    public String getSCName()
    {
        String ret = "";
        if( getSc() != null )
        {
             ret =  getSc().getName();
        }

        return ret;
    }
    
    /**
     * Get model sc id
     * @return String dc Id
     */
    public String getSCId()
    {
        String ret = "";
        if( getSc() != null )
        {
             ret =  getSc().getId();
        }
        return ret;
    }
    
    /**
     * Get model sc vendor
     * @return String sc vendor
     */
    public String getSCVendor()
    {
        String ret = "";
        if( getSc() != null )
        {
            ret = getSc().getVendor();
        }
        return ret;
    }
    
    
    /**
     * Set model sc vendor
     */
    public void setSCVendor(String scVendor)
    {
        getSc().setVendor(scVendor);
    }
    
    /**
     * Set model sc name
     */
    public void setSCName(String scName)
    {
        getSc().setName(scName);
    }
    
    /**
     * Set model sc id
     */
    public void setSCId(String scId)
    {
        getSc().setId( scId );
    }
    /**
     * Set the new guid for an existent Location
     * 
     * @param newGuid
     * @return copy of the current Location with the new guid
     */
    public Location copyLocation(String newGuid){
    	// The copy carries sc id and vendor, dc id and vendor, display name and dc nature. Other
    	// dc and sc fields such as urn, state or language are not carried over.
    	Location target = new Location(newGuid, this.packagePrefix,this.repository, this.getSCId(), this.getSCVendor(),
                this.getDCId(), this.getDCVendor());
        target.setDisplayName(this.displayName);
        target.setDCNature(this.dc.getNature());
        return target;
    }
    
    /**
     * Clones this Location with its current GUID
     *
     */
    public Location clone(){
        // Built through copyLocation rather than Object.clone, so only the same limited set of
        // fields is copied.
        return copyLocation(this.getId());
    }

    /**
     * Set the Development Component properties
     * @param dc DCProperties
     */
    public void setDc(DCProperties dc)
    {
        this.dc = dc;
    }

    /**
     * Get the Development Component properties
     * @return DCProperties
     */
    public DCProperties getDc()
    {
        return dc;
    }

    /**
     * Set the Source Control properties
     * @param sc SCProperties
     */
    public void setSc(SCProperties sc)
    {
        this.sc = sc;
    }

    /**
     * Get the Source Control properties
     * @return SCProperties
     */
    public SCProperties getSc()
    {
        return sc;
    }

    /**
     * Generate XML
     * @param header for the tag
     * @return model info as xml
     */
    public String getAsXML( String header )
    {
        StringBuffer result = new StringBuffer();

        // Only displayName is XML-encoded. The other values are written as they are, so they must
        // not contain quotes or angle brackets.
        result.append( "<" ).append(header).append(" urn=\"" )
        .append( getId() )
        .append( "\" packageprefix=\"" )
        .append( getPackagePrefix() )
        .append( "\" displayname=\"" )
        .append( XMLHelper.xmlEncode( null == displayName ? "" : displayName ) )
        .append( "\" repository=\"" )
        .append( getRepository() )
        .append( "\" scname=\"" )
        .append( getSCId() )
        .append( "\" scvendor=\"" )
        .append( getSCVendor() )
        .append( "\" dc=\"" )
        .append( getDCId() )
        .append( "\" dcname=\"" )
        .append( getDCName() )
        .append( "\" dcvendor=\"" )
        .append( getDCVendor())
        .append( "\" dcprefix=\"" )
        //to reset the value, so that the client doesn't get it if it exists.
        .append( "\" dcnature=\"" )
        .append( getDCNature() )
        .append( "\"/>" );

        return result.toString();
    }
    
    /**
     * Reads back the attributes written by getAsXML, taking dcname as the dc id with no prefix.
     * Absent attributes come back from the DOM as "".
     */
    public void loadFromXML(Element elem){
    	if(elem == null){
    		return;
    	}
    	String id = elem.getAttribute("urn");
    	String packageprefix = elem.getAttribute("packageprefix");
    	String displayName = elem.getAttribute("displayname");
    	String repository = elem.getAttribute( "repository" );
    	String scName   = elem.getAttribute( "scname" );
    	String scVendor = elem.getAttribute( "scvendor" );
    	String dcName   = elem.getAttribute( "dcname" );
    	String dcVendor = elem.getAttribute( "dcvendor" );
        String dcnature = elem.getAttribute("dcnature");
        
    	// init must run before setDCNature, because init replaces dc with a new object.
    	init(id, packageprefix, repository, scName, scVendor, dcName, "" , dcVendor);
        setDisplayName(displayName);
        setDCNature(dcnature);
    }
    
    /**
     * The difference between this method and getAbsoluteLocation is that getRelativeLocation
     * will set the repository as "" if this.repository equals parentLocation.repository
     * @param parentLocation may be null, then this.repository is not changed at all
     * @return a copy of this Location, with an empty repository if it equals the parentLocation's one
     */
    public Location getRelativeLocation(Location parentLocation)
    {
        Location res = copyLocation(this.id);
        // Only the copy is changed. This object keeps its repository.
        if (null != parentLocation && this.repositoryEquals(parentLocation))
        {
            res.repository = "";
        }
        return res;
    }
    
    /**
     * This method will return a Location that has a valid repository.
     * This is a relative repository normalization method because it sets the members repository to the parent one
     * in case the later should be  equal to parentLocation.repository
     * See the comment for getRelativeLocation() as well
     * @param parentLocation may be null - in this case no changes are done to
     * this.repository
     * @return a copy of this Location having a valid repository
     */
    public Location getAbsoluteLocation(Location parentLocation)
    {
        // The copy takes the parent's repository when this one is empty or when the two count as
        // equal under repositoryEquals.
        Location res = copyLocation(this.id);
        if (null != parentLocation
            && (repository == null || repository.length() == 0))
        {
            res.repository=parentLocation.repository;
        }
        else if (null != parentLocation && this.repositoryEquals(parentLocation))
        {
            res.repository = parentLocation.repository;
        }
        return res;
    }
    
    
    
    /** 
     * {@inheritDoc}
     */
    public void set_gsObjectType(String _gsObjectType)
    {
        //Do nothing
    }
    
    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType()
    {
        return _gsObjectType; 
    }
    
    /**
     * Clones a Location object with changed (AKA converted) DC id and model id
     * @param src
     * @param dcName to be converted to
     * @param id that the new location shall have
     * @return new Location, totally independent (deep-copied) from the parameter src 
     */
    public static Location convertLocation(Location src, String dcName, String id){
    	// Only the dc id changes. src itself is left untouched.
    	Location location = src.copyLocation(id);
        location.setDCId(dcName);
        return location;
    }
    
    

    /**
     * Standard toString method
     * @return the string representation of this object
     */
    @Override
	public String toString()
	{
    	StringBuffer sb = new StringBuffer();
    	sb.append("[ ");
    	sb.append("id=" ).append( id      ).append(',');
    	sb.append("packagePrefix=" ).append( packagePrefix      ).append(',');
    	sb.append("displayName=" ).append( displayName      ).append(',');
    	sb.append("repository=" ).append( repository  ).append(',');
    	sb.append("dc=" ).append( dc.toString()  ).append(',');
    	sb.append("sc=" ).append( sc.toString()  ).append(',');
    	sb.append("_gsObjectType=" ).append( _gsObjectType  );
    	
    	sb.append(" ]");
    	return sb.toString();
	}
    
    
    /**
     * Checks if the repository of this location is equal to the parameter location repository
     * A repository is not equal if it has different value AND is local accessor
     * An empty repository is absolute, in this case it is equal to the given parameter
     * object always
     * @param location the location to compare with
     * @return boolean
     */
    public boolean repositoryEquals(Location location)
    {
        // An empty or null repository on either side matches anything. location must not be null.
        if ((null == repository) || (repository.length() == 0)
            || (location.getRepository().length() == 0))
        {
            // empty repository, the simplest case, it is a valid repository,
            // and equal to anything
            return true;
        }

        // Now the more tricky part - to test whether two given repositoris are
        // equal in case they are not the same.
        // they might be equal even if different strings, e.g.
        // local-destination, and local

        if (isLocalAccessorKey(location.repository)
            || isLocalAccessorKey(this.repository))
        {
            // this couple of repositories is in the LAS case,
            // they must fit completely in this case
            return repository.equals(location.repository);
        }
        // Two different repositories that are not local accessors count as equal. The strings must
        // match exactly only when one side is a local accessor key.
        return true;
    }

    /**
     * Checks if the repository and the source control properties of this location are equal to the 
     * parameter's location ones
     * @param location the location to compare with
     * @return boolean
     */
    public boolean scEquals(Location location)
    {
        return repositoryEquals(location)
               && this.getSc().equals(location.getSc());
    }

    /**
     * Checks if the development component location parameters (not only guid) of this location is equal to the 
     * parameter's location source control
     * @param location
     * @return boolean equals
     */
    public boolean dcEquals(Location location)
    {
        // Chains the repository, source control and dc name/vendor checks. modelEquals adds the id
        // and package prefix on top.
        return scEquals(location) && this.getDc().locationEquals(location.getDc());
    }
    
    /**
     * Checks to see if the two Locations are referring the same MODEL resource (without TIMESTAMP information)
     * @param location
     * @return boolean equals
     */
    public boolean modelEquals(Location location)
    {
    	return dcEquals(location) && 
    	this.getId().equals(location.getId()) && 
    	this.getPackagePrefix().equals(location.getPackagePrefix());
    }
    
    
    /**
     * {@inheritDoc}
     */
    public boolean equals(Object that) {
        if (this == that) return true;
        if ( !(that instanceof Location) ) return false;
        Location location = (Location) that;
        // Equality is modelEquals, which ignores display name and every dc field except name and
        // vendor.
        return modelEquals(location);
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Repository and display name are left out: equals ignores the display name and counts
        // different repositories as equal unless one is a local accessor.
        int hashCode = getSc().hashCode() +         //add component hashCodes resulted from the sub object models
        getDc().hashCode();
        hashCode += getPackagePrefix().hashCode()+//add component hashCodes resulted from the strings in this model
        getId().hashCode();
        return hashCode;
    }
    
    /**
     * Tells whether parameter key corresponds to LAS(Local Accessor) or not
     * @param key
     * @return boolean 
     */
    private boolean isLocalAccessorKey(String key){
                    // Any failure to look up the manager or the accessor is treated as "not
                    // local".
                    RepositoryAccessor repositoryAccessor;
            //cache the service
            if (null == s_RepositoryManager)
            {
                try
                {
                	// The manager is looked up once and cached in a static field shared by all
                	// instances. If the lookup fails, it is tried again on the next call.
                	s_RepositoryManager = (RepositoryManager)DevelopmentServer.getInstance().getRuntime().getServiceLocator().getService(RepositoryManager.SERVICE_KEY);
                }catch(Exception ex){
                    return false;
                }
            }
            try
            {
                repositoryAccessor = s_RepositoryManager.getAccessor(key);
                if (null == repositoryAccessor)
                {
                    return false;
                }
                return s_RepositoryManager.isLocalAccessor(repositoryAccessor);
            }
            catch (Exception ex1)
            {
                return false;
            }
    }

        private static RepositoryManager     s_RepositoryManager = null;

        public boolean isRepositoryEmpty(){
            return (null == repository) || repository.equals( "" );
        }

        public boolean isSCEmpty() {
            return (null == getSCName()) || getSCName().equals( "" );
        }

        public boolean isDCEmpty() {

            return (null == getDCId()) || getDCId().equals( "" );
        }

        public String toBuildString() {
           // For example, sc vendor "v", sc name "s", dc vendor "d" and dc name "n" give
           // "v_s/d/n".
           return getSCVendor() + "_" + getSCName() + "/"  + getDCVendor() + "/"  + getDCName();
        }
}

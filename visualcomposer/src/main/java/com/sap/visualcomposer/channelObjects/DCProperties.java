package com.sap.visualcomposer.channelObjects;

import com.sap.visualcomposer.utils.logging.DefaultVCLogger;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Development component properties. Every String field starts as "", so equals and hashCode can
 * call methods on the fields unless a setter stores null.
 */
public class DCProperties implements IChannelObject {
    private String name = "";
    private String urn = "";
    private String dcVendor = "";
    private String dcPrefix = "";
    private String scName = "";
    private String scVendor = "";
    private String repository = "";
    private String state = "";
    private String language = "";
    private String domain = "";
    private String nature = "";
    private String lastSychedTime = "";
    private String _gsObjectType = "dev:DCProperties";
    /**
     * setIdWithPrefix puts this between the prefix and the id. For example, prefix "a" and id "b"
     * give the id "a/b".
     */
    private final static char DC_PREFIX_SEPARATOR = '/';
    
    /**
     * Set name
     * @param name String value
     */
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * Get name
     * @return name String value
     */
    public String getName()
    {
        return name;
    }
    
    /**
     * Set id
     * @param id String
     */
    public void setId( String id )
    {
        // id and name are the same field, so setId and setName are interchangeable.
        setName( id );
    }
    
    /**
     * Get id
     * @return id String
     */
    public String getId( )
    {
        return getName( );
    }

    /**
     * Set scName
     * @param scname String value
     */
    public void setScName(String scname)
    {
        this.scName = scname;
    }
    
    /**
     * Get scName
     * @return scName String value
     */
    public String getScName()
    { 
        return scName;
    }
        
    /**
     * Set scVendor
     * @param scvendor String value
     */
    public void setScVendor(String scvendor)
    {
        this.scVendor = scvendor;
    }
    
    /**
     * Get scVendor
     * @return scVendor String
     */
    public String getScVendor()
    { 
        return scVendor;
    }
    
    /**
     * getRepository
     * @return repository String
     */
    public String getRepository() {
        return repository;
    }

    /**
     * setRepository
     * @param repository String
     */
    public void setRepository(String repository) {
        this.repository = repository;
    }
    
    /**
     * Set the URN
     * @param urn String urn
     */
    public void setUrn(String urn)
    {
        this.urn = urn;
    }
    
    /**
     * Get the URN
     * @return String urn
     */
    public String getUrn()
    {
        return urn;
    }
    
    /**
     * Set dcVendor
     * @param dcVendor String value
     */
    public void setDcVendor(String dcVendor)
    {
        this.dcVendor = dcVendor;
    }
    
    /**
     * Get dcVendor
     * @return dcVendor String value
     */
    public String getDcVendor()
    {
        return dcVendor;
    }

    /**
     * Set vendor
     * @param vendor String
     */
    public void setVendor( String vendor )
    {
        // vendor and dcVendor are the same field.
        setDcVendor( vendor );
    }
    
    /**
     * Get vendor
     * @return vendor String
     */
    public String getVendor( )
    {
        return getDcVendor( );
    }
    
    /**
     * Set dcPrefix
     * @deprecated. Dc prefix is now part of the DC id.
     * @param dcPrefix String value
     */
    @Deprecated
    public void setDcPrefix(String dcPrefix)
    {
    }

    /**
     * Get dcPrefix
     * @deprecated. Dc prefix is now part of the DC id.
     * @return dcPrefix String value
     */
    @Deprecated
    public String getDcPrefix()
    {
        // Always empty, because the prefix is folded into the id by setIdWithPrefix and
        // setDcPrefix stores nothing.
        return "";
    }

    /**
     * Set prefix
     * @deprecated. The prefix is now part of the DC id.
     * @param prefix String
     */
    @Deprecated
    public void setPrefix( String prefix )
    {
        setDcPrefix( prefix );
    }
    
    /**
     * Get prefix
     * @deprecated. The prefix is now part of the DC id.
     * @return prefix String
     */
    @Deprecated
    public String getPrefix( )
    {
        return getDcPrefix( );
    }
    
    /**
     * Set language
     * @param language String value
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }
    
    /**
     * Get language
     * @return language String value
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Set domain
     * @param domain String value
     */
    public void setDomain( String domain )
    {
        this.domain = domain;
    }
    
    /**
     * Get domain
     * @return domain String value
     */
    public String getDomain( )
    {
        return domain;
    }

    /**
     * Set nature
     * @param nature String value
     */
    public void setNature( String nature )
    {
        this.nature = nature;  
    }
    
    /**
     * Get nature
     * @return nature String value
     */
    public String getNature( )
    {
        return nature;
    }

    /**
     * Set the id with the prefix
     * @param dcPrefix String prefix
     * @param dcId String id
     */
    public void setIdWithPrefix( String dcPrefix, String dcId )
    {
        // create the concatenated dc id
        setId( dcPrefix + DCProperties.DC_PREFIX_SEPARATOR + dcId );
        
        // no need to continue holding the prefix separately
        this.dcPrefix = "";
    }
    
    /**
     * Set the State
     * @param state String state
     */
    public void setState(String state)
    {
        this.state = state;
    }
    
    /**
     * Get the state
     * @return String state
     */
    public String getState()
    {
        return state;
    }
    
    /**
     * Set the last synced time, given in milliseconds, converted to a readable date format
     * @param miliSecond String, milliSecond format
     * @param locale Locale to be used for formating
     */
    public void setLastSychedTime(String miliSecond, Locale locale)
    {
        DefaultVCLogger.enterMethod(this, "setLastSychedTime(String miliSecond,Locale locale)");
        // A null or empty input leaves the previous value as it was and does not clear it.
        if (miliSecond != null && !"".equals(miliSecond))
        {
            try
            {
                // convert the milliSecond to a readable date format
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
                // The string must be a decimal count of milliseconds since the epoch. It is
                // formatted with a medium date and a short time for the given locale, in the JVM
                // default time zone.
                this.lastSychedTime = df.format(new Date(Long.parseLong(miliSecond)));
            } catch (Exception e)
            {
                // A non-numeric input clears the field to "" rather than keeping the old value.
                DefaultVCLogger.traceWarning(this, "Failed to parse DC last synced time, resoun "+e);
                this.lastSychedTime = "";
            }
        }
        DefaultVCLogger.exitMethod(this, "setLastSychedTime(String miliSecond,Locale locale)");
    }
    
    /**
     * Get the last synced time
     * @return the formatted last synced time
     */
    public String getLastSychedTime()
    {
        return lastSychedTime;
    }

    /**
     * {@inheritDoc}
     */
    public void set_gsObjectType(String _gsObjectType)
    {
        //do nothing;
    }
    
    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType()
    {
        return _gsObjectType; 
    }

    /**
     * Standard toString method
     * @return the string representation of this object
     */
    @Override
	public String toString()
	{
    	// Only name, vendor and type are shown. The other fields are left out.
    	StringBuffer sb = new StringBuffer();
    	sb.append("[ ");
    	sb.append("name=" ).append( name      ).append(',');
    	sb.append("vendor=" ).append( dcVendor  ).append(',');
    	sb.append("_gsObjectType=" ).append( _gsObjectType  );
    	
    	sb.append(" ]");
    	return sb.toString();
	}
 
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals( Object obj )
    {
        
        if ( obj instanceof DCProperties == false ) {
            return false;
        }

        DCProperties other = ( DCProperties ) obj;
        // Compares name, urn, vendor, language, state and domain. scName, scVendor, repository,
        // nature and the sync time play no part in equality.
        return name.equals( other.name ) && urn.equals( other.urn ) && dcVendor.equals( other.dcVendor ) && language.equals( other.language ) && state.equals( other.state ) && domain.equals( other.domain );

    }
    
    /**
     * Compare method of DCs based on information obtained from a model location
     * @param other is Object supposed to be DCProperties
     * @return boolean equals or not 
     */
    public boolean locationEquals(DCProperties other){
        // Narrower than equals: only name and vendor, the DC parts a model location carries. other
        // must not be null.
        return name.equals( other.name ) && dcVendor.equals( other.dcVendor );
    }
    
    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // Built from vendor and id (the name field), which equals also compares, so equal objects
        // get equal hash codes.
        return getDcVendor().hashCode()+getId().hashCode();
    }

}

package com.sap.visualcomposer.channelObjects;

/**
 * Software (source control) component properties of a model location. As in DCProperties, id and
 * name are one value and every String field starts as "".
 */
public class SCProperties {
    private String name = "";
    private String vendor = "";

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
     * Set vendor
     * @param vendor String
     */
    public void setVendor( String vendor )
    {
        this.vendor = vendor;
    }

    /**
     * Get vendor
     * @return vendor String
     */
    public String getVendor( )
    {
        return vendor;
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
        sb.append("name=" ).append( name      ).append(',');
        sb.append("vendor=" ).append( vendor  );

        sb.append(" ]");
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals( Object obj )
    {
        if ( obj instanceof SCProperties == false ) {
            return false;
        }

        SCProperties other = ( SCProperties ) obj;
        // An SC is identified by its name and vendor.
        return name.equals( other.name ) && vendor.equals( other.vendor );
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        return getVendor().hashCode()+getId().hashCode();
    }

}

package com.sap.visualcomposer.channelObjects;

/**
 * Pairs a component id with the content of its dependency XML file, held as a string.
 */
public class Dependencies implements IChannelObject {

    private String id = "";
    private String dependenciesXmlFileStr = "";
    private String _gsObjectType = "dev:Dependencies";
  
    /**
     * Standard constructor
     * 
     * @param componentId UUID of the component
     * @param dependenciesStr dependency file content as string
     */
    public Dependencies( String componentId, String dependenciesStr)
    {
        // The constructor overwrites the "" defaults with whatever is passed, including null.
        init(componentId,dependenciesStr);
    }
    
    /**
     * Init the Dependencies object
     * 
     * @param componentId UUID of the component to set
     * @param dependenciesStr dependency file content to set as string
     */
    public void init(String componentId, String dependenciesStr)
    {
        this.setId(componentId);
        // init can be called again to reuse the object. It replaces both values.
        this.setDependenciesXmlFileStr(dependenciesStr);
    }

    /** 
     * {@inheritDoc}
     */
    public void set_gsObjectType( String _gsObjectType)
    {
        // do nothing
    }
    
    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType()
    {
        return _gsObjectType;
        
    }

    /**
     * Set componentId
     * 
     * @param componentId UUID of the component
     */
    public void setId( String componentId)
    {
        this.id = componentId;
    }

    /**
     * @return the componentId
     */
    public String getId()
    {
        return id;
    }

    /**
     * Set the dependency file
     * 
     * @param dependenciesXmlFileStr the dependenciesXmlFile string to set
     */
    public void setDependenciesXmlFileStr(String dependenciesXmlFileStr)
    {
        this.dependenciesXmlFileStr = dependenciesXmlFileStr;
    }

    /**
     * Get the dependency file
     * 
     * @return the dependenciesXmlFileStr
     */
    public String getDependenciesXmlFileStr()
    {
        return dependenciesXmlFileStr;
    }
}

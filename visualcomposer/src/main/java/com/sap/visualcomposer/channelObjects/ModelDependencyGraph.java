package com.sap.visualcomposer.channelObjects;

/**
 * Dependency view of a model: the models it depends on, proxies, the models depending on it,
 * orphaned models and corrupted locations.
 */
public class ModelDependencyGraph implements IChannelObject {

    private Location[]      dependencies = null;
    private Location[]      proxies = null;
    private Location[]      dependant = null;
    private ModelProperties[] orphans = null;
    private Location[]          corrupted = null;
    private String _gsObjectType = "dev:ModelDependencyGraph";
    
    
    /**
     * Default constructor
     * 
     */
    public ModelDependencyGraph()
    {
        // A default instance holds empty arrays, so its getters return arrays rather than null.
        dependencies = new Location[0];
        proxies = new Location[0];
        dependant = new Location[0];
        orphans = new ModelProperties[0];
        corrupted = new Location[0];
    }
    
    /**
     * Simple constructor
     */
    public ModelDependencyGraph( Location[] deps, Location[] prox, Location[] dep)
    {
        // The arrays are stored by reference, not copied, and null arguments are kept as null.
        this.setDependencies( deps );
        this.setProxies( prox );
        this.setDependant( dep );
        // This constructor takes no orphans or corrupted locations, so both start empty.
        orphans = new ModelProperties[0];
        corrupted = new Location[0];
    }
    
    /**
     * Reduced general constructor
     */
    public ModelDependencyGraph( Location[] deps, Location[] prox, Location[] dep, ModelProperties[] orpns, Location[] corrupted)
    {
        this.setDependencies( deps );
        this.setProxies( prox );
        this.setDependant( dep );
        // Unlike the shorter constructor, null orphans or corrupted arguments are stored as null
        // here rather than replaced with empty arrays.
        this.setOrphans( orpns );
        this.setCorrupted( corrupted );
    }

    /**
     * Get dependencies
     * @return dependencies as array of model objects 
     */
    public Location[] getDependencies()
    {
        return dependencies;
    }
    
    /**
     * Set dependencies
     * @param dependencies model array
     */
    public void setDependencies( Location[] dependencies )
    {
        this.dependencies = dependencies;
    }
    
    /**
     * Get proxies
     * @return proxies as array of model objects 
     */
    public Location[] getProxies()
    {
        return this.proxies;
    }
    
    /**
     * Set proxies
     * @param proxies array of model objects
     */
    public void setProxies( Location[] proxies )
    {
        this.proxies = proxies;
    }

    /**
     * Get a collection of models that depend on the current model
     * @return dependant as array of model objects 
     */
    public Location[] getDependant()
    {
        return this.dependant;
    }
    
    /**
     * Set a collection of models that depend on the current model
     * @param dep model array
     */
    public void setDependant( Location[] dep )
    {
        this.dependant = dep;
    }
    
    /**
     * Get orphan models list
     * @return array of ModelProperties elements
     */
    public ModelProperties[] getOrphans() {
        return orphans;
    }

    /**
     * Set orphan models list
     * @param orps array of ModelProperties elements
     */
    public void setOrphans( ModelProperties[] orps ) {
        this.orphans = orps;
    }
    
    /**
     * Get corrupted Locations
     */
    public Location[] getCorrupted() {
        return this.corrupted;
    }
    
    /**
     * Set corrupted Locations
     * 
     * @param corrupted
     */
    public void setCorrupted( Location[] corrupted ) {
        this.corrupted = corrupted;
    }

    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType() {
        return _gsObjectType;
    }

    /** 
     * {@inheritDoc}
     */
    public void set_gsObjectType( String objectType ) {
        // do nothing
        
    }

}

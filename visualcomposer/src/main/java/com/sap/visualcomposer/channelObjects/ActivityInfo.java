package com.sap.visualcomposer.channelObjects;

import com.sap.ds.env.repository.repositoryaccessor.databinders.ResourceInfo;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericBrowseException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericConnectionException;
import com.sap.ds.env.repository.repositoryaccessor.exceptions.GenericRepositoryException;
import com.sap.ds.env.repository.services.Activity;
import com.sap.visualcomposer.services.IVCBrowseRepositoryIntegrator;
import com.sap.visualcomposer.utils.logging.DefaultVCLogger;

/**
 * Holds parallel arrays of activity names and descriptions, one entry per model location, so index
 * i in both arrays refers to the same model.
 */
public class ActivityInfo implements IChannelObject {
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void set_gsObjectType(String objectType) {

    }

    private String[]    names;
    private String[]    descriptions;
    /**
     * Fixed type tag. set_gsObjectType ignores its argument, so this value cannot change.
     */
    private String      _gsObjectType = "dev:ActivityInfo";
    
    /**
     * Default constructor
     */
    public ActivityInfo( )
    {
        names = new String[0];
        descriptions = new String[0];
    }
    
    /**
     *
     * Simple constructor
     * @param models locations of models
     * @param browseIntegrator browse integrator
     * @param forceCompareSourceCtrlContent passed on when reading the model resource info
     */
    public ActivityInfo( Location models[], IVCBrowseRepositoryIntegrator browseIntegrator, boolean forceCompareSourceCtrlContent) 
    {
        // Both arrays are sized to the number of locations up front. A model whose lookup fails
        // keeps null at its index, and later entries do not shift.
        names = new String[models.length];
        descriptions = new String[models.length];
        for (int i=0; i<models.length; i++) {
            try {
                ResourceInfo resourceInfo = browseIntegrator.getModelResourceInfo(models[i] , forceCompareSourceCtrlContent);
                Activity activity = resourceInfo.getActivity();
                names[i] = activity.getName();
                descriptions[i] = activity.getDescription();
            } catch (GenericBrowseException e) {
                DefaultVCLogger.logAndTraceError(this, "1001", "", e);
            } catch (GenericRepositoryException e) {
                DefaultVCLogger.logAndTraceError(this, "1001", "", e);
            } catch (GenericConnectionException e) {
                DefaultVCLogger.logAndTraceError(this, "1001", "", e);
            }
        }

    }
    
    /**
     * Set names
     * @param names array
     */
    public void setNames(String[] names)
    {
        this.names = names;
    }
    
    /**
     * Get names
     * @return names array
     */
    public String[] getNames( )
    {
        return names;
    }
    
    /**
     * Set name
     * @param name String value
     * @param i index
     */
    public void setName(String name, int i)
    {
        // The arrays never grow, so i must be below the current length or
        // ArrayIndexOutOfBoundsException is thrown. The same applies to getName, setDescription
        // and getDescription.
        names[i] = name;
    }
    
    /**
     * Get name
     * @param i index
     * @return name String value
     */
    public String getName( int i )
    {
        return names[i];
    }

    /**
     * Set descriptions
     * @param descriptions array
     */
    public void setDescriptions(String[] descriptions)
    {
        this.descriptions = descriptions;
    }
    
    /**
     * Get descriptions
     * @return descriptions array
     */
    public String[] getDescriptions( )
    {
        return descriptions;
    }
    
    /**
     * Set description
     * @param description String value
     * @param i index
     */
    public void setDescription(String description, int i)
    {
        descriptions[i] = description;
    }
    
    /**
     * Get description
     * @param i index
     * @return description String value
     */
    public String getDescription( int i )
    {
        return descriptions[i];
    }

    /** 
     * {@inheritDoc}
     */
    public String get_gsObjectType() {
        return _gsObjectType; 
    }
    
}

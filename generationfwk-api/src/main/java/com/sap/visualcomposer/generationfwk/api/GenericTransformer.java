package com.sap.visualcomposer.generationfwk.api;

import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.io.File;
import java.util.ArrayList;

/**
 * Base for transformers that work on untyped source and target objects. Subclasses must implement
 * performGeneration and return a Result. Context, metadata and deploy paths are all filled in from
 * outside.
 */
public abstract class GenericTransformer     
{
	/**
	 * Null until the framework calls setGenerationContext. It is not available in subclass
	 * constructors.
	 */
	private GenericGenerationContext _generationContext;
	/**
	 * Defaults to false, so postTransformation is requested only after an explicit opt-in.
	 */
	private boolean _requiresPostTransformation;

    /**
     * Null until setMetadata is called with the extension that declared this transformer.
     */
    private com.sap.visualcomposer.generationfwk.api.Extension _metadata;
    
    /**
     * Package-private and null until setPortalDeployPaths is called.
     */
    ArrayList<File> _portaldeploypaths;

	/**
	 * This method is used to performs the transformation of the source into the target.
	 *  
	 * @param source The source instance.
	 * @param target The object to which the source has to be transformed to.
	 * 
	 * @return Result The result of the transformation.
	 *  
	 * @throws TransformationException A {@link TransformationException} instance.
	 */
	public abstract Result performGeneration (Object source, Object target) throws TransformationException;
    
    /**
     * This method is used to set the GenerationContext for this transformer. The transformation framework will automatically set the generation context. Do not call this method directly.
     * 
     * @param context An instance of GenericGenerationContext specifying the context.
     */
	public final void setGenerationContext (GenericGenerationContext context) 
    {
		// The method is final, so subclasses cannot intercept or replace context injection.
		_generationContext = context;		
	}
    
    /**
     * This method is used to get a {@link GenericGenerationContext} providing context associated with the current ongoing transformation.
     * 
     * @return A {@link GenericGenerationContext} instance specifying the context of generation.
     */
	public final GenericGenerationContext getGenerationContext () 
    {
		return _generationContext;
	}
	
	/**
     * Specifies if {@link #postTransformation()} has to be called for this transformer.
     * 
	 * @param requiresPostTransform Boolean indicating if post transformation is required for the concerned transformer.
	 */
	public void setRequiresPostTransformation (boolean requiresPostTransform) 
    {
	    _requiresPostTransformation = requiresPostTransform;
	}
    
    /**
     * This method gets called at the end, if {@link #setRequiresPostTransformation(boolean)} has been set to true.
     * 
	 * @throws TransformationException A {@link TransformationException} instance.
	 */
	public void postTransformation() throws TransformationException
	{
	}

    /**
     * This method returns if post-transformation needs to be performed on the source object.
     * 
     * @return Boolean
     * 
     * @see #postTransformation()
     * @see #setRequiresPostTransformation(boolean)
     */
	public boolean requiresPostTransformation() 
    {
		return _requiresPostTransformation;
	}
	
	/**
	 * This method sets the metadata of the transformer ( extension node information that is configured to point to this transformer as the implementor)
	 * into this transformer. This metadata of the extension contains name and id of the extension node.
	 * @param extension extension node
	 */
	public void setMetadata(com.sap.visualcomposer.generationfwk.api.Extension extension) 
	{
	    // Stored as given. Null clears earlier metadata.
	    _metadata = extension;
	}
	
	/**
	 * This method returns the metadata that was associated with the transformer
	 * @return extension
	 */
	public com.sap.visualcomposer.generationfwk.api.Extension getMetadata() 
	{
	    return _metadata;
	}
    
    /**
     * This method sets a list of portal locations for deployment.
     */
    public void setPortalDeployPaths(ArrayList<File> paths)
    {
    	// The list is stored by reference, so later changes the caller makes to it are visible
    	// through getPortalDeployPaths.
    	_portaldeploypaths = paths;
    }
    
    /**
     * This method returns the list of portal locations for deployment.
     */
    public ArrayList<File> getPortalDeployPaths()
    {
    	// Returns the stored list itself, or null if none was set.
    	return _portaldeploypaths;
    }
}

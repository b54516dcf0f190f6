package com.sap.visualcomposer.generationfwk.api;

import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.HashMap;

/**
 * This interface is a convienence interface allowing for generating and building models.
 */
public interface IModelGenerator 
{
    /**
     * Generates the specified model.
     *
     * @param dcName name of the development component for which this model is generated
     * @param dcVendor vendor of the development component for which this model is generated
     * @param dcPrefix name of the prefix for which this model is generated
     * @param scName name of the software component for which this model is generated
     * @param repositories internal component references of the model
     * @param unitName logical name of the model that needs to be generated
     * @param properties propeties associated with this generation
     *
     * @return Objects of model available in each project after model generation.
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName, HashMap properties) throws TransformationException;
    
    /**
     * Generates the specified model.
     *
     * @param dcName name of the development component for which this model is generated
     * @param dcVendor vendor of the development component for which this model is generated
     * @param dcPrefix name of the prefix for which this model is generated
     * @param scName name of the software component for which this model is generated
     * @param repositories internal component references of the model
     * @param unitName logical name of the model that needs to be generated
     * @param packageName package of the unit
     * @param urn urn of the unit
     * @param properties propeties associated with this generation
     *
     * @return Objects of model available in each project after model generation.
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName, String packageName, String urn, HashMap properties) throws TransformationException;
    
    /**
     * Generates the specified model.
     *
     * @param dcName name of the development component for which this model is generated
     * @param dcVendor vendor of the development component for which this model is generated
     * @param dcPrefix name of the prefix for which this model is generated
     * @param scName The software component name for which this model is generated.
     * @param unitName logical name of the model that needs to be generated. 
     * @param repositories internal component references of the model 
     * @param packageName package of the unit
     * @param urn urn of the unit
     * @param displayName displayname of the unit
     * @param properties propeties associated with this generation
     *
     * @return Objects of model available in each project after model generation.
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String unitName, String[] repositories, String packageName, String urn, String displayName, HashMap properties) throws TransformationException;
    
    /**
     * Generates the specified model.
     *
     * @param dcName dievelopment component name
     * @param dcVendor development component vendor
     * @param dcPrefix development component Prefix
     * @param scName software component name
     * @param repositories repositories of the model
     * @param unitName name of the model
     * @param packageName package of the unit
     * @param urn urn of the unit
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName, String packageName, String urn) throws TransformationException;
    
    /**
     * Generates the specified model.
     *
     * @param dcName dievelopment component name
     * @param dcVendor development component vendor
     * @param dcPrefix development component Prefix
     * @param scName software component name
     * @param repositories internal repositories of the model
     * @param unitName the name of the model 
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName) throws TransformationException;
    
    /**
     * Generates the specified model.
     *
     * @param dcName name of the development component for which this model is generated
     * @param dcVendor vendor of the development component for which this model is generated
     * @param dcPrefix name of the prefix for which this model is generated
     * @param scName name of the software component for which this model is generated
     * @param unitName logical name of the model that needs to be generated
     * @param repositories internal component references of the model
     * @param dependencies dependencies of the model
     * @param packageName package of the unit
     * @param urn urn of the unit
     * @param displayName displayname of the unit
     * @param properties propeties associated with this generation
     *
     * @return Objects of model available in each project after model generation.
     * @throws TransformationException on encountering any error
     */    
    public Result[] generateModel(String dcName, String dcVendor, String dcPrefix, String scName, String unitName, String[] repositories, String[] dependencies, String packageName, String urn, String displayName, HashMap properties) throws TransformationException;
    
    /**
     * Builds the specified model.
     *
     * @param dcName dievelopment component name
     * @param dcVendor development component vendor
     * @param dcPrefix development component Prefix
     * @param scName software component name
     * @param repositories internal repositories of the model
     * @param unitName model name
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */
    public Result[] buildModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName) throws TransformationException;

    /**
     * Builds the specified model.
     *
     * @param dcName name of the development component for which this model is built
     * @param dcVendor vendor of the development component for which this model is built
     * @param dcPrefix name of the prefix for which this model is built
     * @param scName name of the software component for which this model is built
     * @param repositories internal component references of the model
     * @param unitName logical name of the model that needs to be built
     * @param packageName package of the unit
     * @param urn urn of the unit
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */
    public Result[] buildModel(String dcName, String dcVendor, String dcPrefix, String scName, String[] repositories, String unitName, String packageName, String urn) throws TransformationException;

    /**
     * Builds the specified model.
     *
     * @param dcName dievelopment component name
     * @param dcVendor development component vendor
     * @param dcPrefix development component Prefix
     * @param scName software component name
     * @param unitName logical name of the model that needs to be built
     * @param repositories internal component references of the model
     * @param packageName package of the unit
     * @param urn urn of the unit
     * @param displayName display name of the model
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */
    public Result[] buildModel(String dcName, String dcVendor, String dcPrefix, String scName, String unitName, String[] repositories, String packageName, String urn, String displayName) throws TransformationException;
    
    /**
     * Builds the specified model.
     *
     * @param dcName dievelopment component name
     * @param dcVendor development component vendor
     * @param dcPrefix development component Prefix
     * @param scName software component name
     * @param unitName logical name of the model that needs to be built
     * @param repositories internal component references of the model
     * @param dependencies dependencies of the model
     * @param packageName package of the unit 
     * @param urn urn of the unit
     * @param displayName dispay name of the model
     *
     * @return generated artifacts
     * @throws TransformationException on encountering any error
     */
    public Result[] buildModel(String dcName, String dcVendor, String dcPrefix, String scName, String unitName, String[] repositories, String[] dependencies, String packageName, String urn, String displayName) throws TransformationException;
}

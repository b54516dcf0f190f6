package com.sap.visualcomposer.generationfwk.xgl.api;

import com.sap.visualcomposer.generationfwk.api.IDependencyFacade;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Interface for a single XGL file like dovIndex_wc.xgl.
 *
 */
public interface XGL {

    /**
     * @return the input stream for the xgl, never null.
     */
    public InputStream getXGL();

    /**
     * @return the path of this xgl. this path has ALWAYS "/" both namespaces and folder delimiter - so, it is
     *         content based. Good for we don't need to care about different namespaces, if any of course :).
     *         interesting is an other viewpoint - how could you set which namespaces to be visible within
     *         this scope?
     */
    public String getPath();

    /**
     * @param id
     * @return the inputstream for the resource with name Documents/HeaderIcn/TutorialIcn
     *         in the same bundel with this xgl, if available, otherwise NULL is returned.
     */
    public InputStream getResource(String id);

    /**
     * @return all configuration parameter with its values found for this xgl within this model which is
     *         according to the model's classification mapping. for example, we could find the configuration
     *         parameter "CloseWin" with the value "My Called Back Link" for this xgl - if any of course.
     *         NULL will be returned if no such configuration parameter was found. may be list exisits but
     *         contains no configuration parameter (empty)
     */
    public HashMap getConfigurations(String id);

    /**
     * @return the all *.xlfs to this XGL. this could be even only one translation. if there are is no
     *         translation available or the translations are not realevant - for example, if you are just
     *         generating a debug XGL, implement this method as just "null".
     */
    public Translation[] getTranslations();

    /**
     * @return the list of dependency to this XGL. NULL is returned if there are no dependencies and so no
     *         transitive dependency registration will take place
     */
    public IDependencyFacade getDependencyFacade();

    // keep in mind: a XGL itself is listed both, as depdencies array and within the bundle list
}

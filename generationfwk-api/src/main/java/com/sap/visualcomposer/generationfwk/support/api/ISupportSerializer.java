package com.sap.visualcomposer.generationfwk.support.api;

import com.sap.visualcomposer.generationfwk.api.exception.SaveException;

/**
 * API to serialize support information collected during the transformations.
 * 
 */
public interface ISupportSerializer {
    /**
     * Saves the supportInfo.
     * 
     * @param supportInfo
     *            the support info root
     */
    void save(SupportInfoRoot supportInfo) throws SaveException;
}

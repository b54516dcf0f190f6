package com.sap.visualcomposer.generationfwk.support.api;

import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.visualcomposer.generationfwk.api.AbstractTransformer;
import com.sap.visualcomposer.generationfwk.api.exception.SupportException;

/**
 * YOU have to EXTEND this class! This is the 'interface' to contribute the information you wants to collect
 * in the Support Info.
 * 
 */
public abstract class SupportInfoProvider extends AbstractTransformer  {
    
    /**
     * Implementations add their sections and data to the given root, and report failure by
     * throwing SupportException.
     */
    public abstract void addLandscapeInfo(CompositionRoot compositionRoot, SupportInfoRoot supportInfoRoot) throws SupportException;
}

package com.sap.visualcomposer.generationfwk.api.metamodel;

import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.event.MetamodelEvent;

public class VCLModelObserver implements DevelopmentObjectObserver {

    public void update(MetamodelEvent event) {
        try {
            // The check's rejection reaches the code that raised the event.
            updateVCLObserver(event);
        } catch (Exception e) {
            throw new UnsupportedOperationException(e.getMessage());
        }
    }

    /**
     * Batched events do nothing; only single events reach the check.
     */
    public void update(MetamodelEvent[] events) {
    }

    // Any modification of the model is rejected.
    private void updateVCLObserver(MetamodelEvent event) throws Exception {
        event.getModifiedObject();
        throw new Exception("The model cannot be modified");
    }

}

/*
 * Opens a metamodel for the given root name and source path, reuses its composition root or
 * creates one, and returns that root. Before returning, it enables eventing on the root, attaches
 * an observer that rejects each single change event, and registers a file system service whose
 * save throws.
 */
package com.sap.visualcomposer.generationfwk.api.metamodel;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.general.exception.MetamodelException;

public class VCLMetaDataAPIWrapper {

    public CompositionRoot getVCLModelRoot(String rootName, final String sourcePath) throws MetamodelException  {

        Metamodel vclMetamodel = new Metamodel(rootName, sourcePath);
        
        CompositionRoot cpRoot = null;
        if (vclMetamodel != null) {
            cpRoot = (CompositionRoot) vclMetamodel.getRoot(CompositionRoot.class);
        }

        if(null == cpRoot) {
            cpRoot = (CompositionRoot) vclMetamodel.createRoot(CompositionRoot.class);
        }

        cpRoot.enableEventing();
        // Attached after eventing is enabled; from here on, each single modification event on this
        // root ends in an UnsupportedOperationException.
        cpRoot.attachGlobalObserver(new VCLModelObserver());
                
        if(vclMetamodel != null) {
            // Instantiation of wrapper PersistenceService
            PersistenceService ps = PersistenceService.getInstance(vclMetamodel);
            // Registration of wrapper FileSystemService
            ps.setFileSystemService(vclMetamodel, new
                    VCLMetaModelWrapperFileSystemService());
        }

        return cpRoot;
    }
}

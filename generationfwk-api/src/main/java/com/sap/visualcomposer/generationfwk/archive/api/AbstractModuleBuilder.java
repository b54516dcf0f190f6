package com.sap.visualcomposer.generationfwk.archive.api;

import com.sap.visualcomposer.generationfwk.api.GenericTransformer;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;

/**
 * Base Class for encompassing the transformation of Source Dirs into Target Dirs containing the Module Definition(s)
 *
 */

public abstract class AbstractModuleBuilder extends GenericTransformer {

    /**
     * Output Location for the transformation.
     */
    String _outputLocation;

    /**
     * Turns the given compilation results into one module build result.
     */
    public abstract ModuleBuildResult doBuildModule(CompilationResult[] compilationResults);

    public void setOutputLocation(String outputLocation) {
        _outputLocation = outputLocation;
    }

    /**
     * Returns null until setOutputLocation has been called.
     */
    public String getOutputLocation() {
        return _outputLocation;
    }
}

/*
 * Result of a module build: the built module plus the compilation results behind it. The copy
 * constructor copies both.
 */
package com.sap.visualcomposer.generationfwk.archive.api;

import com.sap.visualcomposer.generationfwk.api.Result;
import com.sap.visualcomposer.generationfwk.compile.CompilationResult;

import java.util.ArrayList;

/**
 * Describes the results of a module build process involving zero or more compilations.
 * 
 * 
 */
public class ModuleBuildResult extends Result {

    private Module _module;
    /**
     * Starts as an empty array, so getCompilationResults returns an empty array, not null, when
     * the setter is never called.
     */
    private CompilationResult[] _compilationResults = new CompilationResult[0];

    public ModuleBuildResult(Module module) {
        _module = module;
    }

    public void setCompilationResults(CompilationResult[] compilationResults) {
        _compilationResults = compilationResults;
    }

    public Module getModule() {
        return _module;
    }

    public CompilationResult[] getCompilationResults() {
        return _compilationResults;
    }

	public ModuleBuildResult(ModuleBuildResult moduleBuildResult) {
		super(moduleBuildResult);
		_module = new Module(moduleBuildResult._module);
		ArrayList<CompilationResult> list = new ArrayList<CompilationResult>();
		// Each compilation result is copied through its own copy constructor. A source whose
		// results were set to null throws here.
		for (int i = 0; i < moduleBuildResult._compilationResults.length; i++) {
			list.add(new CompilationResult(moduleBuildResult._compilationResults[i]));
		}
		_compilationResults = list.toArray(new CompilationResult[0]);
	}
}

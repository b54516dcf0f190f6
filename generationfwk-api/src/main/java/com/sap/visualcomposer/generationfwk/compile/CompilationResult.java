package com.sap.visualcomposer.generationfwk.compile;

import com.sap.visualcomposer.generationfwk.api.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Compillation result of a given folder.
 * 
 */
public class CompilationResult extends Result {    
    
    /**
     * Kept in insertion order, and never null for instances built by these constructors.
     */
    private List<CompileResultDescriptor> _files = new ArrayList<CompileResultDescriptor>();

    /**
     * Constructor.
     */
    public CompilationResult(){        
    }

    /**
     * Copy constructor.
     * @param compilationResult
     */
    public CompilationResult(CompilationResult compilationResult) {
        super(compilationResult);
        List<CompileResultDescriptor> sourceFiles = compilationResult._files;
        if (sourceFiles != null) {
            for (CompileResultDescriptor compileResultDescriptor:sourceFiles) {
                // Each descriptor goes through its copy constructor instead of being shared by
                // reference with the source result.
                _files.add(new CompileResultDescriptor(compileResultDescriptor));
            }
        }        
    }
    
    /**
     * Adds new compilations result to the list of results.
     *
     * @param compileResult New result to be added.
     */
    public void addCompilationResult(CompileResultDescriptor compileResult) {
        // No null or duplicate check, so the same descriptor can be listed twice.
        _files.add(compileResult);
    }

    /**
     * List of all compilation results generated for this file.
     * Could contain results for several output formats.
     *
     * @return The compilation results.
     */
    public CompileResultDescriptor[] getCompilationResult() {
        // A new array is built on each call, so changing it does not change this result; the
        // elements are the stored descriptors.
        return _files.toArray(new CompileResultDescriptor[_files.size()]);
    }   
}

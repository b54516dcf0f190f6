package com.sap.visualcomposer.generationfwk.xgl.api;

/**
 * Interface for a single XGL root object that stores a set of XGLs to be generated.
 * 
 */
public interface XGLRoot {

    /**
     * Callers must check hasNext before moveNext, because moveNext throws NoSuchElementException
     * past the end.
     */
    XGLIterator getXGLs();
}

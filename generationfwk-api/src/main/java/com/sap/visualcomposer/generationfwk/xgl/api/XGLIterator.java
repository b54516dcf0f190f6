package com.sap.visualcomposer.generationfwk.xgl.api;

import java.util.NoSuchElementException;

/**
 * Interface for a single iterator that iterates through a collections
 * of XGL.
 * 
 */
public interface XGLIterator {

    /**
     * moves the iteration pointer to ne next XGL and returns this singleXGL.
     * 
     * @throws NoSuchElementException if the iteration has no more elements
     * @return the next XGL
     */
    XGL moveNext() throws NoSuchElementException;

    /**
     * @return true if there are some more XGL's in this iteration.
     */
    boolean hasNext();
}

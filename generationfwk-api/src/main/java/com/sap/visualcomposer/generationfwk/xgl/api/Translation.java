package com.sap.visualcomposer.generationfwk.xgl.api;

import java.io.InputStream;

/**
 * Interface for a single XLF translation of a XGL
 * 
 */
public interface Translation {

    /**
     * @return the path to this translation *.xlf. this path has ALWAYS "/" both namespaces and folder
     *         delimiter - so, it is content based. if NULL was returned, the translation belongs to the
     *         same namespace as this xgl.
     */
    public String getpath();

    /**
     * @return the input stream for this translation *.xlf, never null.
     */
    public InputStream getXLF();
}

/*
 * Supplies search-provider version numbers taken from a properties map. The constructor reads the
 * majorVersion and minorVersion entries once. getMajorVersion and getMinorVersion then parse those
 * strings on every call. A missing or non-numeric entry makes the parse throw
 * NumberFormatException, which is logged and answered with the superclass's version instead.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.ds.core.services.search.AbstractSearchProvider;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.visualcomposer.common.utils.Logger;

import java.util.List;
import java.util.Map;

/**
 * This class is used to provide the default major and minor version of the service accessor
 */
public class DefaultAbstractSearchProvider extends AbstractSearchProvider {
    
    /**
     * the major version
     */
    private String majorVersion = null;
    
    /**
     * the minor version
     */
    private String minorVersion = null;

    /**
     * the constructor
     * 
     * @param properties the properties
     */
    public DefaultAbstractSearchProvider(Map<String,String> properties) {
        // Keys are read exactly as spelled here. An absent key leaves the field null, which later
        // falls back to the inherited version.
        majorVersion = properties.get("majorVersion");
        minorVersion = properties.get("minorVersion");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List getObjectTypes(String system) throws VCSearchException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSearchProvider() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List getSystems() throws VCSearchException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List search(String system, Map params, int resultSize)
            throws VCSearchException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDetailsForItem(String system, String id, String name,
            String objectType) throws VCSearchException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMajorVersion() {
        int version;
        try {
            // Parsing runs on each call, so "7" gives 7, while " 7", "7.1" or a null string throw
            // NumberFormatException and take the fallback path.
            version = Integer.parseInt(majorVersion);
        } catch (NumberFormatException e) {
            Logger.dbg("Failed to get the default major version");
            Logger.exn(e);
            // The inherited value keeps the result usable when the property is missing or
            // malformed.
            version = super.getMajorVersion();
        }
        return version;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinorVersion() {
        int version;
        try {
            // The same fallback rule as for the major version, applied to the minorVersion entry.
            version = Integer.parseInt(minorVersion);
        } catch (NumberFormatException e) {
            Logger.dbg("Failed to get the default minor version");
            Logger.exn(e);
            version = super.getMinorVersion();
        }
        return version;
    }

}

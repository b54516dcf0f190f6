package com.sap.visualcomposer.generationfwk.api;

import com.sap.visualcomposer.generationfwk.api.exception.TransformationException;

import java.util.Map;

/**
 * Holds information about individual DA units. A DC metadata file represents one Unit.
 *
 */
public class Unit {
    
    public static final String INTERFACE_TYPE       = "interface";
    public static final String IMPLEMENTATION_TYPE  = "implementation";
    /**
     * Joins a prefix and a DC name, so prefix "a" and name "b" give the stored name "a/b".
     */
    public static final char DCPREFIX_SEPARATOR    = '/';
    
    private String mUnitType        = null;
    private String mDc              = null;
    private String mDcName          = null;
    private String mDcVendor        = null;
    private String mDisplayName     = null;
    private String mRepository      = null;
    private String mSc              = null;
    private String mScName          = null;
    private String mScVendor        = null;
    private String mUrn             = null;
    private String mPackagePrefix   = null;
    
    /**
     * Simple Constructor
     * 
     * @param unitType         Type of DcUnit: Interface/Implementation 
     * @param dc               DC ID
     * @param dcname           DC Name
     * @param dcprefix         DC Prefix
     * @param dcvendor         DC Vendor Name
     * @param displayname      DC Display Name
     * @param repository       DC Repository Name
     * @param sc               SC ID
     * @param scname           SC Name
     * @param scvendor         SC Vendor Name 
     * @param urn              URN for DC
     * @param packagePrefix    Generated artifacts package name containing prefix
     * 
     * @throws TransformationException if one or more of the mandatory members are null or empty.
     */
    public Unit(     String unitType, 
                     String dc, 
                     String dcname,
                     String dcprefix,
                     String dcvendor, 
                     String displayname, 
                     String repository, 
                     String sc, 
                     String scname, 
                     String scvendor, 
                     String urn,
                     String packagePrefix) throws TransformationException {
        
        mUnitType = unitType;
        mDc = dc;
        // A null or empty prefix keeps the name as it is. Otherwise the prefix is folded into
        // mDcName, which is why getDcPrefix returns nothing.
        if (noValid(dcprefix)) {
            mDcName = dcname;
        }
        else {
            mDcName = dcprefix + DCPREFIX_SEPARATOR + dcname;
        }
        mDcVendor = dcvendor;
        mDisplayName = displayname;
        mRepository = repository;
        mSc = sc;
        mScName = scname;
        mScVendor = scvendor;
        mUrn = urn;
        mPackagePrefix = packagePrefix;
        
        // Checked only after every field is set, so the prefixed name is what gets validated. The
        // repository may be empty but not null, and the package prefix is never checked, so it can
        // be null.
        if (noValid(mUnitType) || 
            noValid(mDc) || 
            noValid(mDcName) ||
            noValid(mDcVendor) || 
            noValid(mDisplayName) || 
            null==mRepository || 
            noValid(mSc) || 
            noValid(mScName) || 
            noValid(mScVendor) || 
            noValid(mUrn)) {
            // The message names the dependency file, not the field that failed.
            throw new TransformationException("Error: Found Malformed " + DependencyConstants.DEP_FILE_NAME);    
        }
        
    }// ()
    
    /**
     * Another Constructor using a Map of the properties instead of each property.
     * 
     * @param unitType          Type of DcUnit: Interface/Implementation
     * @param allProperties     All the properties corresponding to Unit
     * 
     * @throws TransformationException if any of the mandatory properties are null or empty
     */
    
    public Unit(String unitType, Map allProperties) throws TransformationException {
        // A missing key gives null, which the main constructor rejects for mandatory fields. A
        // value that is not a String throws ClassCastException here.
        this(   unitType, 
                (String)allProperties.get(DependencyConstants.DEP_DC),
                (String)allProperties.get(DependencyConstants.DEP_DC_NAME),
                (String)allProperties.get(DependencyConstants.DEP_DC_PREFIX_NAME),
                (String)allProperties.get(DependencyConstants.DEP_DC_VENDOR_NAME),
                (String)allProperties.get(DependencyConstants.DEP_DISPLY_NAME),
                (String)allProperties.get(DependencyConstants.DEP_REPOSITORY_NAME),
                (String)allProperties.get(DependencyConstants.DEP_SC),
                (String)allProperties.get(DependencyConstants.DEP_SC_NAME),
                (String)allProperties.get(DependencyConstants.DEP_SC_VENDOR_NAME),
                (String)allProperties.get(DependencyConstants.DEP_URN_KEY), 
                (String)allProperties.get(DependencyConstants.DEP_PACKAGE_PREFIX));
        
    }// ()
    
    
    /**
     * Check for null/empty
     * 
     * @param member  Property for which null/empty check is performed
     * 
     * @return true if the member is null or empty, else false
     */
    private boolean noValid(String member) {
        // Only null or zero length is rejected; a whitespace-only string counts as valid.
        return (null==member || member.length()<=0) ? true : false;
    }// noValid()
    
    
     
    /**
     * Flags whether this unit is of type specified by <code>type</code> or not.
     * @param type  Value of type, valid value are <code>Unit.INTERFACE_TYPE</code> 
     * or <code>Unit.IMPLEMENTATION_TYPE</code>
     * @return <b>true</b> if this unit is of same text as of <code>type</code> else <b>false</b>. 
     * Returns <b>false</b> also in the case where <code>type</code> is null.
     */
    public boolean isA(String type) {
        // Null becomes "" so equals can be called. A constructed unit never has an empty type, so
        // null always yields false.
        if(type==null){
            type = ""; 
        }// if
        
        // The comparison is exact and case-sensitive against the constants above.
        return type.equals(mUnitType);
		
    }//isA 
    

    /**
     * Get the Unit Type: Interface/Implementation
     * 
     * @return Unit Type either Interface or Implementation
     */
    public String getUnitType() {
        return mUnitType;
    }
    /**
     * Get SC ID
     * 
     * @return SC ID
     */
    public String getSc() {
        return mSc;
    }
    /**
     * Get SC Name
     * 
     * @return SC Name
     */
    public String getScName() {
        return mScName;
    }
    
    /**
     * Get SC Vendor
     * 
     * @return SC Vendor
     */
    public String getScVendor() {
        return mScVendor;
    }
    /**
     * Get DC URN
     * @return DC URN
     */
    public String getUrn() {
        return mUrn;
    }
    
    /**
     * Get DC ID
     * @return DC ID
     */
    public String getDc() {
        return mDc;
    }
    /**
     * Get DC Name
     * @return DC Name
     */
    public String getDcName() {
        return mDcName;
    }
    /**
     * Get DCName Prefix, which is internal to DC implementation
     * prefix is already the DcName, so don't need to return any dcName again
     * @return always an empty string
     * @deprecated the prefix is already part of the DC Name
     */
    @Deprecated
    public String getDcPrefix() {
        // Always empty, because any prefix is already part of getDcName().
        return "";
    }
    /**
     * Get DC Vendor
     * @return DC Vendor
     */
    public String getDcVendor() {
        return mDcVendor;
    }

    /**
     * Get Display Name
     * @return DC Display Name
     */
    public String getDisplayName() {
        return mDisplayName;
    }
    
    /**
     * Get Repository Name
     * @return Repository Name
     */
    public String getRepository() {
        return mRepository;
    }
    
    /**
     * Get Package Name Prefix
     * @return Package Name Prefix
     */
    public String getPackagePrefix() {
        return mPackagePrefix;
    }
}// Unit

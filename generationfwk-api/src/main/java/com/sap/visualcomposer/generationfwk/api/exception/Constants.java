/*
 * Groups error-code strings in nested holder classes: Common holds none, and Registry holds eight
 * codes numbered in sequence.
 */
package com.sap.visualcomposer.generationfwk.api.exception;

public final class Constants{
  
    public final static class Common {
	    
    }
    
    /**
     * Each Registry code shares one prefix and differs only in its three-digit suffix, from 001 to
     * 008.
     */
    public final static class Registry {
    	public static String EXTN_NOT_FOUND ="ERR_REG_001";
    	public static String RTPROVIDER_NOT_FOUND ="ERR_REG_002";
    	public static String GRANT_NOT_AVAILABLE ="ERR_REG_003";
    	public static String DEPENDENT_DCs_NOT_SYNCED ="ERR_REG_004";
    	public static String DEPLOY_ERROR ="ERR_REG_005";
    	public static String COMPILE_ERROR ="ERR_REG_006";
    	public static String BUILD_ERROR ="ERR_REG_007";
    	public static String BUILD_FAILURE ="ERR_REG_008";
    }
    
}

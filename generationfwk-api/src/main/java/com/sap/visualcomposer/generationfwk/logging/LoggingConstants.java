/*
 * Holds the generation framework's shared log category and fixed message texts; LogUtils writes to
 * this category, checks its severity threshold, and passes it to any logger bound to the current
 * thread.
 */
package com.sap.visualcomposer.generationfwk.logging;

import com.sap.tc.logging.Category;

/**
 * Constants used for Logging
 * 
 */
public class LoggingConstants {

    /**
     * A child of the system category; LogUtils.beLogged tests this category's threshold before
     * building any prefixed message.
     */
    public static final Category GENERATION_CATEGORY = Category.getCategory(Category.SYSTEM, "Server/VCGeneration");

    public static final String GENERATION_LOGGING_PREFIX = "VC_GENFWK:LOG:";

    public static final String GENERATION_RETURN_NULL_MESSAGE = "Returning Null";
    
    /**
     * Ends with "for " so the caller can append the name of the null value.
     */
    public static final String GENERATION_RETURN_AS_VALUE_NULL_MESSAGE = "Returning as the value is null for ";

    public static final String ROOT_TRANSFORMER_NOTFOUND = "RootTransformer not found. Hint: " +
            "Please check if the publipart of the root transformer is available in the buildspace.";

    public static final String TRANSFORMER_FOUND_FOR_GML_ELEMENT = " Transformer found for GML element : ";

    public static final String TRANSFORMER_NOT_FOUND_FOR_GML_ELEMENT = "Transformer Not found for GML element : ";

    public static final String TRANSFORMER_INSTANTIATION_FAILED = "Failed to load post transformer :";

    public static final String TRANFORMER_INVOKED = "Transformer successfully executed.";
    
    public static final String POST_TRANSFORMER_INVOKED = "PostTransformer successfully executed.";



}

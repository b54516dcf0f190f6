package com.sap.visualcomposer.generationfwk.core.extensions;

/**
 *  This class contains the list of standard transformers provided by Visual Composer
 */
public class StandardExtensions
{

	/**
	 * ProgExit Custom logic transformer
	 */
	public static String PROGEXIT_TRANSFORMER = "com.sap.uip.transformation.progexit.ProgExitTransformer";	
	
	/**
	 * ROOT Transformer
	 */	
	public static String ROOT_TRANSFORMER = "com.sap.uip.transformation.root";
	/**
	 * ROOT_TRANSFORMER is a package-style name, and this is the separate id string paired with it.
	 */
	public static String ROOT_TRANSFORMER_ID = "RootTransformer";
	
	/**
	 * Service Transformer
	 */
	public static String SERVICE_TRANSFORMER = "com.sap.uip.transformation.service.ServiceTransformer";
	
	/**
	 * Fragments transformer
	 */
	public static String FRAGMENTS_TRANSFORMER = "com.sap.uip.transformation.fragments";
	/**
	 * A name and id pair for post transformers, following the same pattern as ROOT_TRANSFORMER and
	 * ROOT_TRANSFORMER_ID.
	 */
	public static String POST_TRANSFORMER = "com.sap.uip.transformation.posttransformers";
	public static String POST_TRANSFORMER_ID = "PostTransformer";
	
	/**
	 * Extension point for support provider
	 */
	public static String SUPPORT_EXTENSION_POINT = "com.sap.vc.supportprovider";
	
	/**
	 * Extension point for module builder
	 */
	public static String MODULEBUILDER_EXTENSION_POINT = "com.sap.vc.modulebuilders";
	
	/**
	 * Extension point for runtime compilers
	 */
	public static String COMPILERS_EXTENSION_POINT = "com.sap.vc.runtimeproviders";

}

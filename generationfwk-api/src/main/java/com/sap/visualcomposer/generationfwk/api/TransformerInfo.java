package com.sap.visualcomposer.generationfwk.api;

/**
 * Information on a contributed transformer, as returned by {@link ITransformerDiscoveryService}.
 * 
 */
public class TransformerInfo {
}

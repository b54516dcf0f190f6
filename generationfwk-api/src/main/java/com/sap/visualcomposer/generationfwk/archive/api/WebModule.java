package com.sap.visualcomposer.generationfwk.archive.api;

/**
 * Information describing a WebModule.
 * 
 * 
 */
public class WebModule extends Module {

}

package com.sap.visualcomposer.checklayer.exceptions;

/**
 * Thrown when the check layer cannot check a model.
 */
public class CheckLayerGenericException extends Exception
{
}

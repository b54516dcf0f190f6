package com.sap.visualcomposer.checklayer.model;

/**
 * Information on the checked model, handed to the checks and the reports.
 */
public interface IModelInfo
{
}

package com.sap.visualcomposer.checklayer.model;

/**
 * A model as the check layer sees it.
 */
public interface IModel
{
	public IModelInfo getModelInfo();
}

package com.sap.visualcomposer.checklayer.model;

import com.sap.ide.metamodel.composition.CompositionRoot;

/**
 * Holds the model that the check layer checks.
 */
public interface IModelProvider
{
	public void setModel(CompositionRoot root);

	public IModel getModel();
}

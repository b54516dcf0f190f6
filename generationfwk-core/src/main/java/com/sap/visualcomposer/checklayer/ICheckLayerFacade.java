package com.sap.visualcomposer.checklayer;

import com.sap.visualcomposer.checklayer.check.ICheckProvider;
import com.sap.visualcomposer.checklayer.exceptions.CheckLayerGenericException;
import com.sap.visualcomposer.checklayer.model.IModelInfo;
import com.sap.visualcomposer.checklayer.model.IModelProvider;

import java.util.HashMap;

/**
 * The check service handed to GenerationCore.performModelCheck: it gives the model to be checked
 * and the checks, and runs them.
 */
public interface ICheckLayerFacade
{
	public IModelProvider getModelProvider();

	public ICheckProvider getCheckProvider();

	/**
	 * Runs the checks on the given model.
	 * @return the check results, handed on to the reports.
	 */
	public HashMap performCheck(IModelInfo modelInfo) throws CheckLayerGenericException;
}

package com.sap.visualcomposer.checklayer.report;

import com.sap.visualcomposer.checklayer.model.IModelInfo;

import java.util.HashMap;

/**
 * The plain report, used when no Report extension is registered: the model info and the check
 * results.
 */
public class Report implements IReport
{
	private IModelInfo mModelInfo;
	private HashMap mCheckResults;

	public Report(IModelInfo modelInfo, HashMap checkResults)
	{
		mModelInfo = modelInfo;
		mCheckResults = checkResults;
	}

	public void setModelInfo(IModelInfo modelInfo)
	{
		mModelInfo = modelInfo;
	}

	public void setCheckResults(HashMap checkResults)
	{
		mCheckResults = checkResults;
	}
}

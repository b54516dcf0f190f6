package com.sap.visualcomposer.checklayer.report;

import com.sap.visualcomposer.checklayer.model.IModelInfo;

import java.util.HashMap;

/**
 * A report over the check results of one model, contributed as a Report extension of a pattern
 * descriptor. Report extensions need a public no-argument constructor.
 */
public interface IReport
{
	public void setModelInfo(IModelInfo modelInfo);

	public void setCheckResults(HashMap checkResults);
}

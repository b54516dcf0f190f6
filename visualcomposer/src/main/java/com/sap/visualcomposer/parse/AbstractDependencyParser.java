package com.sap.visualcomposer.parse;

import com.sap.visualcomposer.channelObjects.Location;
import com.sap.visualcomposer.dependency.IVCModelDependencies;

import java.io.InputStream;

/**
 * DependencyParserFactory builds this type through Class.newInstance, so a subclass needs a public
 * no-argument constructor.
 */
public abstract class AbstractDependencyParser {
  
	/**
	 * Parse a VC .dependencies stream.
	 * @param anIStream The input stream 
	 * @param aLocation The location of the resource or null to mask the package name
	 * @return An instance of the virtualization engine dependency model      
	 */
	public abstract IVCModelDependencies parse(InputStream anIStream, Location aLocation);
  
}

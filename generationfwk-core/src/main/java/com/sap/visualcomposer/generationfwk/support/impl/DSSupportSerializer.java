/*
 * Turns a support-info tree into XML text and writes it as support.xml inside the directory held
 * in _path, creating that directory if it does not exist. save wraps the output of the recursive
 * section walk in a SupportInfo element. buildSections goes depth-first, writing each section's
 * data entries before its child sections, and escapeXml protects every name and value. setPath has
 * to be called before save, because a null _path makes new File throw NullPointerException.
 */
package com.sap.visualcomposer.generationfwk.support.impl;

import com.sap.visualcomposer.generationfwk.api.exception.SaveException;
import com.sap.visualcomposer.generationfwk.support.api.ISupportSerializer;
import com.sap.visualcomposer.generationfwk.support.api.SupportData;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoRoot;
import com.sap.visualcomposer.generationfwk.support.api.SupportInfoSection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * This class takes an existing support info and writes it to the file-system
 */

public class DSSupportSerializer implements ISupportSerializer {

	/**
	 * Target directory, set only through setPath; the file name support.xml is appended to it.
	 */
	String _path;
	
	public void save(SupportInfoRoot supportRoot) throws SaveException
	{
		StringBuilder builder = new StringBuilder();
		builder.append("<SupportInfo>");
		buildSections(builder, supportRoot);
		builder.append("</SupportInfo>");
		try
		{
		  File file = new File(_path);
		  if (!file.exists())
		  {
			 // mkdir creates only the last path segment, so if a parent directory is missing the
			 // stream below fails and is reported as SaveException.
			 file.mkdir();
		  }
	  	  try (FileOutputStream fos = new FileOutputStream(_path + File.separator + "support.xml"))
	  	  {
			  // getBytes() encodes with the platform's default charset.
			  fos.write(builder.toString().getBytes());
	  	  }
		}
		catch(FileNotFoundException e)
		{
			// Both failure kinds surface to callers as the same SaveException.
			throw new SaveException();
		}
		catch(IOException e)
		{
			throw new SaveException();
		}
	}
	
	private void buildSections(StringBuilder builder, SupportInfoSection sectionParent)
	{
		SupportInfoSection[] sections = sectionParent.getSupportInfoSections();
		for(int i=0;i<sections.length;i++)
		{
			SupportInfoSection section = sections[i];
			String name = section.getName();
			builder.append("<SupportInfoSection name=\""+ escapeXml(name)+ "\">");
			buildSectionData(builder, section);
			// Children nest inside the parent element after its data, so section A with entry x
			// and child B gives A's element holding x's SupportData and then B's
			// SupportInfoSection.
			buildSections(builder,section);
			builder.append("</SupportInfoSection>");
		}
	}

	private void buildSectionData(StringBuilder builder, SupportInfoSection section)
	{
		SupportData[] supportData = section.getSupportData();
		for(int i=0;i<supportData.length;i++)
		{
			SupportData data = supportData[i];
			String name = data.getName();
			String value = data.getValue();
			builder.append("<SupportData name=\""+ escapeXml(name) + "\">" + escapeXml(value) + "</SupportData>");
		}
	}

	// escapes markup characters so names and values cannot break the XML structure
	private String escapeXml(String text)
	{
		// String.valueOf turns a null name or value into the text "null" instead of failing.
		String s = String.valueOf(text);
		// Ampersand is replaced first so the entities added afterwards are not escaped twice;
		// a<"b" becomes a&lt;&quot;b&quot;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void setPath(String path)
	{
		_path = path;
	}
}

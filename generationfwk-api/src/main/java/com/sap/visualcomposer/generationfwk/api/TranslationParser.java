package com.sap.visualcomposer.generationfwk.api;

import com.sap.s2x.S2XDocument;
import com.sap.s2x.etc.TranslationUnit;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is a Facade to the loaded S2XDocument.
 * 
 */
public class TranslationParser 
{		
	// S2XDocument data
	private S2XDocument m_s2xDoc = null;
	/**
	 * Cache filled on the first getTranslationUnits call. It stays null while the document is
	 * null.
	 */
	private List<TranslationUnit> m_transUnit = null;
		
	/**
	 * Creates a instance of the TranslationParser.
	 * 
	 * @param s2xDoc
	 *            The source document.
	 */	
	public TranslationParser(S2XDocument s2xDoc)
	{
		// A null document is accepted. The getters then return null and the map and properties
		// forms are empty.
		m_s2xDoc = s2xDoc;
	}
		
	/**
	 * Returns the origin Locale of the original file the translation is mapped
	 * to.
	 * 
	 * @return Origin Locale of the mapped origin file.
	 */
	public String getOriginLocale()
	{
		if (m_s2xDoc != null)
		{
			return m_s2xDoc.getOriginalLocale();
		}
		
		return null;
	}
	
	/**
	 * Returns the translation source language.
	 * 
	 * @return Translation source language
	 */
	public String getSourceLanguage()
	{
		if (m_s2xDoc != null)
		{
			return m_s2xDoc.getSourceLanguage();
		}
		
		return null;
	}
	
	/**
	 * Returns the list of {@link TranslationUnit}s of the s2x document.
	 * 
	 * @return A list of {@link TranslationUnit}s.
	 */
	@SuppressWarnings("unchecked")
	public List<TranslationUnit> getTranslationUnits()
	{
		// Built only once. Texts added to the document afterwards are not picked up.
		if 	(   (m_transUnit == null )
				 && (m_s2xDoc != null ) )
		{
			m_transUnit = new ArrayList<TranslationUnit>();
			
			Vector texts = m_s2xDoc.getTexts();
			 
			for	(   Enumeration enumeration = texts.elements();
					 enumeration.hasMoreElements();)
			{
				// Assumes every entry of getTexts is a TranslationUnit. Any other type throws
				// ClassCastException.
				m_transUnit.add((TranslationUnit)enumeration.nextElement());
			}
		}
		
		// Returns the cached list itself, so a caller's modifications persist into later calls and
		// into getMapFormat.
		return m_transUnit;
	}

	/**
	 * Returns a list of {@link TranslationUnit} in form of a map. This map can
	 * be transformed into a resource bundle for the generated units.
	 * 
	 * @return Key and source text pairs of the mapped {@link TranslationUnit}
	 *         s.
	 */
	public Map<String, String> getMapFormat() 
	{
		List<TranslationUnit> list = getTranslationUnits();
		HashMap<String, String> map = new HashMap<String, String>();
		
		if (list != null) 
		{
			for (int idx = 0; idx < list.size(); idx++) 
			{
				TranslationUnit tu = list.get(idx);
				
				if (tu != null) 
				{
					// With duplicate IDs the later unit overwrites the earlier one, e.g. two units
					// with ID k keep only the second source.
					map.put(tu.getID(), tu.getSource());
				}
			}
		}
		
		return map;
	}
	
	/**
	 * Returns a list of {@link TranslationUnit} in Properties form. This
	 * properties object can be transformed into a property file for the
	 * generated units.
	 * 
	 * @return Properties containing the key and source text pairs of the mapped
	 *         {@link TranslationUnit}s.
	 */
	public Properties getPropertiesFormat() 
	{
		Properties props = new Properties();
		Map<String, String> map = getMapFormat();
		
		// Properties rejects null keys and values, so a unit with a null ID or source makes putAll
		// throw NullPointerException.
		props.putAll(map);
				
		return props;
	}
		
}

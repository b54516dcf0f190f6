/*
 * Stand-in for the development server's com.sap.ds.core.services.search.ISearch: a search provider
 * that the server's search service asks for systems, search results and item details.
 */
package com.sap.ds.core.services.search;

import java.util.List;
import java.util.Map;

public interface ISearch {

	public List getObjectTypes(String system) throws VCSearchException;

	public String getSearchProvider();

	public List getSystems() throws VCSearchException;

	public List search(String system, Map params, int resultSize) throws VCSearchException;

	public String getDetailsForItem(String system, String id, String name, String objectType)
			throws VCSearchException;
}

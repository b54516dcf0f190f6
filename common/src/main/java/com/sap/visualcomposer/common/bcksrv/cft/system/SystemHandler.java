package com.sap.visualcomposer.common.bcksrv.cft.system;

import com.sap.ds.core.services.browse.VCNode;
import com.sap.ds.core.services.search.VCSearchException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataParameters;
import com.sap.visualcomposer.common.utils.VCCommonSrcResourceAccessor;
import com.sapportals.connector.ConnectorException;
import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.connection.IConnectionFactory;
import com.sapportals.connector.metadata.CapabilityNotSupportedException;
import com.sapportals.connector.metadata.functions.FunctionNotFoundException;
import com.sapportals.connector.metadata.functions.IFunction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * SystemHandler is a wrapper class for a back-end connection which is responsible to
 * handle system related operations: search in system, query functions and others
 * <p>
 * 
 */

public class SystemHandler {
	
	/**
	 * May be null; both searches then return null instead of failing.
	 */
	IConnection m_connection;
	/**
	 * The flag is held as text, and only the exact string "false" uses cached metadata. "FALSE",
	 * "no" or any other value makes every lookup refresh it.
	 */
	protected String clearCache = String.valueOf(false);
	/**
	 * Default sent as the search version discovery parameter when no version is given.
	 */
	protected String searchProviderVersion = "1.1.0.0";
	private Category cat = Category.getCategory(
			Category.SYS_SERVER, "VCServer");
	private Location loc = Location.getLocation("com.sap.vc.bcksrv");
	
	/**
	 * @param connection
	 *            is connection object to back end.
	 */
	public SystemHandler(IConnection connection, String clearCache){
		super();
		m_connection = connection;
		// A null clearCache keeps the default "false".
		if (clearCache != null) { this.clearCache = clearCache; }
	}
	
	/**
	 * @param connection
	 *            is connection object to back end.
	 */
	public SystemHandler(IConnection connection){
		// Passes a null version so the default search provider version is kept.
		this(connection, String.valueOf(false), null);
	}
	
	/**
	 * Gets an adapter version
	 * @param cf connection factory
	 */

	public String getConnectorVersion(IConnectionFactory cf) {
		// Returns null when the adapter version cannot be read; the error is logged.
		String conenctorVersion;
		try {
			conenctorVersion = cf.getMetaDataEx().getAdapterVersion();
		} catch (ConnectorException e) { 
			cat.logT(Severity.ERROR, loc,
					"SystemHandler: getConnectorVersion, Failed to get adapter version" + e.getLocalizedMessage());
			return null;
		}
		return conenctorVersion;
		
	}
	
	/**
	 * @param connection
	 *            is connection object to back end.
	 */
	public SystemHandler(IConnection connection, String clearCache, String searchProviderVersion){
		this(connection, clearCache);
		if (searchProviderVersion != null) { this.searchProviderVersion = searchProviderVersion; }
	}
	
	/**
	 * @param functionId
	 *            - unique id of function.
	 * @return IFunction - the function object, or null if it could not be retrieved.
	 */
	public IFunction getFunctionObj(String functionId) {
		// Returns null on FunctionNotFoundException, CapabilityNotSupportedException or other
		// ConnectorException; runtime exceptions are not caught.
		IFunction function = null;
		Map searchProperties = null;
		try {
			// If Clear cache is turned off then cached metadata will be used
			// by default, otherwise fresh metadata will retrieved and used.
			if (clearCache.equals(String.valueOf(false))) {
				function = m_connection.getFunctionsMetaData().getFunction(
						functionId);
			} else {
				// Prepare search property with the Clear Cache flag's value set
				// to true, this is to refresh metadata.
				searchProperties = new TreeMap();
				// The ClearCache property is sent only on the refresh path; the cached path calls
				// the single-argument getFunction.
				searchProperties.put("ClearCache", String.valueOf(true));
				function = m_connection.getFunctionsMetaData().getFunction(
						functionId, searchProperties);
			}
		} catch (FunctionNotFoundException e) {
			cat.logT(Severity.ERROR, loc,
					"SystemHandler: Gettting Function object: " + functionId
							+ " failed. Reason: " + e.getLocalizedMessage());
		} catch (CapabilityNotSupportedException e) {
			cat.logT(Severity.ERROR, loc,
					"SystemHandler: Gettting Function object: " + functionId
							+ " failed. Reason: " + e.getLocalizedMessage());
		} catch (ConnectorException e) {
			cat.logT(Severity.ERROR, loc,
					"SystemHandler: Gettting Function object: " + functionId
							+ " failed. Reason: " + e.getLocalizedMessage());
		}

		return function;

	}

	/**
	 * @param system
	 *            - system name.
	 * @param functionReg
	 *            - search string to find functions.
	 * @param groupReg
	 *            - search string to find function objects.
	 * @param icon
	 *            - icon that corresponds to functions search.
	 * @param resultSize
	 *            - result size of function search.
	 * @param gmlObject
	 *            - object id which will be sent as first parameter to action
	 *            manager.
	 * @param objectType
	 *            - object type which will be sent as second parameter to action
	 *            manager.
	 * @return List<VCNode> list of matched group nodes.
	 */
	private List complexSearch(String system, String functionReg,
			String groupReg, String icon, int resultSize, String gmlObject,
			String objectType) throws VCSearchException {
		// Searches by group name only; functionReg is used just in the log message. Returns null
		// when there is no connection or no groups, and throws VCSearchException if the lookup
		// fails.
		Set groups = null;
		List list = null;
		try {
			if (m_connection != null) {
				groups = m_connection.getFunctionsMetaData().getGroupNames(
						groupReg);
			}
			if (groups == null) {
				return null;
			}
		} catch (Exception e) {
			cat.logT(Severity.ERROR, loc,
				"SystemHandler: search in system: " + system
						+ " ,function expression : " + functionReg
						+ " ,object expression: " + groupReg
						+ "  failed. Reason: " + e.getLocalizedMessage());
			throw new VCSearchException(e);
		}

		Iterator groupsIterator = groups.iterator();
		String groupName = null;
		VCNode node = null;
		int numberOfRecords = 0;
		
		// The list is created only when the first node is added. So an empty group set, or a
		// resultSize of 0 or less, returns null rather than an empty list. At most resultSize
		// nodes are returned, in the set's iteration order.
		while (groupsIterator.hasNext() && numberOfRecords < resultSize) {
			if (numberOfRecords == 0) {
				list = new LinkedList();
			}

			groupName = (String)groupsIterator.next();
			
			// The group name serves as both id and label; the last argument is true here and false
			// for function nodes.
			node = new VCNode(
					groupName,
					groupName,
					system, icon,
					gmlObject, objectType, true);
			
			node.setDiscoveryParameter(
					"com.sap.sbi:provider.search.version",
					searchProviderVersion);
			
			list.add(node);
			
			numberOfRecords++;
		}

		return list;
		
	}
	
	/**
	 * @param system
	 *            - system name.
	 * @param functionReg
	 *            - search string to find functions.
	 * @param groupReg
	 *            - search string to find function objects.
	 * @param icon
	 *            - icon that corresponds to functions search.
	 * @param resultSize
	 *            - result size of function search.
	 * @param gmlObject
	 *            - object id which will be sent as first parameter to action
	 *            manager.
	 * @param objectType
	 *            - object type which will be sent as second parameter to action
	 *            manager.
	 * @return List<VCNode> list of matched function nodes.
	 */
	public List search(String system, String functionReg,
			String groupReg, String icon, int resultSize, String gmlObject,
			String objectType) throws VCSearchException {
				
		// An empty function expression switches to a group search; functionReg must not be null.
		if (functionReg.equals("")){
			return complexSearch(system, functionReg, groupReg, icon, resultSize,
					gmlObject, objectType);
		}

		Set functions = null;
		try {
			if (m_connection != null) {
				functions = m_connection.getFunctionsMetaData().getFunctions(functionReg, groupReg);
			}
			// Returns null when there is no connection. A failed lookup is logged and reported by
			// the exception below instead.
			if (functions == null) {
				return null;
			}
		} catch (Exception e) {
			cat.logT(Severity.ERROR, loc,
					"SystemHandler: search in system: " + system
							+ " ,function expression : " + functionReg
							+ " ,object expression: " + groupReg
							+ "  failed. Reason: " + e.getLocalizedMessage());
			loc.traceThrowableT(Severity.ERROR, "While retrieving Functions metadata: ", e);
		}
		if (functions == null) {
			throw new VCSearchException("XMSG_SystemHandler_ERR.0", VCCommonSrcResourceAccessor.getInstance());
		}
		Iterator functionsIterator = functions.iterator();
		IFunction function = null;
		String funcUniqueName;
		String funcName;
		VCNode node = null; 
		int numberOfRecords = 0;
		List list = null;
		// Same rule as in complexSearch: null rather than an empty list when no node is added.
		while (functionsIterator.hasNext() && numberOfRecords < resultSize) {
			if (list == null) {
				list = new LinkedList();
			}

			function = (IFunction) functionsIterator.next();
			funcUniqueName = function.getUniqueName();
			funcName = function.getName();
			node = new VCNode(
					funcUniqueName,
					funcName,
					system, icon,
					gmlObject, objectType, false);
			
			node.setDiscoveryParameter(
					"com.sap.sbi:provider.search.version",
					searchProviderVersion);
			
			String namespace = function.getNamespace();
			// The namespace parameter is set only for a non-empty namespace.
			if (namespace != null && namespace.length() > 0) {
				node.setDiscoveryParameter("com.sap.sbi:search.namespace",
						namespace);
			}
			
			list.add(node);
			numberOfRecords++;
		}

		return list;
	}

	/**
	 * @param functionID
	 *            - unique id of function.
	 * @return DataParameters object, which contains all function metadata.
	 */
	public DataParameters queryFunction(String functionID) {
		// An unknown or unreadable function gives null.
		IFunction function = getFunctionObj(functionID);
		return queryFunction(function);

	}

	/**
	 * @param function
	 *            function object.
	 * @return DataParameters object, which contains all function metadata.
	 */
	public DataParameters queryFunction(IFunction function) {
		// Any failure while building is logged and null is returned, as it is for a null function.
		MetadataBuilder builder = new MetadataBuilder();
		DataParameters params = null;
		try {
			if (function != null) {
				params = builder.buildParameters(function);
			} 
		} catch (Exception e) {
			if (function != null) {
				cat.logT(Severity.ERROR, loc,
					"SystemHandler: query function " + function.getName() + " failed. Reason: "
						+ e.getLocalizedMessage());
			} else {
				cat.logT(Severity.ERROR, loc,
					"SystemHandler: query function " + function.getName() + " failed. Reason: "
						+ e.getLocalizedMessage());
			}
		}
		return params;
	}
}
